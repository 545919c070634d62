/*
 * Fills rows of an upcoming-live list from PreviewBean items: host avatar, cover, nickname,
 * address, subject, subscriber count, a countdown to the start time, and a remind button whose
 * text and background follow the subscription flag. Taps on the remind button go to the callback
 * registered with setOnItemClickLitener, together with the row position. That callback must be set
 * before any remind button is tapped, because the click handler calls it directly. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.Calendar;
import java.util.List;

public class MyNewPreViewAdapter extends BaseAdapter{
    Context mContext;
    List<PreviewBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    public MyNewPreViewAdapter(Context mContext,List<PreviewBean> mList){
        this.mContext=mContext;
        this.mList = mList;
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
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.preview_zball2_adapter,null);
            holder.preImgHead=        (CircleImageView) convertView.findViewById(R.id.pre_img_head);
            holder.preTextName=        (TextView) convertView.findViewById(R.id.pre_text_name);
            holder.preTextAdddress=    (TextView) convertView.findViewById(R.id.pre_text_address);
            holder.preTextContent=    (TextView) convertView.findViewById(R.id.pre_text_content);
            holder.preTextNum=        (TextView) convertView.findViewById(R.id.pre_text_num);
            holder.preCountTime=    (CountdownView) convertView.findViewById(R.id.pre_count_time);
            holder.preButRemind=    (Button) convertView.findViewById(R.id.pre_but_remind);
            holder.preImgIcon=        (ImageView) convertView.findViewById(R.id.pre_img_icon);

            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Blank icons load a fixed remote default image rather than a local drawable; getUserDTO()
        // must be non-null for every bean.
        if(StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())){
            Glide.with(mContext).load("http://images.example/default_icon.png").into(holder.preImgHead);
        }else{
            // indexOf matches a scheme anywhere in the string; other values are treated as
            // server-relative and prefixed with ZZHT_URL_TEST.
            if(mList.get(position).getUserDTO().getIcon().indexOf("http://")!=-1||mList.get(position).getUserDTO().getIcon().indexOf("https://")!=-1){
                Glide.with(mContext).load(mList.get(position).getUserDTO().getIcon()).into(holder.preImgHead);
            }else{
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getUserDTO().getIcon()).into(holder.preImgHead);
            }
        }
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getCoverImagePath()).into(holder.preImgIcon);

        holder.preTextName.setText(mList.get(position).getUserDTO().getNickname());
        holder.preTextAdddress.setText(mList.get(position).getAddress());
        holder.preTextContent.setText(mList.get(position).getSubject());
        // The subscriber count is followed by a fixed suffix, e.g. 12 gives 12人已预约.
        holder.preTextNum.setText(mList.get(position).getSubsNumber()+"人已预约");
        // Logs the subscription flag under the tag sssd on every bind.
        Log.i("sssd",mList.get(position).getIsSubscribe()+"这是是否预约");
        // Only flags 1 and 0 change the button: 1 shows the subscribed text on
        // textview_biankuang_hui, and 0 shows the remind text on textview_biankuang_fen; any other
        // value keeps what the row already had.
        if(mList.get(position).getIsSubscribe()==1){//已预约
            holder.preButRemind.setText("已预约");
            holder.preButRemind.setBackgroundResource(R.drawable.textview_biankuang_hui);
        }else if(mList.get(position).getIsSubscribe()==0){//没有预约
            holder.preButRemind.setText("直播提醒");
            holder.preButRemind.setBackgroundResource(R.drawable.textview_biankuang_fen);
        }

        // Current time in milliseconds since the epoch, the unit the subtraction below works in.
        long now = Calendar.getInstance().getTimeInMillis();//获取当前时间（时间戳格式）
        // The countdown runs for the milliseconds left until getStartTime(), e.g. a start 90000 ms
        // after now counts down from 1 min 30 s; it restarts on every bind, so a recycled row
        // counts for its new item.
        holder.preCountTime.start(mList.get(position).getStartTime()-now);
        // Copied into a final local so the anonymous click listener can capture it.
        final ViewHolder finalHolder = holder;
        holder.preButRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the button and the position captured when this row was bound.
                mOnItemClickLitener.onItemClick(finalHolder.preButRemind, position);
            }
        });

        holder.preImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }
    /**
     * 设置预约提醒按钮的点击监听
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 预约提醒按钮点击回调
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int posotion);
    }
    /**
     * The fields are private but still reachable from getView, because the class is nested inside
     * the adapter.
     */
    public class ViewHolder {
        private CircleImageView preImgHead;
        private ImageView preImgIcon;
        private TextView preTextName;
        private TextView preTextAdddress;
        private TextView preTextContent;
        private TextView preTextNum;
        private CountdownView preCountTime;
        private Button preButRemind;
    }
}
