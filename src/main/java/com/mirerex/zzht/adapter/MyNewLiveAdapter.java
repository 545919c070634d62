/*
 * Fills rows of a live-stream list from LiveBean items: host avatar, cover image, nickname,
 * address, subject, an order count, and a badge that marks replay or live. Rows are recycled
 * through a ViewHolder kept in the view tag. Images load with Glide, and relative paths are
 * resolved against ZzhtConstants.ZZHT_URL_TEST.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class MyNewLiveAdapter extends BaseAdapter {
    Context mContext;
    List<LiveBean> mList;

    public MyNewLiveAdapter(Context mContext, List<LiveBean> mList) {
        this.mContext = mContext;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_zb_live_adapter_layout, null);
            holder.my_liveImgHead =         (CircleImageView) convertView.findViewById(R.id.my_live_img_head);
            holder.my_liveTextName =         (TextView) convertView.findViewById(R.id.my_live_text_name);
            holder.my_liveTextAdddress =    (TextView) convertView.findViewById(R.id.my_live_text_address);
            holder.my_liveTextContent =      (TextView) convertView.findViewById(R.id.my_live_text_content);
            holder.my_liveTextNum =            (TextView) convertView.findViewById(R.id.my_live_text_num);
            holder.my_liveButRemind =       (TextView) convertView.findViewById(R.id.my_live_but_remind);
            holder.my_liveImgIcon =            (ImageView) convertView.findViewById(R.id.my_live_img_icon);
            holder.liveImgRight =            (ImageView) convertView.findViewById(R.id.zblive_img_right);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A blank icon falls back to a local default drawable; every bean needs a non-null
        // getUserDTO(), since it is read here before any check.
        if (StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())) {
            Glide.with(mContext).load(R.drawable.kefuimghead).into(holder.my_liveImgHead);
        } else {
            if (mList.get(position).getUserDTO().getIcon().indexOf("http://") != -1
                    || mList.get(position).getUserDTO().getIcon().indexOf("https://") != -1) {
                Glide.with(mContext).load(mList.get(position).getUserDTO().getIcon()).into(holder.my_liveImgHead);
            } else {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getUserDTO().getIcon()).into(holder.my_liveImgHead);
            }
        }
        // Only getIsVod() equal to 1 gets the playback badge; every other value, including 0, gets
        // the live badge. Both branches set the background, so a recycled row never keeps the
        // previous item's badge.
        if (mList.get(position).getIsVod() == 1) {
            holder.liveImgRight.setBackgroundResource(R.drawable.live_right_img_playback);
        } else {
            holder.liveImgRight.setBackgroundResource(R.drawable.live_right_img_live);

        }
        // The cover path is always prefixed with the base constant, with no scheme check like the
        // avatar's.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getCoverImagePath()).into(holder.my_liveImgIcon);

        holder.my_liveTextName.setText(mList.get(position).getUserDTO().getNickname());
        holder.my_liveTextAdddress.setText(mList.get(position).getAddress());
        holder.my_liveTextContent.setText(mList.get(position).getSubject());
        // The order count is wrapped in a fixed prefix and suffix, e.g. a count of 5 gives 已售5单.
        holder.my_liveButRemind.setText("已售" + mList.get(position).getOrderQuantity() + "单");

        holder.my_liveImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }


    /**
     * The fields are private but still reachable from getView, because the class is nested inside
     * the adapter.
     */
    public class ViewHolder {
        private CircleImageView my_liveImgHead;
        private ImageView my_liveImgIcon;
        private ImageView liveImgRight;
        private TextView my_liveTextName;
        private TextView my_liveTextAdddress;
        private TextView my_liveTextContent;
        private TextView my_liveTextNum;
        private TextView my_liveButRemind;

    }
}
