/*
 * Binds each FansBean to a row. The follower's avatar and nickname are shown when a follower
 * entity is present; otherwise a fixed default head image and an empty name are shown. The bean's
 * create time is shown as a day. Rows are recycled through a ViewHolder in the view tag, and one
 * SimpleDateFormat instance formats every row.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.FansBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * My fans: avatar, nickname and the day they followed me; the list's item click opens a chat
 * with the fan.
 */
public class MyFansAdapter extends BaseAdapter {

    private Context mContext;
    private List<FansBean> mList;
    /**
     * Created once per adapter and reused for each row. It formats in the device's default time
     * zone as four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");

    public MyFansAdapter(Context context, List<FansBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_fans_item, parent, false);
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.my_fans_item_img_head);
            holder.textName = (TextView) convertView.findViewById(R.id.my_fans_item_text_name);
            holder.textTime = (TextView) convertView.findViewById(R.id.my_fans_item_text_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FansBean bean = mList.get(position);
        FansBean.FollowerEntity follower = bean.getFollower();
        if (follower != null) {
            // The avatar loads through GlideUtils' head-image loader into the round
            // CircleImageView.
            GlideUtils.loadHeadImage(mContext, follower.getIcon(), holder.imgHead);
            holder.textName.setText(follower.getNickname() == null ? "" : follower.getNickname());
        } else {
            // Both views are reset so a recycled row never keeps the previous fan's face or name.
            holder.imgHead.setImageResource(R.drawable.kefuimghead);
            holder.textName.setText("");
        }
        // new Date treats createTime as milliseconds since the epoch. A value of 0 counts as
        // unknown and shows nothing rather than the epoch day.
        holder.textTime.setText(bean.getCreateTime() == 0 ? "" : mFormat.format(new Date(bean.getCreateTime())));
        return convertView;
    }

    private class ViewHolder {
        CircleImageView imgHead;
        TextView textName;
        TextView textTime;
    }
}
