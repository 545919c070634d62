/*
 * Shows FMClassificationOneBean entries as tiles with a name and an image, each inflated from
 * classification_lump_item_layout. The constructor reads the screen width from the hosting
 * Activity and derives a width value from it. onBindViewHolder then fills each tile's name and
 * image, using a placeholder for missing images and choosing between absolute and prefixed URLs.
 * Taps on a tile's clickable area are forwarded to an optional callback with the tile's current
 * layout position.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecyclerClassificationAdapter extends RecyclerView.Adapter<RecyclerClassificationAdapter.MyViewHolder> {
    private Context mContext;
    private List<FMClassificationOneBean> mList;
    /**
     * Derived from the screen width in the constructor: about 76/300 of the width in pixels, plus
     * one.
     */
    private int width;
    public RecyclerClassificationAdapter(Context context, List<FMClassificationOneBean> list){
        this.mContext = context;
        this.mList = list;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels; // 屏幕宽度（像素）
        // Integer arithmetic truncates: for a 1080 px wide screen, 1080 * 76 = 82080, divided by
        // 300 gives 273, and the next line makes it 274.
        width = (width * 76)/300;
        width = width + 1;

        Log.i("sssd","content width:" + width);
    }
    @Override
    public RecyclerClassificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerClassificationAdapter.MyViewHolder holder = new RecyclerClassificationAdapter.MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.classification_lump_item_layout,parent, false));
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerClassificationAdapter.MyViewHolder holder, int position) {
        // With no list the name is cleared; otherwise a non-null name is shown and a null name
        // clears the text so recycled tiles show no stale name.
        if(mList != null) {
            if (mList.get(position).getName() != null) {
                holder.classification_lump_item_tv.setText("" + mList.get(position).getName());
            } else {
                holder.classification_lump_item_tv.setText("");
            }
        }else{
            holder.classification_lump_item_tv.setText("");
        }
        if(mList != null) {
            // Null and blank image paths both clear the image drawable, so a recycled tile cannot
            // show the previous item's picture, and show the placeholder as the background.
            if (mList.get(position).getImg() == null ) {
                holder.classification_lump_item_iv.setImageDrawable(null);
                holder.classification_lump_item_iv.setBackgroundResource(R.drawable.zhanweitu);
            } else {
                if (StringUtils.isBlank(mList.get(position).getImg())) {
                    holder.classification_lump_item_iv.setImageDrawable(null);
                    holder.classification_lump_item_iv.setBackgroundResource(R.drawable.zhanweitu);
                } else {
                    if (mList.get(position).getImg().indexOf("http://") > -1 || mList.get(position).getImg().indexOf("https://") > -1) {
                        GlideUtils.loadImage(mContext, mList.get(position).getImg(), holder.classification_lump_item_iv);
                    } else {
                        GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST+ mList.get(position).getImg(), holder.classification_lump_item_iv);
                    }
                }
            }

        }else{
            // With no list only the placeholder background is set.
            holder.classification_lump_item_iv.setBackgroundResource(R.drawable.zhanweitu);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // The click area is the tile's RelativeLayout, and it is wired only when a callback
            // was registered before this bind.
            holder.lump_item_click_ll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the tap happens, so it matches the tile's current
                    // place even after items shift.
                    mOnItemClickLitener.onItemClick(holder.lump_item_click_ll, holder.getLayoutPosition());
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
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Caches the name, image and click-area views of one inflated tile.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView classification_lump_item_tv;
        ImageView classification_lump_item_iv;
        RelativeLayout lump_item_click_ll;
        public MyViewHolder(View view) {
            super(view);
            classification_lump_item_tv = (TextView) view.findViewById(R.id.classification_lump_item_tv);
            classification_lump_item_iv = (ImageView) view.findViewById(R.id.classification_lump_item_iv);
            lump_item_click_ll = (RelativeLayout) view.findViewById(R.id.lump_item_click_ll);

        }
    }
}
