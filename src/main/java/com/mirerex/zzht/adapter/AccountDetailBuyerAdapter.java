/*
 * Turns a list of account records into ListView rows, each showing a label, a formatted time and a
 * signed amount colored by direction. getView reuses a row through the MyViewHolder in its tag,
 * formats createTime, then picks the label, sign and color from the record's type. Types 0, 3 and
 * 4 get a minus sign in colorTextG4. Types 1, 2, 5 and 6 get a plus sign in tabhost_text_color,
 * with the exceptions kept in the type 1 and type 6 branches. Any other type fills the row with
 * spaces.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.AccountDetailBuyerBean;
import com.mirerex.zzht.utils.JsonRes;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AccountDetailBuyerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; the adapter only reads it and never copies or changes it.
     */
    private List<AccountDetailBuyerBean> mList;

    public AccountDetailBuyerAdapter(Context context, List<AccountDetailBuyerBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AccountDetailBuyerBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // On first use of a row, the layout is inflated and its three text views are looked up
        // once, then kept in the tag for reuse.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.account_detail_item, null);
            holder.account_detail_title = (TextView) convertView.findViewById(R.id.account_detail_title);
            holder.account_detail_time = (TextView) convertView.findViewById(R.id.account_detail_time);
            holder.account_detail_price = (TextView) convertView.findViewById(R.id.account_detail_price);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // A new formatter is built for each row and uses the device's default time zone. The
        // pattern gives year-month-day followed by 24-hour time with seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // DateFormat.format treats this Long as epoch milliseconds. A null value is neither a Date
        // nor a Number, so format throws IllegalArgumentException; every record therefore needs a
        // creation time.
        Long createTime = mList.get(position).getCreateTime();
        String format = sdf.format(createTime);

        // The amount text comes from JsonRes.getPrice, and the sign is added here according to the
        // type. Outgoing types use colorTextG4 and incoming types use tabhost_text_color.
        if(mList.get(position).getType()==0){
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.colorTextG4));
            holder.account_detail_title.setText("消费支出");
            holder.account_detail_time.setText(format+"");
            holder.account_detail_price.setText("-"+JsonRes.getPrice(mList.get(position).getMoney()));
        }else if(mList.get(position).getType()==1){
            // Type 1 fills the row only when status is 1. Otherwise the row is shown blank.
            if(mList.get(position).getStatus()==1){
                holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                holder.account_detail_title.setText("充值成功");
                holder.account_detail_time.setText(format+"");
                holder.account_detail_price.setText("+"+JsonRes.getPrice(mList.get(position).getMoney()));
            }else{
                holder.account_detail_title.setText(" ");
                holder.account_detail_time.setText(" ");
                holder.account_detail_price.setText(" ");
            }
        }else if(mList.get(position).getType()==3){
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.colorTextG4));
            holder.account_detail_title.setText("真币充值");
            holder.account_detail_time.setText(format+"");
            holder.account_detail_price.setText("-"+JsonRes.getPrice(mList.get(position).getMoney()));
        }else if(mList.get(position).getType()==4){
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.colorTextG4));
            holder.account_detail_title.setText("送红包");
            holder.account_detail_time.setText(format+"");
            holder.account_detail_price.setText("-"+JsonRes.getPrice(mList.get(position).getMoney()));
        }else if(mList.get(position).getType()==5){
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
            holder.account_detail_title.setText("收红包");
            holder.account_detail_time.setText(format+"");
            holder.account_detail_price.setText("+"+JsonRes.getPrice(mList.get(position).getMoney()));
        }else if(mList.get(position).getType()==2){
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
            holder.account_detail_title.setText("订单退款收入");
            holder.account_detail_time.setText(format+"");
            holder.account_detail_price.setText("+"+JsonRes.getPrice(mList.get(position).getMoney()));
        }else if(mList.get(position).getType()==6){
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
            holder.account_detail_title.setText("邀请收益");
            holder.account_detail_time.setText(format+"");
            // Type 6 can carry a negative value. If the formatted price already contains a minus
            // sign it is shown unchanged, so -5 stays -5; otherwise a plus is added, so 5 becomes
            // +5. An empty result leaves the price view as it was.
            String price = JsonRes.getPrice(mList.get(position).getMoney());
            if(!TextUtils.isEmpty(price)){
                if(price.contains("-")){
                    holder.account_detail_price.setText(""+JsonRes.getPrice(mList.get(position).getMoney()));
                }else{
                    holder.account_detail_price.setText("+"+JsonRes.getPrice(mList.get(position).getMoney()));
                }
            }
        }else{
            // Unknown types still produce a row, but its three views hold only a space character.
            holder.account_detail_price.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
            holder.account_detail_title.setText(" ");
            holder.account_detail_time.setText(" ");
            holder.account_detail_price.setText(" ");
        }
        return convertView;
    }

    /**
     * Holds the title, time and price views of one row, found once when the row is inflated.
     */
    private class MyViewHolder {
        TextView account_detail_title;
        TextView account_detail_time;
        TextView account_detail_price;
    }
}
