/*
 * Adapter for a list of CatalogBean rows that shows only the name. The row layout carries an arrow
 * image, which this adapter always hides. There is no click handling here, so taps are left to the
 * list's own item listener.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.CatalogBean;

import java.util.List;

/**
 * Last level of the goods catalogue: one row per catalog with its name; a row is picked, so it
 * has no arrow to a further level.
 */
public class Classify2Adapter extends BaseAdapter {

    private Activity mContext;
    private List<CatalogBean> mList;

    public Classify2Adapter(Activity context, List<CatalogBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are reused through the holder kept in the view's tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.commodity_classify_list_item, parent, false);
            holder.textName = (TextView) convertView.findViewById(R.id.commodity_classify_item_name);
            holder.imgArrow = (ImageView) convertView.findViewById(R.id.commodity_classify_item_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textName.setText(mList.get(position).getName());
        // Hidden on every bind, so a reused view never shows the arrow.
        holder.imgArrow.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        TextView textName;
        ImageView imgArrow;
    }
}
