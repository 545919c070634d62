/*
 * Lists a Z-coin account's history, one row per ZCurrencyRecordingBean, with a title, a signed
 * amount and a time. getView recycles rows through a ViewHolder tag, picks the title, sign and
 * color from the record type, and then formats the creation time. The list given to the
 * constructor is used directly and must not be null, because getCount reads its size.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.ZCurrencyRecordingBean;
import com.mirerex.zzht.utils.JsonRes;

import java.text.SimpleDateFormat;
import java.util.List;

public class ZCurrencyRecordAdapter extends BaseAdapter {
    Context mContext;
    List<ZCurrencyRecordingBean> mList;

    public ZCurrencyRecordAdapter(Context context, List<ZCurrencyRecordingBean> data) {
        mContext = context;
        mList = data;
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

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.account_detail_item, null);
            viewHolder.account_detail_title = (TextView) view.findViewById(R.id
                    .account_detail_title);
            viewHolder.account_detail_price = (TextView) view.findViewById(R.id
                    .account_detail_price);

            viewHolder.account_detail_time = (TextView) view.findViewById(R.id
                    .account_detail_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Type 0 is spending, shown with a minus sign in the liusan color. Type 1 is a successful
        // recharge, shown with a plus sign in tabhost_text_color. Any other type sets only the
        // title, from str_zanwujilu.
        switch (mList.get(i).getType()) {
            case 0:
                viewHolder.account_detail_title.setText("消费支出");
                // getInstance is called with the context before the static getPrice, and its
                // result is discarded.
                JsonRes.getInstance(mContext);
                viewHolder.account_detail_price.setText("-" + JsonRes.getPrice(mList.get(i)
                        .getAmount()));
                viewHolder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.liusan));
                break;
            case 1:
                viewHolder.account_detail_title.setText("充值成功");
                JsonRes.getInstance(mContext);
                viewHolder.account_detail_price.setText("+" + JsonRes.getPrice(mList.get(i)
                        .getAmount()));
                viewHolder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                break;
            default:
                viewHolder.account_detail_title.setText(mContext.getString(R.string.str_zanwujilu));
                break;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
        String time ;
        // createTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone. A value of 0 means no time and clears the field, so a recycled row does not
        // keep an old date.
        if (mList.get(i).getCreateTime()!=0){
            time = sdf.format(mList.get(i).getCreateTime()) ;
            viewHolder.account_detail_time.setText(time + "");
        }else {
            viewHolder.account_detail_time.setText("");
        }

        return view;
    }


    private class ViewHolder {
        private TextView account_detail_title;
        private TextView account_detail_price;
        private TextView account_detail_time;

    }
}
