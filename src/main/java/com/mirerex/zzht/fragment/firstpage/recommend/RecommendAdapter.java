/*
 * Shows LiveBean items as video cards in a RecyclerView, each inflated from item_video_list and
 * held in a RecommendHolder. onBindViewHolder fills a card only when the item has a user and
 * clears it otherwise. It attaches listeners that report card taps and delete taps to the
 * OnItemClickListener given through setItemClickListener. The follow flag and user id that control
 * the delete icon can be changed through setFollowData and setUserId, and are read only during a
 * bind, so changes reach a row when it is next bound.
 */
package com.mirerex.zzht.fragment.firstpage.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.view.StringUtil;

import java.util.List;
import java.util.Random;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendHolder> {

    private String TAG = RecommendAdapter.class.getSimpleName();

    private List<LiveBean> mDatas;
    private Context mContext;
    /**
     * When true, the current user's own short videos show a delete icon.
     */
    private boolean isFollowData;
    /**
     * Starts as MySelfInfo's id when the adapter is built. It is compared as text against each
     * item's numeric user id.
     */
    private String mUserId;
    private OnItemClickListener mItemClickListener;
    /**
     * Picks the placeholder and error colours on each bind, so a card's colour can differ each
     * time it is rebound.
     */
    private Random mRandom;
    private int mVideoTypeSize15;
    private int mVideoTypeSize20;
    private int mVideoTypeSize30;

    private int[] colorArray = {
            R.color.colorSendName2,
            R.color.colorNiceE,
            R.color.tms_blue,
            R.color.edit_video_txt_color_pink,
            R.color.edit_video_txt_color_yellow,
            R.color.peachpuff,
            R.color.colorGray2,
            R.color.dimgrey,
            R.color.chocolate3
    };

    /**
     * Fifteen entries, matching nextInt(15) in onBindViewHolder, which yields indexes 0 to 14.
     */
    private int[] randomColors = {
            R.color.random_color_0,
            R.color.random_color_1,
            R.color.random_color_2,
            R.color.random_color_3,
            R.color.random_color_4,
            R.color.random_color_5,
            R.color.random_color_6,
            R.color.random_color_7,
            R.color.random_color_8,
            R.color.random_color_9,
            R.color.random_color_10,
            R.color.random_color_11,
            R.color.random_color_12,
            R.color.random_color_13,
            R.color.random_color_15
    };

    public RecommendAdapter(List<LiveBean> data, Context context) {
        mDatas = data;
        mContext = context;
        mRandom = new Random();
        mUserId = MySelfInfo.getInstance().getId();
        mVideoTypeSize15 = DisplayUtil.dip2px(mContext, 15);
        mVideoTypeSize20 = DisplayUtil.dip2px(mContext, 20);
        mVideoTypeSize30 = DisplayUtil.dip2px(mContext, 30);
    }

    public void setFollowData(boolean followData) {
        isFollowData = followData;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_video_list, null);
        RecommendHolder holder = new RecommendHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, final int position) {
        final LiveBean itemBean = mDatas.get(position);
        holder.tvTitle.setText(itemBean.getSubject());
        // Rows without a user bind only the title, and the recycled view's other contents and
        // click listeners are cleared.
        if (itemBean.getUserDTO() != null) {
            int userId = itemBean.getUserDTO().getUserId();
            String country = itemBean.getAddress();
            if (TextUtils.isEmpty(country)) {
                country = "";
                holder.tvContry.setVisibility(View.GONE);
            } else {
                // Only the first word is kept when the address contains a space, e.g. "Japan
                // Tokyo" shows "Japan". A single word is shown unchanged, and an empty or null
                // address hides tvContry and sets blank text.
                String[] strings = country.split(" ");
                holder.tvContry.setVisibility(View.VISIBLE);
                if (strings.length >= 2) {
                    country = strings[0];
                }
            }
            holder.tvContry.setText(country);
            holder.tvNickName.setText(itemBean.getUserDTO().getNickname());
            holder.tvContryName.setText(country); //bottom left
            holder.tvUserName.setText(itemBean.getUserDTO().getNickname());
            holder.tvWatchNum.setText(StringUtil.getStrDesc(itemBean.getViewNum()));
            final int type = itemBean.getType();
            // The live badge shows only for type 0. The icon background is live for 0, playback
            // for 2 and short video for any other type.
            holder.tvVideoLive.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            if (type == 0) {
                holder.ivVideoType.setBackgroundResource(R.mipmap.icon_live);
            } else if (type == 2) {
                holder.ivVideoType.setBackgroundResource(R.mipmap.icon_play_back);
            } else {
                holder.ivVideoType.setBackgroundResource(R.mipmap.icon_short_video);
            }

            // Delete shows only when all three conditions hold: follow mode is on, the item's
            // owner is the current user (user id 42 becomes "42" for the string compare), and the
            // item is type 3.
            holder.ivDelete.setVisibility((isFollowData && mUserId.equals(userId+"") && type == 3)? View.VISIBLE : View.GONE);

            GlideUtils.displayCricleImage(mContext, itemBean.getUserDTO().getIcon(), holder.headerIcon);
            //计算长款，解析图片错误，占位图适应以及错误图片适应
            GlideUtils.displayBySize(mContext, holder.ivBigIcon, itemBean.getCoverImagePath(),
                    randomColors[mRandom.nextInt(15)], randomColors[mRandom.nextInt(15)],
                    itemBean.getCoverImageRatio(), holder.itemView.getWidth());
            // The user icon is loaded with an override size of 130 by 170 dp, converted to pixels.
            GlideUtils.displayCricleOverrideImage(mContext, itemBean.getUserDTO().getIcon(), holder.ivUserIcon,
                    DisplayUtil.dip2px(mContext, 130), DisplayUtil.dip2px(mContext, 170));
            // Both listeners use the position captured at bind time. The card tap reports it with
            // the item type, and the delete tap reports it with isUser false.
            final int adapterPosition = position;
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClickVideo(type, adapterPosition);
                    }
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClickElement(adapterPosition, false);
                    }
                }
            });
        } else {
            // Every view the user branch sets is reset here, including the three images and both
            // listeners, so a recycled holder shows nothing from its previous item and ignores
            // taps.
            holder.tvContry.setText("");
            holder.tvContry.setVisibility(View.GONE);
            holder.tvNickName.setText("");
            holder.tvContryName.setText("");
            holder.tvUserName.setText("");
            holder.tvWatchNum.setText("");
            holder.tvVideoLive.setVisibility(View.GONE);
            holder.ivVideoType.setBackgroundResource(0);
            holder.ivDelete.setVisibility(View.GONE);
            holder.headerIcon.setImageDrawable(null);
            holder.ivBigIcon.setImageDrawable(null);
            holder.ivUserIcon.setImageDrawable(null);
            holder.llItem.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * LiveFragmentAdapter also uses this as its listener type. onClickVideo receives an item type
     * and a position; onClickElement receives a position and a flag, which this adapter passes as
     * false from the delete icon.
     */
    public interface OnItemClickListener {
        void onClickVideo(int type, int pos);

        void onClickElement(int pos, boolean isUser);
    }

    /**
     * Looks up the card's children once per holder, so each bind reuses the stored references
     * instead of searching the view tree.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        //大图
        ImageView ivBigIcon;
        //标签状态，直播等
        ImageView ivVideoType;
        //标题
        TextView tvTitle;
        //国家的图片
        ImageView ivContryIcon;
        //国家的文字
        TextView tvContryName;
        //用户头像
        ImageView ivUserIcon;
        //用户名字
        TextView tvUserName;
        //观看次数
        TextView tvWatchNum;
        //整个Item的view
        RelativeLayout rlItem;
        //Item下左边状态view
        LinearLayout llItemUser;
        //Item下地址区域布局
        LinearLayout llItemAddress;
        //Item下右边用户区域布局
        LinearLayout llUserArea;
        //右边用户头像
        ImageView headerIcon;
        //右边下部的用户昵称
        TextView tvNickName;
        //右边下部的国家名字
        TextView tvContry;
        /**
         * Card container; its click reports the video tap.
         */
        LinearLayout llItem;

        //删除icon
        ImageView ivDelete;

        /**
         * Live badge, made visible only for type 0 items.
         */
        TextView tvVideoLive;

        RecommendHolder(View itemView) {
            super(itemView);
            ivBigIcon = itemView.findViewById(R.id.iv_video_big_logo);
            ivVideoType = itemView.findViewById(R.id.tv_video_type);
            tvTitle = itemView.findViewById(R.id.tv_video_product_title);
            ivContryIcon = itemView.findViewById(R.id.iv_contry_logo);
            tvContryName = itemView.findViewById(R.id.tv_contry_name);
            ivUserIcon = itemView.findViewById(R.id.iv_user_logo);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvWatchNum = itemView.findViewById(R.id.tv_watch_num);
            rlItem = itemView.findViewById(R.id.rl_item_area);
            llItemUser = itemView.findViewById(R.id.ll_item_user);
            llItemAddress = itemView.findViewById(R.id.ll_item_contry);
            llUserArea = itemView.findViewById(R.id.ll_item_to_shop);
            headerIcon = itemView.findViewById(R.id.iv_header_logo);
            tvNickName = itemView.findViewById(R.id.tv_item_seller_name);
            tvContry = itemView.findViewById(R.id.tv_item_contry_name);
            llItem = itemView.findViewById(R.id.ll_home_video_item);
            ivDelete = itemView.findViewById(R.id.iv_home_goods_delete);
            tvVideoLive = itemView.findViewById(R.id.tv_video_type_live);
        }
    }
}
