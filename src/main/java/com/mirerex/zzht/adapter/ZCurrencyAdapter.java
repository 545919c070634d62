/*
 * Fills a grid of Z-coin recharge options, one cell per LimitConfBean, with the coin amount on top
 * and the price in yuan below. The selected cell comes from the static field
 * MyZCurrencyActivity.onCKPos. getView compares each position with it to choose the border
 * drawables, so the adapter has to be refreshed after that field changes. Views are recycled
 * through a ViewHolder stored as the row tag.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.myreward.MyZCurrencyActivity;
import com.mirerex.zzht.bean.ZBPorportionBean;
import com.mirerex.zzht.utils.JsonRes;

import java.util.List;

public class ZCurrencyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZBPorportionBean.LimitConfBean> mList;


    public ZCurrencyAdapter(Context context, List<ZBPorportionBean.LimitConfBean> dj) {

        mContext = context;
        mList = dj;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.recharge_adapter, null);
            viewHolder.textTop = (TextView) view.findViewById(R.id.recharge_grid_text_top);
            viewHolder.textBom = (TextView) view.findViewById(R.id.recharge_grid_text_bom);
            viewHolder.linBG = (LinearLayout) view.findViewById(R.id.recharge_grid_lin);
            viewHolder.linBG2 = (LinearLayout) view.findViewById(R.id.recharge_grid_lin2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The cell at onCKPos gets the textview_biankuang_fen2_bian border on linBG. Every other
        // cell gets textview_biankuang_hui_bian on both layouts, which also resets a recycled cell
        // that was selected before.
        if (position == MyZCurrencyActivity.onCKPos) {
            if (position == mList.size()) {
                viewHolder.linBG2.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
            } else {
                viewHolder.linBG.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
                viewHolder.linBG2.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
            }
        } else {
            viewHolder.linBG.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
            viewHolder.linBG2.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
        }
        if (position == mList.size()) {
            viewHolder.linBG2.setVisibility(View.VISIBLE);

        } else {
            viewHolder.linBG2.setVisibility(View.GONE);

            String num = "" + mList.get(position).getZzMoney();
            String[] split = num.split(".");
            if (split.length > 1) {
                viewHolder.textTop.setText(split[0] + " Z币");
            } else {
                // The cast drops any fraction, so a zzMoney of 100.0 shows as 100 Z币 and 99.9
                // shows as 99 Z币.
                int i = (int) mList.get(position).getZzMoney();
                viewHolder.textTop.setText(i + " Z币");
            }
            // getInstance is called with the context just before the static getPrice, and its
            // return value is not used.
            JsonRes.getInstance(mContext);
            // The price text from JsonRes.getPrice is followed by the yuan sign 元.
            viewHolder.textBom.setText(JsonRes.getPrice(mList.get(position).getMoney()) + "元");
        }
        return view;
    }


    private class ViewHolder {
        private TextView textTop, textBom;
        private LinearLayout linBG, linBG2;
    }


}
