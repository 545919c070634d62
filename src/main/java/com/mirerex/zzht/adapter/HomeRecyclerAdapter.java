/*
 * Shows category entries (CataLogsBean icon and name) in a RecyclerView, optionally capped at a
 * maximum count, and reports taps by position through ItemClick. resetData replaces the adapter's
 * own list and setMaxCount changes the cap, and both notify the view. The ViewHolder fields are
 * bound by ButterKnife when each holder is created.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CataLogsBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类adapter
 */

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {
    private ArrayList<CataLogsBean> list = new ArrayList<>();
    private Context mContext;
    private ItemClick mItemClick;
    /**
     * A value of 0 or less means there is no cap.
     */
    private int maxCount;

    public HomeRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CataLogsBean catalogsBean = list.get(position);
        // The icon is always treated as relative to ZZHT_URL_TEST. banner_img shows while the
        // image loads and also when the load fails.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + catalogsBean.icon).placeholder(R.drawable.banner_img).error(R.drawable.banner_img).into(holder.img);
        // String.valueOf shows a null name as the text "null".
        holder.tv_name.setText(String.valueOf(catalogsBean.name));
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so calling setmItemClick also affects rows
                // that are already bound.
                if (mItemClick != null) {
                    mItemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 10 items, a cap of 0 gives 10, a cap of 8 gives 8 and a cap of 20 gives 10.
        return maxCount <= 0 ? list.size() : (maxCount >= list.size() ? list.size() : maxCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void resetData(List<CataLogsBean> datas) {
        if (datas != null) {
            // The list is always adapter-owned, so clearing it leaves the caller's list untouched.
            list.clear();
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(cn.smssdk.gui.R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClick {
        void itemClick(int position);
    }

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }
}
