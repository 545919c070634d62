/*
 * Adapter for a plain list of strings, one text row each. A tap anywhere on the row reports the
 * row view and its position to OnItemClickLitener, and the caller looks the string up itself.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

import java.util.List;

/**
 * List of the live room's quick questions or answers; tapping one hands its position to
 * OnItemClickLitener, which posts the text into the chat input.
 */
public class AdvisoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public AdvisoryAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Each row is inflated once; its holder is kept in the view's tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.advisory_item, parent, false);
            holder.textContent = (TextView) convertView.findViewById(R.id.advisory_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textContent.setText(mList.get(position));
        // The listener is set on the row itself on every bind, so a reused view reports its
        // current position and not the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // With no listener set, taps are ignored.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private class ViewHolder {
        TextView textContent;
    }
}
