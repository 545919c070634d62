/*
 * Shows past search terms as a RecyclerView list of text rows and reports taps through
 * OnItemClickLitener with the tapped text view and its position. The caller's list is kept by
 * reference, so changes to it show after the adapter is notified.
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

public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public HistorySearchAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.history_search_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_search_history.setText(mList.get(position));
        // The listener is attached only when one is already set at bind time.
        // setOnItemClickLitener must therefore be called before rows are bound, or those rows
        // ignore taps until they are bound again.
        if(mOnItemClickLitener != null){
            holder.tv_search_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, giving the row's current position
                    // rather than the one it had when bound.
                    mOnItemClickLitener.onItemClick(holder.tv_search_history,holder.getLayoutPosition());
                }
            });
        }

    }



    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_search_history;
        View history_search_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_search_history = (TextView) itemView.findViewById(R.id.history_search_item_tv_title);
            history_search_view = itemView.findViewById(R.id.history_search_view);
        }
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
