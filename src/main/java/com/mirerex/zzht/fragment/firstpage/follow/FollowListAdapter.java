/*
 * Binds LiveBean items into feed rows, each with an author header, a cover image as wide as the
 * screen, a coupon icon, a horizontal list of the item's goods, a video-type label and a view
 * count. Clicks on the cover, the author header and the follow button are passed to the
 * OnItemClickListener registered by the host, along with the bean and its bind-time position. The
 * follow button is hidden when the author's id equals mUserId, which comes from MySelfInfo at
 * construction or from setUserId. After changing a follow state, the host calls
 * refreshFollowState, which updates the bean and redraws the list. mOrderSourceId is copied into
 * each nested goods adapter when a row is bound, so it should be set before the rows bind.
 */
package com.mirerex.zzht.fragment.firstpage.follow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.LiveBomGoodsAdapter;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页面适配器
 */
public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;  //头布局区域
    //视频类型
    private static final int VIDEO_TYPE_LIVE = 0;        //正在直播
    private static final int VIDEO_TYPE_PLAY = 2;        //直播回放
    private static final int VIDEO_TYPE_SHORT_VIDEO = 3; //短视频

    private Context mContext;
    private List<LiveBean> mList;
    /**
     * The 350 is only a starting value: the constructor replaces it with the screen width, which
     * is then used as the cover width in pixels.
     */
    private int mScreenWidth = 350;//屏幕宽度
    private OnItemClickListener mOnClickListener;
    private int mOrderSourceId;

    private View mHeaderView;
    /**
     * This is compared as an integer with each author's id. Empty or null means no id, and then
     * the follow button is shown for every author.
     */
    private String mUserId;

    public FollowListAdapter(Context context, List<LiveBean> list) {

        this.mContext = context;
        this.mList = list;
        this.mScreenWidth = JsonScreenUtils.getScreenWidth(context);
        mUserId = MySelfInfo.getInstance().getId();

    }

    /**
     * Rows already on screen keep their old button state until they are bound again.
     */
    public void setUserId(String userId) {
        this.mUserId = userId;
    }


    /**
     * The position indexes mList, and that item must have a non-null user. The whole list is
     * redrawn, not just this row.
     */
    public void refreshFollowState(int position, int isFollow) {
        mList.get(position).getUserDTO().setIsFollow(isFollow);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * Each row reads this value only while it is being bound, so rows bound earlier keep the old
     * value until they are rebound.
     */
    public void setOrderSourceId(int orderSourceId) {
        this.mOrderSourceId = orderSourceId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes are not resolved
        // against the RecyclerView.
        View v = View.inflate(mContext, R.layout.item_follow_list_adapter, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        //item位置
        final int pos = position;
        final LiveBean liveBean = mList.get(pos);
        if (viewHolder != null) {

            if (liveBean.getUserDTO() != null) {
                int role = liveBean.getUserDTO().getRole();
                // Role 0 hides the author header. The follow button's visibility is worked out
                // again further down.
                viewHolder.liveLinTop.setVisibility(role == 0 ? View.GONE : View.VISIBLE);
                viewHolder.tvFollowBt.setVisibility(viewHolder.liveLinTop.getVisibility());
                GlideUtils.loadHeadImage(mContext, liveBean.getUserDTO().getIcon(), viewHolder.liveImgHead);

                if (StringUtils.isBlank(liveBean.getUserDTO().getNickname())) {
                    viewHolder.liveTextName.setText("");
                } else {
                    viewHolder.liveTextName.setText(liveBean.getUserDTO().getNickname());
                }
            } else {
                // With no user, the row shows the default head image and an empty name.
                viewHolder.liveImgHead.setImageResource(R.drawable.kefuimghead);
                viewHolder.liveTextName.setText("");
            }
            ViewGroup.LayoutParams para = viewHolder.liveImgIcon.getLayoutParams();
            // The cover width is set to the screen width on every bind, so the width is the same
            // whatever the recycled view had.
            para.width = mScreenWidth;
            viewHolder.liveImgIcon.setLayoutParams(para);
            // The image URL is the ZZHT_URL_TEST prefix joined with the item's relative cover
            // path. The same drawable serves as placeholder and as error image.
            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.liveImgIcon);
            // Only the value 1 shows the gift icon; any other value hides it.
            if (liveBean.getIsHaveCoupon() == 1) {
                viewHolder.iv_gift_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_gift_icon.setVisibility(View.GONE);
            }


            //是否关注按钮显示与否
            if (liveBean.getUserDTO() != null) {
                if (!TextUtils.isEmpty(mUserId)) {
                    // mUserId is parsed as an integer and compared with the author's id. Example:
                    // with mUserId "42", author 42 hides the button and author 7 shows it.
                    if (liveBean.getUserDTO().getUserId() != Integer.valueOf(mUserId)) {
                        viewHolder.tvFollowBt.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvFollowBt.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tvFollowBt.setVisibility(View.VISIBLE);
                }
                // Zero shows the "关注" label; any other value shows "已关注".
                int isFollow = liveBean.getUserDTO().getIsFollow();
                if (isFollow == 0) {
                    viewHolder.tvFollowBt.setText("关注");
                } else {
                    viewHolder.tvFollowBt.setText("已关注");
                }
            } else {
                viewHolder.tvFollowBt.setVisibility(View.GONE);
            }

            //热卖商品
            viewHolder.live_text_name_title.setText(liveBean.getSubject() + "");
            // The goods are copied into a new list. If the item has no goods, this list stays
            // empty and the nested list is hidden.
            List<GoodsEntity> timeGoodsList = new ArrayList<>();
            if (liveBean.getGoods() != null) {
                int goodsNum = liveBean.getGoods().size();
                for (int i = 0; i < goodsNum; i++) {
                    timeGoodsList.add(liveBean.getGoods().get(i));
                }

            }
            // A new layout manager and a new goods adapter are made on each bind, so the nested
            // list always shows this item's goods and never the recycled row's.
            LinearLayoutManager evalLayoutManager = new LinearLayoutManager(mContext);
            evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.live_goods_recycleview.setLayoutManager(evalLayoutManager);
            LiveBomGoodsAdapter liveHeadRecyAdapter = new LiveBomGoodsAdapter(mContext, timeGoodsList, 2, liveBean);
            liveHeadRecyAdapter.setOrderSourceId(mOrderSourceId);
            viewHolder.live_goods_recycleview.setAdapter(liveHeadRecyAdapter);
            if (timeGoodsList.size() > 0) {
                viewHolder.live_goods_recycleview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.live_goods_recycleview.setVisibility(View.GONE);
            }


            //判断视频类型，进行相应处理
            final int videoType = liveBean.getType();
            // For any other value the label is left as-is, so a recycled row can show the previous
            // item's text.
            switch (videoType) {
                case VIDEO_TYPE_LIVE:
                    viewHolder.tvVideoType.setText("直播");
                    break;
                case VIDEO_TYPE_PLAY:
                    viewHolder.tvVideoType.setText("回放");
                    break;

                case VIDEO_TYPE_SHORT_VIDEO:
                    viewHolder.tvVideoType.setText("短视频");
                    break;

                default:
                    break;
            }

            // Building a string here makes setText take it as text. A bare int would be treated as
            // a string resource id.
            viewHolder.tvWatchNum.setText("" + liveBean.getViewNum());

            // Each bind replaces the previous listener. The click reads mOnClickListener when it
            // happens, so with no listener set the click does nothing.
            viewHolder.liveImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onVideoClick(videoType, liveBean, pos);
                    }
                }
            });

            viewHolder.liveLinTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onUserClick(liveBean, pos);
                    }
                }
            });

            viewHolder.tvFollowBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onFollowClick(liveBean, pos);
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linView, liveLinTop, liveLinBom;
        private ImageView liveImgRight, liveImgIcon, iv_gift_icon;
        private CircleImageView liveImgHead;
        private TextView liveTextNum, liveTextName, tvWatchNum, live_text_name_title, live_country_img, tvFollowBt, tvVideoType;
        private RecyclerView live_goods_recycleview;


        public ViewHolder(View itemView) {
            super(itemView);
            linView = (LinearLayout) itemView.findViewById(R.id.live_fmlist_lin);
            liveImgHead = (CircleImageView) itemView.findViewById(R.id.live_img_head);
            liveTextName = (TextView) itemView.findViewById(R.id.live_text_name);
            tvWatchNum = (TextView) itemView.findViewById(R.id.tv_video_watch_num);

            liveImgIcon = (ImageView) itemView.findViewById(R.id.live_img_icon);
            liveLinBom = (LinearLayout) itemView.findViewById(R.id.live_go_details);
            liveLinTop = (LinearLayout) itemView.findViewById(R.id.live_lin_top);
            live_goods_recycleview = (RecyclerView) itemView.findViewById(R.id.live_goods_recycleview);
            live_text_name_title = (TextView) itemView.findViewById(R.id.live_text_name_title);
            tvFollowBt = (TextView) itemView.findViewById(R.id.tv_item_follow_bt);
            iv_gift_icon = (ImageView) itemView.findViewById(R.id.iv_live_item_gift_icon);
            tvVideoType = (TextView) itemView.findViewById(R.id.tv_follow_list_video_type);
        }
    }

    /**
     * Every callback receives the bound bean and its bind-time position. onVideoClick also
     * receives the raw type value, which may be one of the VIDEO_TYPE constants.
     */
    public interface OnItemClickListener {

        void onFollowClick(LiveBean liveBean, int videoPosition);

        void onUserClick(LiveBean data, int videoPosition);

        void onVideoClick(int videoType, LiveBean liveBean, int videoPosition);
    }

    /**
     * This can be set or replaced at any time, because the click handlers read the field when the
     * click happens. Passing null turns off all three callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


}
