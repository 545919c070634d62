/*
 * A ViewPager that pages through caller-supplied views and moves forward on a timer posted to a
 * main-looper Handler. start stores all settings, builds the dot row, sets the adapter and starts
 * the timer. Touch down stops the timer; up or cancel restarts it, so the next automatic page
 * comes a full interval after the finger lifts. Detaching from the window also stops it.
 * onPageSelected calls markOval, which keeps one dot focused by remembering the previous index.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 自动轮播的图片页：start 之后每 scrollTime 毫秒翻到下一页，到最后一页后回到第一页；
 * 手指按住时暂停，松开后重新计时。下方圆点（ovalLayout 里每页一个 ovalLayoutId 布局，
 * 其中 ovalLayoutItemId 的视图用 focusedId / normalId 做背景）标出当前页。
 */
public class MyImgScroll extends ViewPager {

    private List<View> mListViews;
    private int mScrollTime = 0;
    private LinearLayout mOvalLayout;
    private int mOvalItemId;
    private int mFocusedId;
    private int mNormalId;
    private int mOldIndex = 0;
    /**
     * Bound to the main looper so that ticks call setCurrentItem on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mListViews != null && mListViews.size() > 1) {
                // Wraps with modulo: with 3 pages, page 2 goes to (2 + 1) % 3 = 0, with animation.
                setCurrentItem((getCurrentItem() + 1) % mListViews.size(), true);
            }
            // The task posts itself again, so it keeps running until stopTimer removes it, even on
            // ticks where no page change happens.
            mHandler.postDelayed(this, mScrollTime);
        }
    };

    public MyImgScroll(Context context) {
        super(context);
    }

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param activity        所在页面
     * @param imgList         每页的视图
     * @param scrollTime      自动翻页间隔（毫秒），0 为不自动翻页
     * @param ovalLayout      放圆点的容器，可为 null
     * @param ovalLayoutId    一个圆点的布局
     * @param ovalLayoutItemId 圆点布局里要换背景的视图 id
     * @param focusedId       当前页圆点的背景
     * @param normalId        其它页圆点的背景
     */
    public void start(Activity activity, List<View> imgList, int scrollTime, LinearLayout ovalLayout,
                      int ovalLayoutId, int ovalLayoutItemId, int focusedId, int normalId) {
        mListViews = imgList;
        mScrollTime = scrollTime;
        mOvalLayout = ovalLayout;
        mOvalItemId = ovalLayoutItemId;
        mFocusedId = focusedId;
        mNormalId = normalId;
        // Reset so that markOval(0) clears the first dot and not one left from an earlier start.
        mOldIndex = 0;
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0; i < imgList.size(); i++) {
                // One dot per page, so a dot's index equals its page index. attachToRoot is false
                // because the view is added explicitly, and it still gets the container's layout
                // params.
                ovalLayout.addView(inflater.inflate(ovalLayoutId, ovalLayout, false));
            }
            markOval(0);
        }
        setAdapter(new ImgAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markOval(position);
            }
        });
        // startTimer queues nothing when scrollTime is 0 or when there are fewer than two pages.
        startTimer();
    }

    private void markOval(int position) {
        if (mOvalLayout == null || mOvalLayout.getChildCount() == 0) {
            return;
        }
        // The old dot is reset before the new one is focused, so when both indexes are the same
        // the dot ends up focused.
        View old = mOvalLayout.getChildAt(mOldIndex);
        if (old != null) {
            View dot = old.findViewById(mOvalItemId);
            if (dot != null) {
                dot.setBackgroundResource(mNormalId);
            }
        }
        View current = mOvalLayout.getChildAt(position);
        if (current != null) {
            View dot = current.findViewById(mOvalItemId);
            if (dot != null) {
                dot.setBackgroundResource(mFocusedId);
            }
        }
        mOldIndex = position;
    }

    public void startTimer() {
        // Removing any queued tick first means repeated calls, such as one on every touch up,
        // never stack ticks.
        stopTimer();
        if (mScrollTime > 0 && mListViews != null && mListViews.size() > 1) {
            mHandler.postDelayed(mScrollTask, mScrollTime);
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startTimer();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private class ImgAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mListViews == null ? 0 : mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mListViews.get(position);
            // A view can have only one parent, so a page view is detached from wherever it is
            // before the pager adds it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only from the pager; it stays in mListViews and is added again when
            // the page comes back.
            container.removeView((View) object);
        }
    }
}
