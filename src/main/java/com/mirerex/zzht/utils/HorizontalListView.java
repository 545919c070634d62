/*
 * Lays adapter views in one horizontal row. A GestureDetector handles touch: drags add to mNextX
 * and flings start the Scroller, and both only request layout. Each onLayout clamps mNextX to the
 * range 0 to mMaxX and works out dx from the current position. It then removes children that slid
 * out of view, adds adapter views at either end, places every child starting at mDisplayOffset,
 * and reposts layout while the scroller still runs. Removed children go to mRemovedViewQueue and
 * are handed back to the adapter as convertView.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表（直播间上方的商品条、观众头像条）：条目从左到右排，按手指拖动和甩动滚动，
 * 只创建看得见的条目，移出去的回收再用。点条目回调 OnItemClickListener（position 为适配器位置）。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * 第一个/最后一个显示着的条目的位置
     */
    private int mLeftViewIndex = -1;
    /**
     * Child i shown on screen is adapter position mLeftViewIndex + 1 + i, and mRightViewIndex is
     * the next position to append on the right. The starting values -1 and 0 therefore mean
     * nothing is shown yet.
     */
    private int mRightViewIndex = 0;
    /**
     * 当前的滚动位置和下一次布局要到的位置（像素）
     */
    private int mCurrentX;
    /**
     * Target position set by drags and by the scroller, consumed and clamped in onLayout.
     */
    private int mNextX;
    /**
     * Farthest scroll in px. It stays MAX_VALUE until the last adapter item has been added, so
     * until then scrolling to the right has no bound.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * 第一个显示着的条目左边相对内容起点的偏移
     */
    private int mDisplayOffset = 0;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Views taken out of the row, reused first in, first out as convertView in getView calls.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<>();
    private OnItemClickListener mOnItemClicked;
    private OnItemLongClickListener mOnItemLongClicked;
    /**
     * Set by onChanged. The next onLayout rebuilds all children but keeps the scroll position.
     */
    private boolean mDataChanged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change waits for the next layout so the scroll position survives.
            // onInvalidated instead drops every view and goes back to the start.
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    /**
     * Returns every index and offset to the empty, unscrolled state. Children are left untouched
     * here.
     */
    private void resetPositions() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
    }

    private synchronized void reset() {
        resetPositions();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClicked = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed so later changes in that adapter no longer
        // relayout this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    /**
     * 滚到 x 像素处（带动画）
     */
    public synchronized void scrollTo(int x) {
        // Animates from the pending target, not mCurrentX, so a call made during a drag continues
        // from where the drag aimed. E.g. with mNextX 100, scrollTo(300) scrolls by 200. onLayout
        // reads the scroller on each pass.
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        // Children without params default to wrap-content width and full height.
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // The child's height is at most this view's height minus vertical padding. Its width is
        // exact when a positive pixel width is set, and otherwise up to this view's width.
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST),
                getPaddingTop() + getPaddingBottom(), params.height);
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度不定时按第一个条目的高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // Item 0 is built from a recycled view if one is queued and queued again after
            // measuring, so measuring adds no child. Under AT_MOST the result is capped by the
            // given size.
            View child = mAdapter.getView(0, mRemovedViewQueue.poll(), this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                child.setLayoutParams(params);
            }
            child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height));
            mRemovedViewQueue.offer(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // After a data change every child is dropped and positions reset, and mNextX then gets the
        // old offset. This pass lays items out from 0 with dx = -oldCurrentX, so the row comes
        // back where it was. mMaxX is MAX_VALUE again until the last item is added once more.
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            resetPositions();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // A running fling or scrollTo replaces the drag target with its current x.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamps to the range 0 to mMaxX. Reaching either end stops the scroller, so the remaining
        // fling is dropped.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // How far the content moves this pass, in px. E.g. mCurrentX 300 and mNextX 250 give dx =
        // 50, and children shift 50 px to the right.
        int dx = mCurrentX - mNextX;
        // The order matters. Removing first means the edge children that fill measures from are
        // still visible. Filling uses pre-move coordinates plus dx, and positionItems then applies
        // dx once through mDisplayOffset.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        // Committed only after the pass, because fillListRight computes mMaxX against the pre-move
        // mCurrentX while the child edges it sums are still in old coordinates.
        mCurrentX = mNextX;
        // Keeps requesting layout frame after frame until the scroller finishes. The request is
        // posted rather than made inside the layout pass.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(final int dx) {
        // Starts from the current edges of the outer children. With no children both edges start
        // at 0.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        int width = getWidth() - getPaddingRight();
        // Appends while the right edge, once moved by dx, is still short of the inner width.
        while (rightEdge + dx < width && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // E.g. mCurrentX 0, item widths summing to 900 and an inner width of 600 give mMaxX =
            // 300.
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // 内容总宽减去可见宽就是能滚到的最远处
                mMaxX = Math.max(0, mCurrentX + rightEdge - width);
            }
            mRightViewIndex++;
        }
        // Covers an empty adapter, where the loop never runs: the limit becomes 0 and the row
        // cannot scroll.
        if (mRightViewIndex >= mAdapter.getCount() && mMaxX == Integer.MAX_VALUE) {
            mMaxX = 0;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        // Prepends while the moved left edge is still to the right of the padding, inserting at
        // child index 0. mDisplayOffset shrinks by each width so placement starts further left.
        while (leftEdge + dx > getPaddingLeft() && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // Drops children whose moved right edge reaches the left padding. Their width is added to
        // mDisplayOffset so the remaining children keep their x, and mLeftViewIndex advances.
        while (child != null && child.getRight() + dx <= getPaddingLeft()) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Drops children that start past the inner right edge. mRightViewIndex backs up so these
        // items are appended again when scrolled back.
        while (child != null && child.getLeft() + dx >= getWidth() - getPaddingRight()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // mDisplayOffset is where the first child begins relative to the padding, and adding
            // dx applies this pass's scroll. Children are then placed edge to edge at their
            // measured sizes.
            mDisplayOffset += dx;
            int left = getPaddingLeft() + mDisplayOffset;
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first. The gesture detector still sees every event, so drags and
        // taps work even over children that consume touches.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // 横向滑动时不让外层（直播页的翻页）抢走手势
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && getParent() != null) {
            // Lets the parent intercept again once the gesture ends.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }

    private boolean onFling(float velocityX) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a finger moving right scrolls back toward 0. The upper
            // bound is open until mMaxX is known.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX == Integer.MAX_VALUE ? Integer.MAX_VALUE : mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching down stops a running fling. Returning true keeps the rest of the gesture
            // coming to the detector.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which advances the content.
                mNextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int index = childIndexAt(e);
            if (index >= 0 && mOnItemClicked != null) {
                View child = getChildAt(index);
                // E.g. mLeftViewIndex 4 and a tap on child index 2 give adapter position 7.
                int position = mLeftViewIndex + 1 + index;
                mOnItemClicked.onItemClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int index = childIndexAt(e);
            if (index >= 0 && mOnItemLongClicked != null) {
                View child = getChildAt(index);
                int position = mLeftViewIndex + 1 + index;
                mOnItemLongClicked.onItemLongClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
            }
        }

        // Hit test in this view's coordinates. The result is -1 when the touch lands on no child.
        private int childIndexAt(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                        && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                    return i;
                }
            }
            return -1;
        }
    };
}
