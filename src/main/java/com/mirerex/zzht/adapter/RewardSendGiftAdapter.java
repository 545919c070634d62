/*
 * Binds sent-gift records to list rows showing the recipient's nickname, the gift name and the
 * send time, reusing row views through a holder kept in the view tag. createTime is read as epoch
 * milliseconds. beforeToday picks between a 12-hour clock form and a date-only form.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SendGiftBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RewardSendGiftAdapter extends BaseAdapter {
    Context mContext;
    List<SendGiftBean> mList;
    public RewardSendGiftAdapter(Context context,List<SendGiftBean> list){
        this.mContext=context;
        mList=list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.send_gift_layout,null);
           viewHolder.tv_send_gift_time= (TextView) convertView.findViewById(R.id.tv_send_gift_time);
            viewHolder.tv_send_gift_content= (TextView) convertView.findViewById(R.id.tv_send_gift_content);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // A null recipient or a null nickname leaves the quotes empty. The gift name follows the
        // closing quote with no separator in either branch.
        if (mList.get(position).getSellerDTO()==null||mList.get(position).getSellerDTO().getNickname()==null){
            viewHolder.tv_send_gift_content.setText("您送给\"\""+mList.get(position).getGiftName());
        }else {
            viewHolder.tv_send_gift_content.setText("您送给\""+mList.get(position).getSellerDTO().getNickname()+"\""+mList.get(position).getGiftName());
        }

        // createTime formatted as epoch milliseconds into a date in the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long receivetime=new Long(mList.get(position).getCreateTime());
        String show_time=format.format(receivetime);
        Log.i("sssd","时间："+show_time);
        // The raw millisecond number is parsed as text with the "yyyy.MM.dd" pattern; a parse
        // failure returns the false default and selects the date-only branch.
        boolean isToday=beforeToday(""+mList.get(position).getCreateTime(),"yyyy.MM.dd", false);
        if (isToday){
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long receivetime2=new Long(mList.get(position).getCreateTime());
            String time2=format2.format(receivetime2);
            // Hours of 12 or more show the afternoon label with hours minus 12 and the minutes,
            // e.g. 13:45:10 gives 1:45. Earlier hours show the morning label with the whole time,
            // e.g. 00:15:00.
            String[] s=time2.split(" ");
            if (s!=null){
                if (s.length==2){
                    String[] da=s[1].split(":");
                    if (da!=null){
                        if (da.length>2){
                            int hours=Integer.parseInt(da[0]);
                            if (hours-12>=0){
                                viewHolder.tv_send_gift_time.setText("下午"+(hours-12)+":"+da[1]);
                            }else if (hours-12<0){
                                viewHolder.tv_send_gift_time.setText("上午"+s[1]);
                            }
                        }
                    }
                }
            }


        }else {
            // When beforeToday returns false, the row shows only the date.
            viewHolder.tv_send_gift_time.setText(show_time);
        }
        return convertView;
    }
    private class ViewHolder{
        TextView tv_send_gift_time;
        TextView tv_send_gift_content;
    }
    /**
     * 比较时间是否是今日之前的时间
     *
     * @param date          要比较的时间
     * @param model         时间格式
     * @param defaultVaule  异常时结果
     * @return boolean
     **/
    public boolean beforeToday(String date, String model, boolean defaultVaule) {
        // Any exception while parsing leaves defaultVaule unchanged, so the caller's fallback is
        // returned; otherwise the result is whether the parsed time lies before now.
        SimpleDateFormat sdf = new SimpleDateFormat(model);
        Date today = new Date();
        try {
            defaultVaule = sdf.parse(date).before(today);
        } catch (Exception e) {
        }
        return defaultVaule;
    }
}
