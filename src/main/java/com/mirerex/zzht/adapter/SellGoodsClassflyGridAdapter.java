/*
 * Shows the name of each SubCatalogsEntity in a single text cell and has no click handling of its
 * own. The grid's item listener gets the position and can read the entity back through getItem.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SellGoodsClassfiyBean;

import java.util.List;

/**
 * Grid of the sub catalogs under one top catalog of the seller's goods catalogue: one name per
 * cell; the grid's item click opens the catalog's goods.
 */
public class SellGoodsClassflyGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<SellGoodsClassfiyBean.SubCatalogsEntity> mList;

    public SellGoodsClassflyGridAdapter(Context context, List<SellGoodsClassfiyBean.SubCatalogsEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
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
        TextView textName;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sell_goods_classfly_grid_item, parent, false);
            textName = (TextView) convertView.findViewById(R.id.sell_gf_grid_item_name);
            // The tag holds the name view itself rather than a holder object, since the cell has
            // only one view to look up.
            convertView.setTag(textName);
        } else {
            textName = (TextView) convertView.getTag();
        }
        // Each bind overwrites the text, so a recycled cell never keeps a previous catalog's name.
        textName.setText(mList.get(position).getName());
        return convertView;
    }
}
