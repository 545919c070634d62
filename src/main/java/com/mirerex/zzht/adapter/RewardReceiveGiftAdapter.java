/*
 * Binds received-gift records to list rows showing the sender's avatar, the sender's nickname, the
 * gift name and when the gift arrived, reusing row views through a holder kept in the view tag.
 * The time comes from createTime read as epoch milliseconds. beforeToday chooses between a 12-hour
 * clock form and a date-only form.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.ReceiveGiftBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RewardReceiveGiftAdapter extends BaseAdapter {
    Context mContext;
    List<ReceiveGiftBean> mList;
    public RewardReceiveGiftAdapter(Context context,List<ReceiveGiftBean> list){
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
             convertView= LayoutInflater.from(mContext).inflate(R.layout.receive_gift_layout,null);
             viewHolder.civ= (CircleImageView) convertView.findViewById(R.id.receive_gift_civ);
             viewHolder.receive_gift_title= (TextView) convertView.findViewById(R.id.receive_gift_title);
             viewHolder.receive_gift_content= (TextView) convertView.findViewById(R.id.receive_gift_content);
             viewHolder.receive_gift_time= (TextView) convertView.findViewById(R.id.receive_gift_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        if (mList.get(position).getUserDTO()==null){
            GlideUtils.loadHeadImage(mContext,ZzhtConstants.DEFAULT_ICON,viewHolder.civ);
                    }else {
                        if (StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())){
                            GlideUtils.loadHeadImage(mContext,ZzhtConstants.DEFAULT_ICON,viewHolder.civ);
                        }else {
                            if (mList.get(position).getUserDTO().getIcon().indexOf("http://")==-1&&mList.get(position).getUserDTO().getIcon().indexOf("https://")==-1){
                                GlideUtils.loadHeadImage(mContext,ZzhtConstants.ZZHT_URL_TEST+ mList.get(position).getUserDTO().getIcon(),viewHolder.civ);
                            }else {
                                GlideUtils.loadHeadImage(mContext, mList.get(position).getUserDTO().getIcon(),viewHolder.civ);
                            }
                        }
                    }
        // A null sender or a null nickname clears the title, so a recycled row never keeps an
        // earlier sender's name.
        if (mList.get(position).getUserDTO()==null||mList.get(position).getUserDTO().getNickname()==null){
            viewHolder.receive_gift_title.setText("");
        }else {
            viewHolder.receive_gift_title.setText(""+mList.get(position).getUserDTO().getNickname());
        }
        // The gift name is wrapped in quotes; a null name prints as "null" through string
        // concatenation.
        viewHolder.receive_gift_content.setText("送给你\""+(mList.get(position).getGiftName()+"\""));

        // The date-only text is createTime formatted as epoch milliseconds in the device's default
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Long receivetime=new Long(mList.get(position).getCreateTime());
        String show_time=format.format(receivetime);
        Log.i("sssd","时间："+show_time);
        // beforeToday receives the raw millisecond number as text, with the "yyyy.MM.dd" pattern;
        // if parsing throws, it returns the false default passed here, which selects the date-only
        // branch.
        boolean isToday=beforeToday(""+mList.get(position).getCreateTime(),"yyyy.MM.dd", false);
        if (isToday){
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           Long receivetime2=new Long(mList.get(position).getCreateTime());
           String time2=format2.format(receivetime2);
            // Splitting on the space separates date from time, and the time then splits into hour,
            // minute and second. Hours of 12 or more show the afternoon label with hours minus 12
            // and the minutes, e.g. 15:07:42 gives 3:07 and 12:30:00 gives 0:30. Earlier hours
            // show the morning label with the full time including seconds, e.g. 09:05:30.
            String[] s=time2.split(" ");
                if (s!=null){
                    if (s.length==2){
                        String[] da=s[1].split(":");
                        if (da!=null){
                            if (da.length>2){
                                int hours=Integer.parseInt(da[0]);
                                if (hours-12>=0){
                                    viewHolder.receive_gift_time.setText("下午"+(hours-12)+":"+da[1]);
                                }else if (hours-12<0){
                                    viewHolder.receive_gift_time.setText("上午"+s[1]);
                                }
                            }
                        }
                    }
                }


        }else {
            // When beforeToday returns false, only the date is shown.
            viewHolder.receive_gift_time.setText(show_time);
        }
        return convertView;
    }
    private class ViewHolder{
        CircleImageView civ;
        TextView receive_gift_title;
        TextView receive_gift_content;
        TextView receive_gift_time;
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
        // Parses date with the given pattern in the default locale and compares it with the
        // current instant. Any exception, including a ParseException, leaves defaultVaule as
        // passed, and that value is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(model);
        Date today = new Date();
        try {
            defaultVaule = sdf.parse(date).before(today);
        } catch (Exception e) {
        }
        return defaultVaule;
    }
}
