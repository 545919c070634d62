// Stand-in for hongyang's base-rvadapter (com.zhy:base-rvadapter, not served): wraps an adapter
// and puts header views before its rows and footer views after them.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's HeaderAndFooterWrapper, this stub gives headers and footers no full-row
 * span, so under a GridLayoutManager or StaggeredGridLayoutManager each takes a single cell rather
 * than the whole width.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooter(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType < BASE_ITEM_TYPE_FOOTER + mFootViews.size()) {
            fixed = mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER);
        } else if (viewType >= BASE_ITEM_TYPE_HEADER && viewType < BASE_ITEM_TYPE_HEADER + mHeaderViews.size()) {
            fixed = mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER);
        }
        if (fixed != null) {
            return new RecyclerView.ViewHolder(fixed) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }
}
