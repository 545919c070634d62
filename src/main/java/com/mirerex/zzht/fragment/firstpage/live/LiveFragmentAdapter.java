/*
 * Binds LiveBean rows for the home live feed and turns a tap into a player launch. convert picks
 * its binding from the layout id given at construction, and a row tap goes to onItemClick.
 * onItemClick copies the item's host, room and cover data into the static CurLiveInfo, then uses
 * the item's type to pick one of three start methods. Each start method records the position in
 * MySelfInfo, sets the play URL and passes its intent through dealOrderSource before starting the
 * screen.
 */
package com.mirerex.zzht.fragment.firstpage.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.LiveBomGoodsAdapter;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.fragment.firstpage.recommend.RecommendAdapter;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播的Adapter
 */
public class LiveFragmentAdapter extends CommonAdapter<LiveBean> {

    /**
     * Set once in the constructor and switched on in convert, so every row of one adapter is bound
     * the same way.
     */
    private int layoutId;

    /**
     * Used to launch screens, for the slide transition and for the analytics event; image loading
     * and saveSourceData use the base class's mContext instead.
     */
    private Activity activity;
    private RecommendAdapter.OnItemClickListener mItemClickListener;

    /**
     * Values of LiveBean.getType(). Types 0 and 2 pick the live and playback icons and screens;
     * convert shows the short-video icon for any other value, but onItemClick launches only for 3.
     */
    private static final int VIDEO_TYPE_LIVE = 0;
    private static final int VIDEO_TYPE_PLAY = 2;
    private static final int VIDEO_TYPE_SHORT_VIDEO = 3;



    public LiveFragmentAdapter(Context context, Activity activity, int layoutId, List<LiveBean> list) {
        super(context, layoutId, list);
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final LiveBean s, int position) {
        // The item_home_live case has no break and continues into item_home_live_list, so those
        // rows also get the location, title, viewer count, cover and row-click binding below.
        switch (layoutId) {
            case R.layout.item_home_live:
                final TextView name = (TextView) holder.getView(R.id.tv_name);
                final ImageView ivIcon = holder.getView(R.id.iv_icon);
                int videoType = s.getType();
                // The live badge is visible only for type 0.
                holder.setVisible(R.id.tv_video_type_live, videoType == VIDEO_TYPE_LIVE);
                int videoTypeRes;
                if (videoType == VIDEO_TYPE_LIVE) {
                    videoTypeRes = R.mipmap.icon_live;
                } else if (videoType == VIDEO_TYPE_PLAY) {
                    videoTypeRes = R.mipmap.icon_play_back;
                } else {
                    videoTypeRes = R.mipmap.icon_short_video;
                }
                holder.setImageResource(R.id.tv_video_type, videoTypeRes);
                final UserDTOEntity userDTO = s.getUserDTO();
                // Without a user the name is blanked and the bundled head image is shown, so a
                // recycled row does not keep the previous host's face and name.
                if (userDTO != null) {
                    name.setText(userDTO.getNickname());
                    GlideUtils.displayCricleImage(mContext, s.getUserDTO().getIcon(), ivIcon);
                    // The name and the avatar both open the host's page through startUserActivity.
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startUserActivity(userDTO);
                        }
                    });
                    ivIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startUserActivity(userDTO);
                        }
                    });
                } else {
                    name.setText("");
                    ivIcon.setImageResource(R.drawable.kefuimghead);
                }
                // Each bind makes a fresh copy of the goods. Null goods give an empty list, which
                // hides the strip below.
                List<GoodsEntity> timeGoodsList = new ArrayList<>();
                if (s.getGoods() != null) {
                    int goodsNum = s.getGoods().size();
                    for (int j = 0; j < goodsNum; j++) {
                        timeGoodsList.add(s.getGoods().get(j));
                    }
                }

                // A new horizontal layout manager and goods adapter are attached on every bind,
                // and the goods adapter is given the live id as its order source.
                LinearLayoutManager evalLayoutManager = new LinearLayoutManager(mContext);
                evalLayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL);
                RecyclerView view = (RecyclerView) holder.getView(R.id.recycler_view);
                view.setLayoutManager(evalLayoutManager);
                LiveBomGoodsAdapter liveHeadRecyAdapter = new LiveBomGoodsAdapter(mContext, timeGoodsList, 2, s);
                liveHeadRecyAdapter.setOrderSourceId(s.getLiveId());
                view.setAdapter(liveHeadRecyAdapter);
                if (timeGoodsList.size() > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

            case R.layout.item_home_live_list:
                holder.setText(R.id.tv_location, "" + s.getAddress());
                holder.setText(R.id.tv_title, "" + s.getSubject());
                // The viewer count is followed by a suffix, e.g. 1200 shows as "1200观看".
                holder.setText(R.id.tv_live_number, s.getViewNum() + "观看");
                ImageView imgBg = holder.getView(R.id.iv_bg);
                // The index of the first list element equal to s, taken at bind time. A tap passes
                // it to onItemClick, which reads the item back from the list.
                final int pos = getDatas().indexOf(s);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(pos);
                    }
                });
                // The cover path is appended to the ZZHT_URL_TEST base.
                String imgPath = ZzhtConstants.ZZHT_URL_TEST + s.getCoverImagePath();
                GlideUtils.loadImage(mContext, imgPath, imgBg);
                break;

        }
    }

    public void setItemClickListener(RecommendAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private void startUserActivity(final UserDTOEntity userDTO) {
        if (userDTO != null) {
            MobclickAgent.onEvent(activity, "shop_btn");
            Intent intent = new Intent(activity, UserLookMerchantsActivity.class);
            intent.putExtra("lookUserId", String.valueOf(userDTO.getUserId()));
            CurLiveInfo.setHostID("" + userDTO.getUserId());
            CurLiveInfo.setHostName("" + userDTO.getNickname());
            if (StringUtils.isBlank(userDTO.getIcon())) {
                CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
            } else {
                if (!userDTO.getIcon().contains("http://")) {
                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + userDTO.getIcon());
                } else {
                    CurLiveInfo.setHostAvator("" + userDTO.getIcon());
                }
            }
            intent.putExtra("strZBType", "ygzb");
            // Tags the intent and persists ORDER_SOURCE_SHOP, using the user id as the source id.
            dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHOP, userDTO.getUserId());
            activity.startActivity(intent);
        }
    }

    /**
     * Does nothing when position is at or past the end of the list. Host fields are refreshed only
     * when the item has a user; otherwise CurLiveInfo keeps the host from an earlier tap. Sales
     * count, address, live id, room, chat id and cover URL are written whether or not there is a
     * user, and all of this happens before a start method runs.
     */
    public void onItemClick(final int position) {
        if (getDatas().size() > position) {
            final LiveBean liveBean = getDatas().get(position);
            UserDTOEntity userDTO = liveBean.getUserDTO();
            if (userDTO != null) {
                CurLiveInfo.setHostID("" + liveBean.getUserDTO().getUserId());
                CurLiveInfo.setHostName("" + liveBean.getUserDTO().getNickname());
                if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {
                    CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                } else {
                    if (!liveBean.getUserDTO().getIcon().contains("http://")) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon());
                    } else {
                        CurLiveInfo.setHostAvator(liveBean.getUserDTO().getIcon());
                    }
                }
            }

            CurLiveInfo.setYishou("" + liveBean.getOrderQuantity());
            CurLiveInfo.setAddress("" + liveBean.getAddress());
            CurLiveInfo.setLiveId("" + liveBean.getLiveId());
            CurLiveInfo.setRoomNum(liveBean.getRoomId());
            CurLiveInfo.setImID(liveBean.getChatId());

            String imgurl = ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath();
            CurLiveInfo.setImgurl(imgurl);
            // Types other than 0, 2 and 3 fill CurLiveInfo but launch nothing.
            int type = liveBean.getType();
            switch (type) {
                case VIDEO_TYPE_LIVE: //观看直播

                    startLiveActivity(position,liveBean);
                    break;
                case VIDEO_TYPE_PLAY: //观看回放
                    startPlayBackActivity(position, liveBean);
                    break;
                case VIDEO_TYPE_SHORT_VIDEO: //观看短视频
                    startShortVideoActivity(position, liveBean);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * start the Activity of  live
     */
    private void startLiveActivity(int position, LiveBean liveBean) {
        //观看直播
        MySelfInfo.getInstance().setPos(position);
        MySelfInfo.getInstance().setLiveFM_num(0);
        // Without a stream, the play URL left in CurLiveInfo from an earlier launch stays in
        // place; with one, the RTMP URL replaces it.
        if (liveBean.getStream() != null) {
            CurLiveInfo.setPlayUrl(liveBean.getStream().getRtmpPlayhUrl());
        }
        Intent intent = new Intent(activity, LiveTwoPlayActivity.class);
        intent.putExtra("id_status", 0);
        intent.putExtra("liveId", "" + liveBean.getLiveId());
        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_LIVE, liveBean.getLiveId());
        activity.startActivity(intent);
        // overridePendingTransition is called after startActivity so that the slide animation
        // applies to this launch.
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * start the Activity of 回放
     */
    private void startPlayBackActivity(int position, LiveBean liveBean) {
        // Same steps as the live path, but it also sets MySelfInfo's id status to 0, uses the
        // stream's playback URL and adds a "ways" extra of "live".
        MySelfInfo.getInstance().setPos(position);
        MySelfInfo.getInstance().setLiveFM_num(0);
        MySelfInfo.getInstance().setIdStatus(0);
        if (liveBean.getStream() != null) {
            CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
        }
        Intent intent = new Intent(activity, PlayBackActivity.class);
        intent.putExtra("id_status", 0);
        intent.putExtra("ways", "live");
        intent.putExtra("liveId", "" + liveBean.getLiveId());
        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_PLAY, liveBean.getLiveId());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 启动观看短视频的界面
     */
    private void startShortVideoActivity(int position, LiveBean liveBean) {
        // This intent carries only the order-source extras, with no id_status or liveId. The play
        // URL comes from the stream's playback URL.
        MySelfInfo.getInstance().setPos(position);
        MySelfInfo.getInstance().setLiveFM_num(0);
        if (liveBean.getStream() != null) {
            CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
        }

        Intent intent = new Intent(activity, ShortVideoPlayerActivity.class);
        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveBean.getLiveId());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * Puts the source type and id on the intent and persists them through
     * ToolFunUtil.saveSourceData. The user path passes a user id as the source id; the three
     * player paths pass the live id.
     */
    public void dealOrderSource(Intent intent, int source_type, int source_id) {
        intent.putExtra("source_type", source_type);
        intent.putExtra("source_id", source_id);
        ToolFunUtil.saveSourceData(mContext, source_type, source_id);
    }
}
