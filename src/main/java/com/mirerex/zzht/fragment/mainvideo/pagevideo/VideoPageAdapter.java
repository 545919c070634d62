/*
 * Pages a list of LiveBean items as full-width cover images. setData and resetData swap or extend
 * the list and raise mReplaced only around notifyDataSetChanged, so getItemPosition tells the
 * pager to rebuild pages on a replace and keep them on an append. Each page view takes its
 * position as its id, which destroyItem uses to find and remove it.
 */
package com.mirerex.zzht.fragment.mainvideo.pagevideo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPageAdapter extends PagerAdapter {
    private List<LiveBean> mDatas = new ArrayList<>();
    private Context mContext;
    private final int mScreenWidth;
    private ViewHolder vh;
    private boolean mReplaced;

    /**
     * Copies the given list's items, so later changes to that list don't reach the adapter.
     */
    public VideoPageAdapter(List<LiveBean> list, Context context) {
        mDatas.clear();
        mDatas.addAll(list);
        mContext = context;
        mScreenWidth = DisplayUtil.getScreenWidth(mContext);
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later edits and resetData
     * appends both act on that same list.
     */
    public void setData(List<LiveBean> datas) {
        this.mDatas = datas;
        mReplaced = true;
        notifyDataSetChanged();
        mReplaced = false;
    }

    /**
     * With refresh false the new items are appended and existing pages stay put.
     */
    public void resetData(List<LiveBean> datas, boolean refresh) {
        if (refresh)
            this.mDatas.clear();
        this.mDatas.addAll(datas);
        mReplaced = refresh;
        notifyDataSetChanged();
        mReplaced = false;

    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt only when the data is replaced; appended pages leave the shown ones,
        // and the room container in the current page, in place.
        return mReplaced ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_page_layout, null);
        view.setId(position);
        container.addView(view);
        // One holder is shared by all pages and only points at the cover just inflated.
        if (vh == null)
            vh = new ViewHolder();
        vh.ivCover = (ImageView) view.findViewById(R.id.iv_video_image_item_bg);
        ViewGroup.LayoutParams params = vh.ivCover.getLayoutParams();
        params.width = mScreenWidth;
        vh.ivCover.setLayoutParams(params);
        // Positions outside the list leave the cover unloaded.
        if (position >= 0 && position <= mDatas.size() - 1) {
            GlideUtils.displayImageNOp(mContext, mDatas.get(position).getCoverImagePath(), vh.ivCover);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(container.findViewById(position));
    }

    class ViewHolder {
        ImageView ivCover;
    }
}
