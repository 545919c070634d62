/*
 * Each row reuses a holder stored in the view's tag. Every bind fully rewrites both views,
 * including their visibility, so a recycled row shows nothing from its last entry.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsDetailsEntity;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * The goods description as a list: one row per detail entry, its text and its picture (either
 * may be missing and is then hidden). Same row as ThreeCommListFragment builds by hand.
 */
public class ThreeBomCommListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsDetailsEntity> mList;

    public ThreeBomCommListAdapter(Context context, List<GoodsDetailsEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.three_bom_commlist_xml, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.three_bom_commlist_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.three_bom_commlist_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsDetailsEntity entity = mList.get(position);
        // TextUtils.isEmpty covers both null and "", so getDetailName is only dereferenced when it
        // has text.
        if (TextUtils.isEmpty(entity.getDetailName())) {
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.textView.setVisibility(View.VISIBLE);
            // U+FFFC object replacement characters are stripped before display.
            holder.textView.setText(entity.getDetailName().replaceAll("\uFFFC", ""));
        }
        // A row with only text or only a picture collapses the other view with GONE, so it takes
        // no space.
        if (TextUtils.isEmpty(entity.getDetailImg())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // A non-empty value is handed to GlideUtils as the picture address.
            GlideUtils.loadImage(mContext, entity.getDetailImg(), holder.imageView);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
