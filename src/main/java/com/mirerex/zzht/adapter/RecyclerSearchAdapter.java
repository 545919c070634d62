/*
 * Shows a list of strings, one per row inflated from search_all_layout, and reports taps on a
 * row's text to an optional callback along with the row's current layout position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

import java.util.List;

public class RecyclerSearchAdapter extends RecyclerView.Adapter<RecyclerSearchAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Displayed strings; the list is used by reference and must be non-null for getItemCount.
     */
    private List<String> mList;

    public RecyclerSearchAdapter(Context context, List<String> list){
        this.mContext = context;
        this.mList = list;

    }
    @Override
    public RecyclerSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerSearchAdapter.MyViewHolder holder = new RecyclerSearchAdapter.MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.search_all_layout,parent, false));
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerSearchAdapter.MyViewHolder holder, int position) {
        // Each row shows its string unchanged.
        holder.tv_search_all.setText(mList.get(position));

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // Only the TextView is made clickable, not the rest of the row, and only when a
            // callback was set before binding.
            holder.tv_search_all.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // getLayoutPosition is evaluated at tap time, so the index reflects the row's
                    // current position.
                    mOnItemClickLitener.onItemClick(holder.tv_search_all, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    /**
     * Optional tap callback; while null, rows are bound without a click listener.
     */
    private RecyclerSearchAdapter.OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(RecyclerSearchAdapter.OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_search_all;
        public MyViewHolder(View view) {
            super(view);
            // The field is bound to the view with id search_all_item inside search_all_layout.
            tv_search_all = (TextView) view.findViewById(R.id.search_all_item);

        }
    }
}
