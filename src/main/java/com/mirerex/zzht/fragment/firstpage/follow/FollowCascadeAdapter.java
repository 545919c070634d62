/*
 * Shows a list of LiveBean items as cards built from item_video_list, filling in the title,
 * address, user name, cover image and user head image. Each card's title height is its layout
 * height plus a random 0 to 7 pixel offset, so cards next to each other differ in height.
 * FollowHolder reads the title's layout height once, when the holder is created. Every bind then
 * starts again from that stored base, not from the height the last bind left behind. One Random is
 * shared by all binds, so a card may get a different offset each time it is bound again.
 */
package com.mirerex.zzht.fragment.firstpage.follow;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;
import java.util.Random;

public class FollowCascadeAdapter extends RecyclerView.Adapter<FollowCascadeAdapter.FollowHolder> {

    private Context mContext;
    private List<LiveBean> mDatas;
    /**
     * A single generator is used for every bind, so rebinding the same position after scrolling
     * usually gives it a new height.
     */
    private Random mRandom;

    /**
     * The list is kept by reference, not copied, so later changes to it show up once the
     * RecyclerView is notified.
     */
    public FollowCascadeAdapter(List<LiveBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mRandom = new Random();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes are not resolved
        // against the RecyclerView.
        View v = View.inflate(mContext, R.layout.item_video_list, null);
        FollowHolder followHolder = new FollowHolder(v);
        return followHolder;
    }


    @Override
    public void onBindViewHolder(FollowHolder holder, int position) {
        // The position always lies in 0..getItemCount()-1, which is mDatas.size() here.
        final LiveBean itemBean = mDatas.get(position);

        //标题高度随机增加0~7，形成错落效果
        int temp = mRandom.nextInt(8);

        holder.tvTitle.setText(itemBean.getSubject());
        ViewGroup.LayoutParams layoutParams = holder.tvTitle.getLayoutParams();
        // The height is set from the holder's original height on every bind, so a recycled holder
        // does not keep growing. A height of WRAP_CONTENT (-2) or MATCH_PARENT (-1) is left as is.
        if (holder.titleBaseHeight >= 0) {
            // Example: a base height of 120 px and temp 5 gives 125 px, and the next bind of this
            // holder starts again from 120.
            layoutParams.height = holder.titleBaseHeight + temp;
            holder.tvTitle.setLayoutParams(layoutParams);
        }

        holder.tvContryName.setText(itemBean.getAddress());
        // An item without a user shows an empty name and no head image.
        if (itemBean.getUserDTO() != null) {
            holder.tvUserName.setText(itemBean.getUserDTO().getUsername());
        } else {
            holder.tvUserName.setText("");
        }
        holder.tvWatchNum.setText("116");

        itemBean.getType();

        // The cover is requested on every bind, so a recycled card switches to the new item's
        // image.
        GlideUtils.loadImage(mContext, itemBean.getCoverImagePath(), holder.ivBigIcon);
        if (itemBean.getUserDTO() != null) {
            GlideUtils.loadHeadImage(mContext, itemBean.getUserDTO().getIcon(), holder.ivUserIcon);
        } else {
            holder.ivUserIcon.setImageDrawable(null);
        }

        holder.getAdapterPosition();

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.llItemUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs and mDatas.get is never reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    class FollowHolder extends RecyclerView.ViewHolder {

        ImageView ivBigIcon;
        ImageView ivVideoType;
        TextView tvTitle;
        LinearLayout llItemAddress;
        CircleImageView ivContryIcon;
        TextView tvContryName;
        RelativeLayout rlItem;
        LinearLayout llItemUser;
        CircleImageView ivUserIcon;
        TextView tvUserName;
        TextView tvWatchNum;
        int titleBaseHeight;

        FollowHolder(View itemView) {
            super(itemView);

            ivBigIcon = (ImageView) itemView.findViewById(R.id.iv_video_big_logo);
            ivVideoType = (ImageView) itemView.findViewById(R.id.tv_video_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_video_product_title);
            // This must be read here, before any bind has changed the height; otherwise the base
            // would already include an earlier random offset.
            titleBaseHeight = tvTitle.getLayoutParams().height;

            ivContryIcon = (CircleImageView) itemView.findViewById(R.id.iv_contry_logo);
            tvContryName = (TextView) itemView.findViewById(R.id.tv_contry_name);
            ivUserIcon = (CircleImageView) itemView.findViewById(R.id.iv_user_logo);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvWatchNum = (TextView) itemView.findViewById(R.id.tv_watch_num);

            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item_area);
            llItemUser = (LinearLayout) itemView.findViewById(R.id.ll_item_user);
            llItemAddress = (LinearLayout) itemView.findViewById(R.id.ll_item_contry);


        }
    }


}
