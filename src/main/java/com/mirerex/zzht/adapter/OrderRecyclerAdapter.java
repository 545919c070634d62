/*
 * Displays a list of image path strings in a RecyclerView, one ImageView per item.
 * onCreateViewHolder inflates the item layout, and MyViewHolder looks up its image view once.
 * onBindViewHolder chooses the image source from the string at that position. Taps go to the
 * registered listener with the holder's layout position read when the tap happens.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    private OnItemClickLitener mOnItemClickLitener;

    public OrderRecyclerAdapter(Context context, List<String> list){
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.order_duo_item_layout,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // A blank string loads a fixed default icon address with no placeholder or size override.
        if (StringUtils.isBlank(mList.get(position))){

            Glide.with(mContext).load("http://images.example/default_icon.png")
                    .into(holder.order_item_layout_duo);

        }else {

            if (mList.get(position).indexOf("http://") == -1) {

                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position))
                        .placeholder(R.drawable.zhanweitu).override(200,200).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.order_item_layout_duo);

            }else {

                Glide.with(mContext).load(mList.get(position))
                        .placeholder(R.drawable.zhanweitu).override(200,200).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.order_item_layout_duo);

            }
        }

        // Attached only if a listener is set before binding. The position comes from
        // getLayoutPosition at tap time, so it follows later moves of the holder rather than the
        // position parameter bound here.
        if (mOnItemClickLitener != null){
            holder.order_item_layout_duo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.order_item_layout_duo, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView order_item_layout_duo;

        public MyViewHolder(View view) {
            super(view);
            order_item_layout_duo = (ImageView) view.findViewById(R.id.order_item_layout_duo);
        }
    }
}
