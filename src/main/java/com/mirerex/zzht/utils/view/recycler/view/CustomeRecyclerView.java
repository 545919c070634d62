/*
 * Wraps a RecyclerView adapter so that row 0 is a pull-to-refresh header, the next rows are the
 * added header views, then the caller's items, then one load-more footer row. Touch moves drive
 * the refresh header, and a release may call OnLoadDataListener.onRefresh. Reaching the end while
 * scrolling is idle calls onLoadMore. The flags isLoadingData and isNoMore, together with the
 * header state, stop a second request while one runs, so the caller must end each request with
 * refreshComplete, loadComplete or setNoMore. An observer on the inner adapter keeps the wrapper
 * and the empty view in step with its data.
 */
package com.mirerex.zzht.utils.view.recycler.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mirerex.zzht.utils.view.recycler.base.BaseLoadFooter;
import com.mirerex.zzht.utils.view.recycler.base.BaseRefreshHeader;
import com.mirerex.zzht.utils.view.recycler.official.OfficialLoadFooter;
import com.mirerex.zzht.utils.view.recycler.official.OfficialRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的 RecyclerView：顶部是刷新头（OfficialRefreshHeader），可再加头部视图，
 * 底部是加载脚（OfficialLoadFooter）。滑到离末尾 loadOffset 条以内时加载更多。
 * 数据为空时显示 setEmptyView 给的视图并隐藏列表。
 */
public class CustomeRecyclerView extends RecyclerView {

    /**
     * A finger move of deltaY pixels moves the refresh header by deltaY / 2, so pulling down 100
     * px opens it by 50 px.
     */
    private static final float DRAG_RATE = 2f;
    /**
     * These are the wrapper's view types for extra rows. The inner adapter's own view types must
     * avoid 10000, 10001 and the header view types from 10002 up, because the wrapper checks these
     * values first.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header view i (counting from 0) gets type 10002 + i, so each header view has its own type
     * and its own holder.
     */
    private static final int TYPE_HEADER_BASE = 10002;

    private BaseRefreshHeader mRefreshHeader;
    private BaseLoadFooter mLoadFooter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private View mEmptyView;
    private OnLoadDataListener mLoadListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * Set when onLoadMore fires and cleared by loadComplete, setNoMore or refreshComplete; while
     * it is set, no further load-more request starts.
     */
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private int loadOffset = 1;
    /**
     * The value -1 means no earlier touch Y is known; onTouchEvent then takes the current event's
     * Y, so the first move is measured from there.
     */
    private float mLastY = -1;

    /**
     * Any change in the inner adapter becomes a full notifyDataSetChanged of the wrapper, because
     * every inner position sits headerCount() rows lower in the wrapper and the ranges are not
     * shifted here.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public CustomeRecyclerView(Context context) {
        this(context, null);
    }

    public CustomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new OfficialRefreshHeader(context);
        mLoadFooter = new OfficialLoadFooter(context);
        // The footer starts hidden, and setEnableLoadMore(false) hides it again.
        mLoadFooter.setVisiable(GONE);
    }

    public interface OnLoadDataListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadListener(OnLoadDataListener listener) {
        mLoadListener = listener;
    }

    /** 加在刷新头下面的头部视图 */
    public void addHeadView(View view) {
        // Header views added after setAdapter only appear once the wrapper is notified, hence the
        // refresh below.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        if (!enable) {
            mLoadFooter.setVisiable(GONE);
        }
    }

    /** 离末尾还有几条时开始加载更多 */
    public void setLoadOffsset(int offset) {
        // Values below 1, including 0 and negative numbers, become 1.
        loadOffset = Math.max(1, offset);
    }

    /** 没有更多数据了：脚部显示“没有更多”，不再加载更多 */
    public void setNoMore(boolean noMore) {
        // Clearing isLoadingData here means a later setNoMore(false) lets load-more run again on
        // the next idle scroll.
        isLoadingData = false;
        isNoMore = noMore;
        mLoadFooter.setState(noMore ? BaseLoadFooter.STATE_NO_MORE : BaseLoadFooter.STATE_LOAD_COMPLETE);
    }

    /** 一次加载更多完成 */
    public void loadComplete() {
        isLoadingData = false;
        mLoadFooter.setState(isNoMore ? BaseLoadFooter.STATE_NO_MORE : BaseLoadFooter.STATE_LOAD_COMPLETE);
    }

    /** 刷新完成，收起刷新头 */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // A refresh reloads from the start, so the no-more flag is dropped and load-more may run
        // again.
        isNoMore = false;
        isLoadingData = false;
        mLoadFooter.setState(BaseLoadFooter.STATE_LOAD_COMPLETE);
    }

    /** 代码触发一次下拉刷新 */
    public void autoRefresh() {
        // Skipped when refresh is disabled, when there is no listener, or while a refresh is
        // running, so repeated calls send onRefresh at most once until refreshComplete.
        if (!enableRefresh || mLoadListener == null || mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        scrollToPosition(0);
        mRefreshHeader.setState(BaseRefreshHeader.STATE_REFRESHING);
        isNoMore = false;
        mLoadListener.onRefresh();
    }

    /** 数据为空时代替列表显示的视图 */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /**
     * Shows the empty view and hides this whole list, header views and footer included, when the
     * inner adapter has no items, and does the reverse otherwise. It does nothing until both an
     * empty view and an adapter are set, which is why setEmptyView and setAdapter both call it.
     */
    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        // Counts only the caller's items; the refresh header and footer rows always exist, so the
        // wrapper itself is never empty.
        boolean empty = mWrapAdapter.adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old inner adapter to the new one, so changes in an adapter
        // that is no longer shown stop reaching this list.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        // A null adapter clears the wrapper, and checkEmpty then returns without changing any
        // view.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        checkEmpty();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Grid layouts get a span lookup that gives each extra row the full span count and asks
        // the previous lookup about inner positions shifted by headerCount(). With 2 header views,
        // wrapper position 5 becomes inner position 2. The lookup reads mWrapAdapter each time it
        // is called, so setAdapter may come before or after this.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mWrapAdapter != null && mWrapAdapter.isExtra(position)) {
                        return grid.getSpanCount();
                    }
                    int inPos = mWrapAdapter == null ? position : position - mWrapAdapter.headerCount();
                    return inner == null ? 1 : inner.getSpanSize(inPos);
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The end is only checked when scrolling has stopped and nothing else blocks loading: a
        // listener exists, load-more is enabled, no request is running and the no-more state is
        // off.
        if (state != SCROLL_STATE_IDLE || mLoadListener == null || !enableLoadMore || isLoadingData
                || isNoMore || mWrapAdapter == null) {
            return;
        }
        if (mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int lastVisible;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (lm instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager create one slot per span; the largest position
            // among the spans is used.
            int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            lastVisible = 0;
            for (int p : into) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            // Other layout managers never trigger load-more.
            return;
        }
        int total = mWrapAdapter.getItemCount();
        // With 2 header views and 5 items, total is 9 and the footer is at position 8. A
        // loadOffset of 1 gives a threshold of 7, the last item, and a loadOffset of 3 gives 5. An
        // empty inner list never loads more.
        if (mWrapAdapter.adapter.getItemCount() > 0 && lastVisible >= total - 1 - loadOffset) {
            isLoadingData = true;
            mLoadFooter.setState(BaseLoadFooter.STATE_LOADING);
            mLoadListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no baseline is known, for example after an earlier gesture ended, it is taken from
        // this event, so deltaY starts at 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && enableRefresh && mLoadListener != null
                        && mRefreshHeader.getState() != BaseRefreshHeader.STATE_REFRESHING) {
                    mRefreshHeader.onMove((int) (deltaY / DRAG_RATE));
                    if (mRefreshHeader.getVisiableHeight() > 0) {
                        // Returning false without calling super keeps the list from scrolling
                        // while the header is pulled open.
                        return false;
                    }
                }
                break;
            default:
                // Every action other than down and move, such as up or cancel, ends the gesture
                // and resets the baseline.
                mLastY = -1;
                // releaseAction decides whether the release starts a refresh; a true result resets
                // the no-more flag and calls onRefresh.
                if (isOnTop() && enableRefresh && mLoadListener != null && mRefreshHeader.releaseAction()) {
                    isNoMore = false;
                    mLoadListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The list counts as at the top while the refresh header view has a parent, that is, while row
     * 0 is attached to the list.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getView().getParent() != null;
    }

    /** 把刷新头、头部视图、加载脚包在外面的适配器 */
    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int headerCount() {
            return 1 + mHeaderViews.size();
        }

        /**
         * With 2 header views and 5 items, headerCount is 3, so positions 0 to 2 and position 8
         * are extras and positions 3 to 7 are items.
         */
        boolean isExtra(int position) {
            return position < headerCount() || position >= headerCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row is always counted, even when its view is hidden.
            return headerCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int inPos = position - headerCount();
            if (inPos < adapter.getItemCount()) {
                return adapter.getItemViewType(inPos);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inPos = position - headerCount();
            if (position >= headerCount() && inPos < adapter.getItemCount()) {
                return adapter.getItemId(inPos);
            }
            // Extra rows report NO_ID, so stable ids come only from the inner adapter.
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Each extra row wraps one shared View instance. It is first removed from any
                // former parent, because a View can have only one parent.
                return new SimpleHolder(detach(mRefreshHeader.getView()));
            } else if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(detach(mLoadFooter.getView()));
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                return new SimpleHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isExtra(position)) {
                // In staggered grids, extra rows span all columns.
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                }
                return;
            }
            // With 2 header views, wrapper position 3 binds inner position 0.
            adapter.onBindViewHolder(holder, position - headerCount());
        }

        private View detach(View v) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            return v;
        }
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
