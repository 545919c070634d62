/*
 * Shows live sessions (LiveBean) in a RecyclerView. Each row has the host's avatar and nickname, a
 * playback or live badge, the cover image, address, subject and a sold-order count. Taps on the
 * row's main layout go to OnItemClickLitener with that layout and the row position. The caller's
 * list is kept by reference, and every bind reads the bean from it again.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class HomePageLiveRecyAdapter extends RecyclerView.Adapter<HomePageLiveRecyAdapter.MyViewHolder> {

    private Context mContext;
    private List<LiveBean> mList;
    /**
     * The inflater is created once from the context in the constructor and reused for every row.
     */
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;

    public HomePageLiveRecyAdapter(Context mContext, List<LiveBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.my_zb_live_adapter_layout,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if(StringUtils.isBlank(mList.get(position).getUserDTO().getIcon())){
            Glide.with(mContext)
                    .load("http://static.example/default_icon.png")
                    .into(holder.my_liveImgHead);
        }else if (mList.get(position).getUserDTO().getIcon().indexOf("http://")>-1) {
            Glide.with(mContext)
                    .load(mList.get(position).getUserDTO().getIcon())
                    .into(holder.my_liveImgHead);
        }else {
            Glide.with(mContext)
                    .load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getUserDTO().getIcon())
                    .into(holder.my_liveImgHead);
        }
        // A getIsVod value of 1 selects the playback badge, and any other value, including 0,
        // selects the live badge. The background is set in both branches so that a recycled row
        // shows the right badge.
        if(mList.get(position).getIsVod() == 1){
            holder.liveImgRight.setBackgroundResource(R.drawable.live_right_img_playback);
        }else {
            holder.liveImgRight.setBackgroundResource(R.drawable.live_right_img_live);
        }
        // The cover path is always treated as relative and put after ZZHT_URL_TEST.
        Glide.with(mContext)
                .load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getCoverImagePath())
                .into(holder.my_liveImgIcon);
        holder.my_liveTextName.setText(mList.get(position).getUserDTO().getNickname());
        holder.my_liveTextAdddress.setText(mList.get(position).getAddress());
        holder.my_liveTextContent.setText(mList.get(position).getSubject());
        holder.my_liveButRemind.setText("已售"+mList.get(position).getOrderQuantity()+"单");

        /** 扩展内容监听器 */
        if (mOnItemClickLitener != null){
            // The listener is attached only if one was set before this row was bound. The tap
            // reports the position captured at bind time rather than the row's current one.
            holder.liveLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.liveLin, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView my_liveImgHead;

        private TextView my_liveTextName,
                my_liveTextAdddress,
                my_liveTextContent,
                my_liveTextNum,
                my_liveButRemind;
        private ImageView my_liveImgIcon,liveImgRight;
        private LinearLayout liveLin;



        public MyViewHolder(View itemView) {
            super(itemView);
            my_liveImgHead = (CircleImageView) itemView.findViewById(R.id.my_live_img_head);
            my_liveTextName = (TextView) itemView.findViewById(R.id.my_live_text_name);
            my_liveTextAdddress = (TextView) itemView.findViewById(R.id.my_live_text_address);
            my_liveTextContent = (TextView) itemView.findViewById(R.id.my_live_text_content);
            my_liveTextNum = (TextView) itemView.findViewById(R.id.my_live_text_num);
            my_liveButRemind = (TextView) itemView.findViewById(R.id.my_live_but_remind);
            my_liveImgIcon = (ImageView) itemView.findViewById(R.id.my_live_img_icon);
            liveImgRight = (ImageView) itemView.findViewById(R.id.zblive_img_right);
            liveLin = (LinearLayout) itemView.findViewById(R.id.zb_all_live_lin);
        }
    }

}
