/*
 * Shows recharge options as grid cells, each giving an amount in 元 and the bonus that comes with
 * it. getView reuses cells through a tag-stored ViewHolder and highlights the cell whose position
 * matches the static RechargeActivity.onCKPos. It derives the bonus from the bean's money and
 * dicount. Both amounts are formatted through JsonRes before display.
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
import com.mirerex.zzht.activity.myactivity.RechargeActivity;
import com.mirerex.zzht.bean.RechargeBean;
import com.mirerex.zzht.utils.JsonRes;

import java.util.List;

/**
 * Describe:充值
 */
public class RechargeAdapter extends BaseAdapter {

    private List<RechargeBean> mList;

    private Context mContext;

    private int onPos;
    private double fl;

    public RechargeAdapter(Context context, List<RechargeBean> list,
                           int onPos, double fl) {
        mContext = context;
        mList = list;
        this.onPos = onPos;
        this.fl = fl;
    }

    @Override
    public int getCount() {
        return mList.size();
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

        ViewHolder viewHolder;

        if (convertView == null){

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.recharge_adapter,null);

            viewHolder.textTop = (TextView) convertView.findViewById(R.id.recharge_grid_text_top);

            viewHolder.textBom = (TextView) convertView.findViewById(R.id.recharge_grid_text_bom);

            viewHolder.linBG = (LinearLayout) convertView.findViewById(R.id.recharge_grid_lin);

            viewHolder.linBG2 = (LinearLayout) convertView.findViewById(R.id.recharge_grid_lin2);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The selected cell is read from a static field of RechargeActivity at bind time. Cells
        // that are not selected get textview_biankuang_hui_bian on both backgrounds, so a recycled
        // cell drops any earlier highlight.
        if (position == RechargeActivity.onCKPos){

            if (position == mList.size()){
                viewHolder.linBG2.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
            }else {
                viewHolder.linBG.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
                viewHolder.linBG2.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
            }
        }else {
            viewHolder.linBG.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
            viewHolder.linBG2.setBackgroundResource(R.drawable.textview_biankuang_hui_bian);
        }

        if (position == mList.size()){
            viewHolder.linBG2.setVisibility(View.VISIBLE);
        }else {

            viewHolder.linBG2.setVisibility(View.GONE);

            viewHolder.textTop.setText(JsonRes.getInstance(mContext)
                    .getPrice(mList.get(position).getMoney()) + "元");

            // The bonus rate is the discount factor minus one. For example, money 100 with a
            // factor of 1.1 gives about 10, because 1.1f minus 1 is slightly above 0.1 in float. A
            // factor of 1 gives 0, and the result is shown between 送 and 元.
            float fdic = mList.get(position).getDicount() - 1;

            double flPrice = mList.get(position).getMoney() * fdic;

            viewHolder.textBom.setText("送" + JsonRes.getInstance(mContext).getDoublePrice(flPrice) + "元");
        }

        return convertView;
    }

    private class ViewHolder{
        private TextView textTop;
        private TextView textBom;
        private LinearLayout linBG;
        private LinearLayout linBG2;
    }
}
