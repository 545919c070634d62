// Stand-in for hongyang's FlowLayout (com.zhy:flowlayout-lib, not served): the adapter of a
// TagFlowLayout: makes each tag's view and says which tags are selected; notifyDataChanged()
// rebuilds the tags.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This stub has no setSelectedList, so tags start checked only where setSelected returns true,
 * whereas the library's adapter can also be given preset positions.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag at position is shown selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
