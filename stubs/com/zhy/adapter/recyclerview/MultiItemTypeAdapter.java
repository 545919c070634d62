// Stand-in for hongyang's base-rvadapter (com.zhy:base-rvadapter, not served): the RecyclerView
// adapter over a list of items that CommonAdapter builds on; it reports clicks and long clicks
// on a row to its OnItemClickListener with the row's adapter position.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;
    /** For each bound row: its position in the RecyclerView's adapter minus its position here. */
    private final Map<ViewHolder, Integer> mOffsets = new WeakHashMap<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A wrapping adapter (header rows) may put this row elsewhere in the RecyclerView.
        int outer = holder.getAdapterPosition();
        mOffsets.put(holder, outer == RecyclerView.NO_POSITION ? 0 : outer - position);
        convert(holder, mDatas.get(position), position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /** Hooks the row's clicks up to the listener; called once per created holder. */
    protected void setListener(final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets this adapter's own list position, with any wrapping adapter's
                // offset taken off, and NO_POSITION rows get no call. base-rvadapter passes
                // getAdapterPosition() to its listener as it stands.
                int position = itemPosition(viewHolder);
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = itemPosition(viewHolder);
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                return false;
            }
        });
    }

    /** The row's position in this adapter's list. */
    private int itemPosition(ViewHolder viewHolder) {
        int outer = viewHolder.getAdapterPosition();
        if (outer == RecyclerView.NO_POSITION) {
            return outer;
        }
        Integer offset = mOffsets.get(viewHolder);
        return offset == null ? outer : outer - offset;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
