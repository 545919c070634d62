/*
 * Shows AppraisalProcessBean items in a RecyclerView; each row has an image loaded from the bean's
 * icon, the item name and the item count. resetData copies a new list in and redraws every row.
 * onBindViewHolder reads the bean at each position, and a tap on the row's layout passes that
 * position to the ItemClick set through setmItemClick, if one is set.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.AppraisalProcessBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailExpertAdapter extends RecyclerView.Adapter<GoodsDetailExpertAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<AppraisalProcessBean> list = new ArrayList<>();
    private ItemClick mItemClick;

    public interface ItemClick {
        void itemClick(int position );
    }

    public GoodsDetailExpertAdapter(Context mContext) {

        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail_expert, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AppraisalProcessBean tagBean = list.get(position);

        // icon is loaded as given, with no URL prefix; the banner drawable shows while the image
        // loads and if loading fails.
        Glide.with(mContext).load(tagBean.icon).placeholder(R.drawable.banner_img).error(R.drawable.banner_img).into(holder.img);

        holder.tv_name.setText(String.valueOf(tagBean.itemName));
        holder.tv_count.setText(String.valueOf(tagBean.itemCount));


        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick!=null){
                    // The click reports the position that was captured when this row was bound.
                    mItemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type for each position keeps holders from being reused across positions;
        // onCreateViewHolder does not use the type.
        return position;
    }

    /**
     * A null list is ignored; otherwise the items are copied into the adapter's own list before
     * the full refresh.
     */
    public void resetData(List<AppraisalProcessBean> datas) {
        if (datas != null) {
            list.clear();
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl)
        RelativeLayout ll;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_count)
        TextView tv_count;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
