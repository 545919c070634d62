/*
 * Shows home banner items as image tiles in a RecyclerView and reports taps by position. The
 * layout is fixed at construction: type 0 uses the normal item layout and any other value uses the
 * big one. resetData replaces the data and refreshes the list. Each tile loads imgSrc through
 * Glide with the banner placeholder and calls the ItemClick given to setmItemClick.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

public class CustomActionAdapter extends RecyclerView.Adapter<CustomActionAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<HomeBannerBean> list = new ArrayList<>();
    private int currentType;

    public CustomActionAdapter(Context context, int type) {
        this.mContext = context;
        currentType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (currentType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_action, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_action_big, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HomeBannerBean bean = list.get(position);
        //赋值

        Glide.with(mContext).load(bean.imgSrc).placeholder(R.drawable.banner_img).error(R.drawable.banner_img).into(holder.img);
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time, so a listener set after binding still receives clicks,
                // with the position captured at bind time.
                if (mItemClick!=null){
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
        // Returning the position gives each position its own view type, so holders are never
        // reused between positions.
        return position;
    }

    /**
     * A null list leaves the current data as it is. Otherwise the contents are copied into the
     * adapter's own list, so later changes to listData do not show.
     */
    public void resetData(List<HomeBannerBean> listData) {
        if (listData != null) {
            list.clear();
            list.addAll(listData);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.img)
        ImageView img;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills ll and img through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }


    private ItemClick mItemClick;

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    public interface ItemClick {
        void itemClick(int position);
    }
}
