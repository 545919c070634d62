/*
 * Binds a list of LiveBean items into RecyclerView rows that each show a subject text and a cover
 * image, inflated from recycler_aboutt_live_item_layout. onCreateViewHolder inflates a row and
 * MyViewHolder looks up its views once. onBindViewHolder fills those views from the item at the
 * bound position and, when a callback has been registered, forwards row taps to it. The list is
 * kept by reference, so getItemCount reports whatever size it has at call time.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecyclerAboutLiveAdapter extends RecyclerView.Adapter<RecyclerAboutLiveAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Backing items, one per row; a null list makes getItemCount throw.
     */
    private List<LiveBean> mList;
    public RecyclerAboutLiveAdapter(Context context, List<LiveBean> list){
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public RecyclerAboutLiveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerAboutLiveAdapter.MyViewHolder holder = new RecyclerAboutLiveAdapter.MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.recycler_aboutt_live_item_layout,parent, false));
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerAboutLiveAdapter.MyViewHolder holder, int position) {
        // StringUtils.isBlank is true for null, empty or whitespace-only text, and such a subject
        // clears the text so a recycled row does not keep the previous item's subject.
        if(StringUtils.isBlank(mList.get(position).getSubject())) {
            holder.about_live_tv.setText("");
        }else{
            if (mList.get(position).getSubject() == null || mList.get(position).getSubject().equals("")) {
                holder.about_live_tv.setText("");
            }else{
                holder.about_live_tv.setText(""+mList.get(position).getSubject());
            }
        }
        // A blank cover path shows the placeholder drawable instead of starting a load.
        if(StringUtils.isBlank(mList.get(position).getCoverImagePath())){
            holder.about_live_iv.setImageResource(R.drawable.zhanweitu);
        }else{
            if (mList.get(position).getCoverImagePath().indexOf("http://") == -1){
                GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getCoverImagePath(),holder.about_live_iv);
            }else{
                GlideUtils.loadImage(mContext, mList.get(position).getCoverImagePath(),holder.about_live_iv);
            }
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // The listener is attached only if a callback was set before this bind, so setting one
            // later affects only rows bound after that.
            holder.about_live_item_ll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current place in the list rather than the position passed to the bind.
                    mOnItemClickLitener.onItemClick(holder.about_live_item_ll, holder.getLayoutPosition());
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
     * Optional row-tap callback; while null, bound rows get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Holds the row's container, text and image views, found once per inflated row so binding does
     * not search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout about_live_item_ll;
        TextView about_live_tv;
        ImageView about_live_iv;
        public MyViewHolder(View view) {
            super(view);
            about_live_item_ll = (LinearLayout) view.findViewById(R.id.about_live_item_ll);
            about_live_tv = (TextView) view.findViewById(R.id.about_live_tv);
            about_live_iv = (ImageView) view.findViewById(R.id.about_live_iv);

        }
    }
}
