// Stand-in for hongyang's base-adapter (com.zhy:base-adapter, not served): a ListView/GridView
// adapter over a list, one layout per row; subclasses bind a row in convert().
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean created = convertView == null || !(convertView.getTag() instanceof ViewHolder);
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        if (created) {
            onViewHolderCreated(holder, holder.getConvertView());
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);

    /** Called once for each new row, before its first convert. */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }
}
