/*
 * Wraps the caller's adapter in HeadFootAdapter, which splits grid positions into header rows,
 * data cells, padding cells and footer rows. A header or footer view sits in the first cell of its
 * row, inside a FullWidthLayout stretched to the grid's inner width. The other cells of that row
 * are invisible EmptyCells sized to the row height. The column count is read again on every
 * notifyDataSetChanged and checked after each measure, because GridView settles its columns only
 * while measuring. The click wrapper turns grid positions back into data positions using the same
 * headers × columns offset.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 能加头部和底部的 GridView。每个头部、底部占满一整行（宽度等于整个网格），
 * 行里其余格子是空的；数据的最后一行不满时也用空格子补齐，底部才从新的一行开始。
 * 点击回调里的 position 是数据里的位置（不含头部）：点数据条目得到 0..count-1，
 * 头部、底部和空格子不可点。getChildAt、getFirstVisiblePosition 仍按网格里的位置计。
 */
public class MyGridViewHeadFoot extends GridView {

    private final List<FixedView> headers = new ArrayList<>();
    private final List<FixedView> footers = new ArrayList<>();
    /**
     * Null while no adapter is set. The add methods notify it only when it exists; a wrapper
     * created later counts the current lists anyway.
     */
    private HeadFootAdapter wrapper;
    /**
     * xml 或 setNumColumns 要求的列数（量出来之前用它）
     */
    private int requestedColumns;

    public MyGridViewHeadFoot(Context context) {
        super(context);
    }

    public MyGridViewHeadFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewHeadFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setNumColumns(int numColumns) {
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * getNumColumns can be non-positive before the first measure. The method then falls back to
     * the requested count, and finally to 1, so every division and modulo by the column count
     * stays defined.
     */
    int columns() {
        int n = getNumColumns();
        if (n <= 0) {
            n = requestedColumns;
        }
        return n > 0 ? n : 1;
    }

    public void addHeaderView(View v) {
        headers.add(new FixedView(v));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View v) {
        footers.add(new FixedView(v));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    public int getFooterViewCount() {
        return footers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Releasing the old wrapper unregisters its observer from the old inner adapter, so later
        // changes there no longer refresh this grid.
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
        if (adapter != null) {
            wrapper = new HeadFootAdapter(adapter);
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(null);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        // Callers get their own adapter back, not the wrapper, so the counts and positions they
        // see have no header, footer or padding cells in them.
        return wrapper != null ? wrapper.inner : super.getAdapter();
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example with 3 columns and 1 header: grid position 5 gives 5 − 3 = 2, the third
                // data item, and positions 0–2 give negatives and are dropped. isEnabled reports
                // false for footer and padding cells.
                int dataPosition = position - headers.size() * columns();
                if (dataPosition >= 0) {
                    listener.onItemClick(parent, view, dataPosition, id);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first because it is what fixes the column count compared below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列数在测量时才定下来：变了就按新列数重排头部、补位格子
        if (wrapper != null && wrapper.columns != columns()) {
            wrapper.notifyDataSetChanged();
        }
    }

    /**
     * 头部或底部：包在一个宽度等于整个网格的容器里
     */
    private class FixedView {
        final View view;
        final FrameLayout container;

        /**
         * A view can have only one parent, so it is detached from any old parent before going into
         * the container. getView hands out this same container every time.
         */
        FixedView(View view) {
            this.view = view;
            container = new FullWidthLayout(getContext());
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
        }
    }

    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the grid's own inner width instead of the cell width GridView passes in, so
            // the header spans every column. Before the grid has a width, the incoming spec is
            // used unchanged.
            int width = MyGridViewHeadFoot.this.getMeasuredWidth()
                    - MyGridViewHeadFoot.this.getPaddingLeft() - MyGridViewHeadFoot.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 占位的空格子：不画东西。GridView 按一行里最后一个格子的高度定行高，
     * 所以它的高度取同一行里头部/底部或数据条目中最高的那个。
     */
    private static class EmptyCell extends View {
        /**
         * Views whose measured heights set this cell's height. emptyCell replaces this array each
         * time the cell is bound.
         */
        View[] sources = new View[0];

        EmptyCell(Context context) {
            super(context);
            // INVISIBLE keeps the cell's space in the layout while drawing nothing.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            for (View source : sources) {
                if (source != null) {
                    height = Math.max(height, source.getMeasuredHeight());
                }
            }
            // Width follows the spec. Height is 0 when every source is null, for example before
            // any last-row data view has been recorded.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Maps grid positions in three ranges: [0, headerCells) for headers, then dataCells for data
     * plus padding, then one row of `columns` cells per footer.
     */
    private class HeadFootAdapter extends BaseAdapter {
        final ListAdapter inner;
        /**
         * The column count this adapter last worked with. onMeasure compares it with the current
         * count to catch a change.
         */
        int columns;
        /**
         * 数据最后一行里的条目（补位格子按它们的高度量）
         */
        private View[] lastRowViews = new View[0];
        /**
         * Forwards the inner adapter's change events, so the grid recounts cells; the override
         * below refreshes columns first.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeadFootAdapter(ListAdapter inner) {
            this.inner = inner;
            this.columns = columns();
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public void notifyDataSetChanged() {
            // columns is refreshed before super because GridView asks for counts and views right
            // after the notification, and all position arithmetic depends on it.
            columns = columns();
            super.notifyDataSetChanged();
        }

        private int headerCells() {
            return headers.size() * columns;
        }

        /**
         * 数据占的格子数，补齐到整行
         */
        private int dataCells() {
            int count = inner.getCount();
            // Example with 7 items, 3 columns and footers: 7 % 3 = 1, so 7 + 3 − 1 = 9 cells, two
            // of them padding. Without footers nothing follows the data, so the short last row is
            // left as it is.
            if (footers.isEmpty() || count % columns == 0) {
                return count;
            }
            return count + columns - count % columns;
        }

        @Override
        public int getCount() {
            return headerCells() + dataCells() + footers.size() * columns;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header, footer and padding cells are never clickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int data = position - headerCells();
            // Only real data positions can be enabled, and then only when the inner adapter also
            // says so.
            return data >= 0 && data < inner.getCount() && inner.isEnabled(data);
        }

        @Override
        public Object getItem(int position) {
            int data = position - headerCells();
            if (data >= 0 && data < inner.getCount()) {
                return inner.getItem(data);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            int data = position - headerCells();
            if (data >= 0 && data < inner.getCount()) {
                return inner.getItemId(data);
            }
            // Header, footer and padding cells have no inner item, so they get −1.
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // 数据的类型之后再加一种：空格子
            return inner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int headerCells = headerCells();
            int data = position - headerCells;
            if (position < headerCells) {
                // Only the first cell of a header row is the header itself. With 3 columns,
                // positions 0 and 3 are headers, and 1, 2, 4 and 5 get the empty-cell type. That
                // type's index equals inner.getViewTypeCount(), so it never clashes with the inner
                // types.
                return position % columns == 0 ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : inner.getViewTypeCount();
            }
            if (data < inner.getCount()) {
                return inner.getItemViewType(data);
            }
            // A negative footerPos means a padding cell after the data, which gets the empty-cell
            // type.
            int footerPos = data - dataCells();
            if (footerPos >= 0 && footerPos % columns == 0) {
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return inner.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headerCells();
            if (position < headerCells) {
                if (position % columns == 0) {
                    // The header-or-footer view type is not recycled by GridView, so the stored
                    // container is returned as it is and keeps its state.
                    return headers.get(position / columns).container;
                }
                return emptyCell(convertView, parent, headers.get(position / columns).container);
            }
            int data = position - headerCells;
            int count = inner.getCount();
            if (data < count) {
                View view = inner.getView(data, convertView, parent);
                // First index of the last data row: count 7 with 3 columns gives 6 − 6 % 3 = 6, so
                // only item 6 is recorded.
                int lastRowStart = count - 1 - (count - 1) % columns;
                if (data >= lastRowStart) {
                    // The array is rebuilt when the column count changes. Entries are overwritten
                    // as items are bound, so padding cells see the latest views.
                    if (lastRowViews.length != columns) {
                        lastRowViews = new View[columns];
                    }
                    lastRowViews[data - lastRowStart] = view;
                }
                return view;
            }
            int dataCells = dataCells();
            if (data < dataCells) {
                // 数据最后一行的补位格子
                int lastRowStart = count - 1 - (count - 1) % columns;
                // The last row holds count − lastRowStart data items; 7 items in 3 columns give
                // one source. GridView builds a row's cells in position order, so those views are
                // recorded before the row's padding cells.
                View[] sources = new View[Math.max(0, count - lastRowStart)];
                for (int i = 0; i < sources.length && i < lastRowViews.length; i++) {
                    sources[i] = lastRowViews[i];
                }
                return emptyCell(convertView, parent, sources);
            }
            int footerPos = data - dataCells;
            if (footerPos % columns == 0) {
                // Footer rows are indexed by footerPos / columns, just as header rows are indexed
                // by position / columns.
                return footers.get(footerPos / columns).container;
            }
            return emptyCell(convertView, parent, footers.get(footerPos / columns).container);
        }

        private View emptyCell(View convertView, ViewGroup parent, View... sources) {
            // Only an EmptyCell offered for reuse is reused, since GridView hands back views of
            // the same type.
            EmptyCell cell = convertView instanceof EmptyCell
                    ? (EmptyCell) convertView : new EmptyCell(parent.getContext());
            cell.sources = sources;
            return cell;
        }
    }
}
