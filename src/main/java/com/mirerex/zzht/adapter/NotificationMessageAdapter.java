package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NotificationMessageBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Describe: 消息通知的Adapter
 */
public class NotificationMessageAdapter extends BaseAdapter {

    private List<NotificationMessageBean> mList;

    private Context mContext;

    private OnItemClickLitener mOnItemClickLitener;

    public NotificationMessageAdapter(Context context, List<NotificationMessageBean> list){
        mList = list;
        mContext = context;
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

        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notification_message_noimage_layout,null);

            holder.notification_message_time = (TextView) convertView.findViewById(R.id.notification_message_time);

            holder.notification_message_title = (TextView) convertView.findViewById(R.id.notification_message_title);

            holder.notification_message_content = (TextView) convertView.findViewById(R.id.notification_message_content);

            holder.notification_message_iv = (ImageView) convertView.findViewById(R.id.notification_message_iv);

            holder.ll_notification_message = (LinearLayout) convertView.findViewById(R.id.ll_notification_message);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // createTime is turned into a string and parsed with the yyyy.MM.dd pattern. isToddy is
        // true only when that parse succeeds and gives an instant before now, and false when
        // parsing fails.
        boolean isToddy = beforeToday("" + mList.get(position).getCreateTime(),"yyyy.MM.dd",false);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // createTime is used as epoch milliseconds, since SimpleDateFormat.format accepts a Number
        // and renders it in the default time zone as yyyy-MM-dd HH:mm:ss.
        Long tiem = new Long(mList.get(position).getCreateTime());

        String date = format.format(tiem);

        // In the short form, splitting on the space drops the date part and splitting on colons
        // drops the seconds, so a clock part of 09:05:30 is shown as 09:05. The length check falls
        // back to the whole string if no space is present.
        if (isToddy){

            String[] split = date.split(" ");

            if (split.length > 1){
                String[] split2 = split[1].split(":");
                holder.notification_message_time.setText(split2[0] + ":" + split2[1]);
            }else {
                holder.notification_message_time.setText("" + date);
            }
        }else {
            holder.notification_message_time.setText("" + date);
        }

        holder.notification_message_title.setText("" + mList.get(position).getTitle());

        holder.notification_message_content.setText("" + mList.get(position).getMessage());

        // A null or empty image path hides the image view with GONE so the row collapses. VISIBLE
        // is set again explicitly because a recycled row may still carry GONE from an earlier
        // message.
        if (mList.get(position).getImgUrl() != null && !mList.get(position).getImgUrl().equals("")){

            holder.notification_message_iv.setVisibility(View.VISIBLE);

            if (mList.get(position).getImgUrl().indexOf("http://") == -1) {

                GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST +mList.get(position).getImgUrl() , holder.notification_message_iv);

            }else {

                GlideUtils.loadImage(mContext, mList.get(position).getImgUrl(),holder.notification_message_iv);

            }
        }else {
            holder.notification_message_iv.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = holder;

        // The handler is attached only if a listener is registered at bind time. finalViewHolder
        // exists so that the anonymous class can capture a final reference to the holder.
        if (mOnItemClickLitener != null){
            holder.ll_notification_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(finalViewHolder.ll_notification_message, position);
                }
            });
        }


        return convertView;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 按给定格式解析日期，判断是否早于当前时间；解析失败时返回默认值
     */
    public boolean beforeToday(String ageString,String model,boolean defaultVaule){

        SimpleDateFormat sdf = new SimpleDateFormat(model);

        Date today = new Date();

        try{
            // Any exception from building the pattern or parsing is caught and ignored, which
            // leaves the caller's default as the result; no exception reaches the caller.
            defaultVaule = sdf.parse(ageString).before(today);
        }catch(Exception e){}

        return defaultVaule;

    }


    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    public class ViewHolder{
        TextView notification_message_time;
        TextView notification_message_title;
        TextView notification_message_content;
        ImageView notification_message_iv;
        LinearLayout ll_notification_message;
    }
}
