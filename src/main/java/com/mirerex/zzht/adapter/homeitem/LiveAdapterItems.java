/*
 * Base for rows used through the visibility_utils ListItem interface. It inflates the row,
 * attaches its LiveAdapViewHoder as the tag, and reports how much of a row is on screen.
 * Subclasses bind the data in update. createView must run before the visibility and activation
 * callbacks, because those read the holder back from the view's tag.
 */
package com.mirerex.zzht.adapter.homeitem;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.lorvitro.zhenzhenhaitao.R;

public abstract class LiveAdapterItems implements ListItem {

    /**
     * One Rect is reused and refilled by getLocalVisibleRect on every visibility check, so no Rect
     * is allocated per call.
     */
    private final Rect mCurrentViewRect = new Rect();
    private OnAssetVideoClick mOnItemClickListener;
    private int clickPos = 0;

    public View createView(ViewGroup parent, int BizAdpImgSize,int postion) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_adapter, parent, false);
        // 设置recyclerView 图片高度一样
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        // The height is forced to BizAdpImgSize so every row is the same height. Inflating with
        // the parent supplies the layout params that are changed here.
        params.height = BizAdpImgSize;

        LiveAdapViewHoder videoViewHolder = new LiveAdapViewHoder(convertView);
        convertView.setTag(videoViewHolder);
        clickPos = postion;
        return convertView;
    }

    @Override
    public int getVisibilityPercents(View currentView) {
        // Stays 100 when the view is null or when neither edge is clipped.
        int percents = 100;

        if(currentView != null && mCurrentViewRect != null){
            currentView.getLocalVisibleRect(mCurrentViewRect);
            final int height = currentView.getHeight();

            // Integer arithmetic truncates the result. With height 400 and a visible top of 100,
            // the result is (400 - 100) * 100 / 400 = 75. With a visible bottom of 300, it is 300
            // * 100 / 400 = 75.
            if(viewIsPartiallyHiddenTop()){
                // view is partially hidden behind the top edge
                percents = (height - mCurrentViewRect.top) * 100 / height;
            }else if(viewIsPartiallyHiddenBottom(height)){
                percents = mCurrentViewRect.bottom * 100 / height;
            }

            setVisibilityPercentsText(currentView, percents, height);

        }
        return percents;
    }

    private void setVisibilityPercentsText(View currentView, int percents, int height) {
        final LiveAdapViewHoder viewHolder = (LiveAdapViewHoder) currentView.getTag();
        final String visibilityText = "Visibility percents: " + String.valueOf(percents);
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        LiveAdapViewHoder videoViewHolder = (LiveAdapViewHoder) newActiveView.getTag();

    }

    @Override
    public void deactivate(View currentView, int position) {
        LiveAdapViewHoder videoViewHolder = (LiveAdapViewHoder) currentView.getTag();
    }

    public abstract void update(int position, LiveAdapViewHoder viewHolder);


    /**
     * True only when the visible bottom lies strictly between 0 and the full height.
     */
    private boolean viewIsPartiallyHiddenBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    private boolean viewIsPartiallyHiddenTop() {
        // A positive local top means part of the view is cut off above the visible area.
        return mCurrentViewRect.top > 0;
    }

    public void setOnAssetVideoClick(OnAssetVideoClick onAssetVideoClick){
        mOnItemClickListener = onAssetVideoClick;
    }

    /**
     * Both callbacks receive the clicked view and the row position.
     */
    public interface OnAssetVideoClick {
        void onToZBAllClick(View view, int position);
        void onToVideoClick(View view, int position);
    }

}
