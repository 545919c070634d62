/*
 * Shows one tab of a paged live-stream list, loading five entries per request, with
 * pull-to-refresh, paging triggered by scrolling and, on the tab of type 0, a header with a banner
 * carousel, configured navigation images and a flash-sale strip. initView reads the navigation
 * configuration from MySelfInfo into imgList and subList. getBannerList, getLiveData and
 * initTimeGood then fetch JSON, and their callbacks pass results to handler by message code, which
 * updates newList, the adapter and the footer. startNum, isPrepared, isEnd and mList are the
 * paging state shared by the scroll listener, onRefresh and those callbacks. Clicks on list items,
 * banners and header modules go to other screens, chosen by type numbers or by keywords in names
 * and hrefs, after CurLiveInfo is filled and order-source extras are attached through
 * dealOrderSource.
 */
package com.mirerex.zzht.fragment.liveandpre;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.HomeLiveHeadGridAdapter;
import com.mirerex.zzht.adapter.LiveHeadRecyAdapter;
import com.mirerex.zzht.adapter.MyLiveAdapter;
import com.mirerex.zzht.bean.AddAdressBean;
import com.mirerex.zzht.bean.BannerBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.HAppBean;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.MainEventSelectBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.HeadBtnOnClick2;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.HeadGridOnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab page of the live list; it is its own pull-to-refresh listener, and it is also the
 * banner's click listener and item adapter, so fillBannerItem and onBannerItemClick below serve
 * mDefaultBanner.
 */
public class LiveFMListFragment extends LazyFragment implements PullToRefreshLayout.OnRefreshListener, BGABanner.OnItemClickListener, BGABanner.Adapter {
    private Context mContext;
    private PullableListView listView;
    private MyLiveAdapter adapter;
    private View view, headView, footView, imgGoneView;
    private Dialog proDialog;
    private LinearLayout proLin, linFootView, linSize,
            linHeadLinOne, linHeadLinTwo;
    private ProgressBar progressBar;
    private ImageView mIvReload, headImgOne, imgHeadOne, imgHeadTwo, imgHeadThree;
    private PullToRefreshLayout refreshableView;
    public static LiveBean liveBean = new LiveBean();
    private List<AddAdressBean> addList = new ArrayList<>();
    private List<BannerBean> mBeanList = new ArrayList<>();
    private BGABanner mDefaultBanner;
    private GridView headGridView;
    private HomeLiveHeadGridAdapter headGridAdapter;
    /**
     * mList holds only the page from the latest response and is swapped out on every success,
     * while newList is the accumulated list the adapter displays; the handler copies mList into
     * newList.
     */
    private List<LiveBean> mList = null, newList = new ArrayList<>();
    private List<GoodsEntity> timeGoodsList = new ArrayList<>();
    private TextView textBomVG, headTwoTitle;
    /**
     * startNum is the offset of the next request and moves in steps of 5; amountNum is the page
     * size; index is the tab type from the arguments and also the position in
     * LiveNewZBFragment.countryList; num counts first-page loads; ckPosttion is the list position
     * last opened by a video click.
     */
    private int startNum = 0, amountNum = 5, index = 0, num = 1, ckPosttion;
    /**
     * isPrepared marks a list request in flight so scrolling and pulling don't start a second one;
     * onclick marks that a video was opened from this tab; reloadTF makes finished requests close
     * the pull-to-refresh animation.
     */
    private boolean isPrepared = false, onclick = false, reloadTF = false;
    private List<String> views = new ArrayList<>();
    /**
     * isEnd stops scroll paging once a page comes back with fewer than 5 entries; isNet is read
     * once in onCreate.
     */
    private boolean isEnd = false, isNet;
    private List<WLPZBean> PZList = new ArrayList<>();
    private List<Imginfo> imgList = new ArrayList<>();
    private List<Imginfo> subList = new ArrayList<>();
    private Intent intent;
    private String strTimeTitle = "", strTimeType = "",
            strTimeLayout, versionName = "";
    /**
     * Static flag shared across instances; onResume only clears it.
     */
    public static boolean isClick = false;
    private RecyclerView headRecyclerView;
    private LiveHeadRecyAdapter liveHeadRecyAdapter;
    /**
     * isHApp is set when a sticky HAppBean arrives before onCreate finishes, and is consumed by
     * the first first-page load; isAuto turns true at the end of onCreate, so later HAppBean
     * events only replace bean_data.
     */
    private boolean isHApp = false;
    private HAppBean bean_data;

    private SharedPreferences ZzShare;
    private String UserName;
    /**
     * Controls whether an incoming HAppBean still counts as pending for the first-page jump.
     */
    private boolean isAuto = false;
    //订单来源相关字段
    private int country_id = 0;

    /**
     * Sticky subscriber: register in onCreate delivers any stored HAppBean at once, while isAuto
     * is still false, so that event arms isHApp; an event posted after creation only updates
     * bean_data and does not trigger the jump.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void h5toApp(HAppBean bean) {
        bean_data = bean;
        if (!isAuto) {
            isHApp = true;
        }

    }


    /**
     * Builds the tab with its type and order-source id in the arguments bundle; onCreate reads
     * both back, so instances must be made through this factory or getArguments() will be null.
     */
    public static LiveFMListFragment newInstance(int type, int country_id) {
        LiveFMListFragment tabFragment = new LiveFMListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("country_id", country_id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Reads arguments and shared configuration before any view exists; PZList taken here is what
     * initView later splits into grid icons and header images.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // type 0 is the tab that gets the header with banner, grid and flash sale, and it requests
        // every country.
        index = getArguments().getInt("type");
        country_id = getArguments().getInt("country_id");
        // Registering here, before isAuto becomes true, is what lets a sticky HAppBean set isHApp.
        EventBus.getDefault().register(this);
        versionName = GetAppVersionAndCode.getVersionName(getActivity());
        isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
        // May be null; initView then fetches it through JsonRes instead and builds no header
        // images on this pass.
        PZList = MySelfInfo.getInstance().getWlpzBeanList();
        for (int i = 0; i < 3; i++) {
            AddAdressBean addAdressBean = new AddAdressBean();
            addAdressBean.setMobile("199");
            addList.add(addAdressBean);
        }
        // From here on h5toApp no longer arms the first-page jump.
        isAuto = true;
    }

    /**
     * view is assigned before lazyLoad runs, since initView finds every child through this field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_fmlist, container, false);
        lazyLoad();
        return view;
    }

    /**
     * Builds the views before starting requests, because the request callbacks use proDialog,
     * textBomVG, adapter and refreshableView.
     */
    @Override
    protected void initData() {
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "null");
        initView();
        // Skips the fetch when the list already has entries, so a repeated initData keeps the
        // loaded pages instead of refetching.
        if (newList.isEmpty()) {
            getLiveData();
        }
        // Only the type-0 tab has a header, so only it needs banner data.
        if (index == 0) {
            getBannerList();
            mDefaultBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches banner entries for this app version; parsed beans go to mBeanList and message 15
     * builds the carousel. Network errors are ignored and JSON errors are only printed, so the
     * banner then stays empty.
     */
    private void getBannerList() {
        RequestParams requestParams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/get_banners?app_version=" + versionName;
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        mBeanList = JSON.parseArray(jsonArray.toString(), BannerBean.class);
                        // Banner views are changed in the handler, not inside the network
                        // callback.
                        handler.sendEmptyMessage(15);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * Shows the progress dialog, finds views, builds the header from configuration, attaches the
     * adapter and installs the item, reload and scroll listeners; each later request and click
     * depends on what is set up here.
     */
    private void initView() {
        // The dialog is dismissed by the list request's success or error callback.
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        if (getActivity() != null)
            proDialog.show();
        listView = (PullableListView) view.findViewById(R.id.live_fmlist_listview);
        proLin = (LinearLayout) view.findViewById(R.id.live_fmlist_lin);
        linSize = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        mIvReload = (ImageView) view.findViewById(R.id.iv_reload_icon);
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.live_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_headview, null); //liveHeadView 行为头部View
        headGridView = (GridView) headView.findViewById(R.id.live_headview_gridview);//头部的gridview

        headImgOne = (ImageView) headView.findViewById(R.id.live_headview_one_img);//头部最上面的一张图
        imgGoneView = headView.findViewById(R.id.live_headview_one_view);//头部gridview与图片之间的view
        linHeadLinOne = (LinearLayout) headView.findViewById(R.id.live_headview_linear);
        imgHeadOne = (ImageView) headView.findViewById(R.id.live_headview_lin_one);//头部图片1
        imgHeadTwo = (ImageView) headView.findViewById(R.id.live_headview_lin_two);//头部图片2
        imgHeadThree = (ImageView) headView.findViewById(R.id.live_headview_lin_three);//头部图片3
        linHeadLinTwo = (LinearLayout) headView.findViewById(R.id.live_head_lin_five);////限时抢购以上部分
        headTwoTitle = (TextView) headView.findViewById(R.id.live_headview_two_text_title);//限时抢购标题
        headRecyclerView = (RecyclerView) headView.findViewById(R.id.live_headview_recycleview);//限时抢购列表
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(getActivity());
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(evalLayoutManager);
        // Configuration entries are matched by name: "home-nav" supplies the grid icons,
        // "goods-nav" with src "1" shows the grid (any other src hides it), and "home-sub-nav"
        // supplies the header images and flash-sale settings.
        if (PZList == null) {
            PZList = JsonRes.getInstance(getActivity()).getWLPZ();
        } else {
            int size = PZList.size();
            for (int i = 0; i < size; i++) {
                if ("home-nav".equals(PZList.get(i).getName())) {
                    imgList.addAll(PZList.get(i).getImginfo());
                } else if ("goods-nav".equals(PZList.get(i).getName())) {
                    if (PZList.get(i).getSrc().equals("1")) {
                        headGridView.setVisibility(View.VISIBLE);
                    } else {
                        headGridView.setVisibility(View.GONE);
                    }
                } else if ("home-sub-nav".equals(PZList.get(i).getName())) {
                    subList.addAll(PZList.get(i).getImginfo());
                }
            }
        }
        // Must come after the loop, because it reads subList.
        initHeadTopView();
        // With no icons the grid gets no adapter; the click listener is still attached and holds
        // the same imgList reference.
        if (imgList.size() != 0) {
            headGridAdapter = new HomeLiveHeadGridAdapter(getActivity(), imgList);//头部Gridview的 上面图标
            headGridView.setAdapter(headGridAdapter);
        }
        // Positions given to the listener index straight into imgList, the same list the grid
        // adapter shows.
        headGridView.setOnItemClickListener(new HeadGridOnClick(getActivity(), imgList));//头部的Gridview的点击事件

        mDefaultBanner = (BGABanner) headView.findViewById(R.id.banner_main_default);//轮播图
        mDefaultBanner.setOnItemClickListener(this);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);//liveFootView 行为脚部View
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);

        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        // Reload icon on the empty-state view: hides it and starts again from the first page of 5
        // entries.
        mIvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linSize.setVisibility(View.GONE);
                if (getActivity() != null)
                    proDialog.show();
                startNum = 0;
                amountNum = 5;
                getLiveData();
            }
        });
        // Header is added before setAdapter, the order ListView needs on older platform versions
        // for headers to show.
        if (index == 0) {
            listView.addHeaderView(headView);//头部View
        }
        listView.addFooterView(footView);//脚部View
        // The adapter shares newList, so the handler's changes to newList appear after
        // notifyDataSetChanged.
        adapter = new MyLiveAdapter(getActivity(), newList);//自定义适配器
        adapter.setOrderSourceId(country_id);
        listView.setAdapter(adapter);//为listview设置适配器
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Merchant click: fills CurLiveInfo with the host of the clicked entry and opens the
        // merchant page with the host id as order source.
        adapter.setOnItemClickLitener(new MyLiveAdapter.OnItemClickLitener() {//商户的点击事件

            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(getActivity(), "shop_btn");
                Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
                // position is an index into newList as reported by MyLiveAdapter, not a ListView
                // position that counts the header.
                intent.putExtra("lookUserId", String.valueOf(newList.get(position).getUserDTO().getUserId()));
                CurLiveInfo.setHostID("" + newList.get(position).getUserDTO().getUserId());
                CurLiveInfo.setHostName("" + newList.get(position).getUserDTO().getNickname());
                if (StringUtils.isBlank(newList.get(position).getUserDTO().getIcon())) {
                    CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                } else if (!newList.get(position).getUserDTO().getIcon().contains("http://")) {
                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newList.get(position).getUserDTO().getIcon());
                } else {
                    CurLiveInfo.setHostAvator("" + newList.get(position).getUserDTO().getIcon());
                }
                intent.putExtra("strZBType", "ygzb");
                // Order-source extras must be added before startActivity, since the started screen
                // reads them from the intent.
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHOP, newList.get(position).getUserDTO().getUserId());
                getActivity().startActivity(intent);
            }
        });
        // Cover-image click: copies the entry's host, room, chat and cover data into CurLiveInfo
        // and then opens a player chosen by getType(): 2 opens playback, 0 opens the live player,
        // 3 opens the short-video player, and any other type opens nothing.
        adapter.setOnImgItemClickLitener(new MyLiveAdapter.OnImgItemClickLitener() {

            @Override
            public void onImgItemClick(View view, final int position) {
                // A position equal to newList.size() points past the last entry and is ignored.
                if (position != newList.size()) {
                    CurLiveInfo.setHostID("" + newList.get(position).getUserDTO().getUserId());
                    CurLiveInfo.setHostName("" + newList.get(position).getUserDTO().getNickname());
                    CurLiveInfo.setYishou("" + newList.get(position).getOrderQuantity());
                    if (StringUtils.isBlank(newList.get(position).getUserDTO().getIcon())) {
                        CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                    } else if (!newList.get(position).getUserDTO().getIcon().contains("http://")) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + newList.get(position).getUserDTO().getIcon());
                    } else {
                        CurLiveInfo.setHostAvator(newList.get(position).getUserDTO().getIcon());
                    }

                    CurLiveInfo.setAddress("" + newList.get(position).getAddress());
                    CurLiveInfo.setLiveId("" + newList.get(position).getLiveId());
                    CurLiveInfo.setRoomNum(newList.get(position).getRoomId());//房间Id
                    CurLiveInfo.setImID(newList.get(position).getChatId());//TI房间Id
                    CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + newList.get(position).getCoverImagePath());
                    // CurLiveInfo has already been filled above for every type, including types
                    // that open no screen.
                    int videoType = newList.get(position).getType();//当前状态值
                    // Each opening branch records ckPosttion and the tab in MySelfInfo, which
                    // onResume compares afterwards to decide whether to drop the entry.
                    if (videoType == 2) {
                        onclick = true;
                        ckPosttion = position;
                        MySelfInfo.getInstance().setPos(position);
                        MySelfInfo.getInstance().setLiveFM_num(index);
                        // Only the playback branch resets the id status.
                        MySelfInfo.getInstance().setIdStatus(0);
                        if (newList.get(position).getStream() != null)
                            CurLiveInfo.setPlayUrl(newList.get(position).getStream().getPlayBackUrl());
                        Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                        intent.putExtra("id_status", 0);
                        intent.putExtra("ways", "live");
                        intent.putExtra("liveId", "" + newList.get(position).getLiveId());
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_PLAY, newList.get(position).getLiveId());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                    } else if (videoType == 0) {//视频直播
                        // Live streams play the RTMP address; playback and short videos use the
                        // playback address.
                        onclick = true;
                        ckPosttion = position;
                        MySelfInfo.getInstance().setPos(position);
                        MySelfInfo.getInstance().setLiveFM_num(index);
                        if (newList.get(position).getStream() != null)
                            CurLiveInfo.setPlayUrl(newList.get(position).getStream().getRtmpPlayhUrl());
                        Intent intent = new Intent(getActivity(), LiveTwoPlayActivity.class);
                        intent.putExtra("id_status", 0);
                        intent.putExtra("liveId", "" + newList.get(position).getLiveId());

                        //视频直播
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_LIVE, newList.get(position).getLiveId());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                    } else if (videoType == 3) {//短视频
                        // The short-video screen gets no liveId extra; it receives the video
                        // through CurLiveInfo and the order-source extras.
                        onclick = true;
                        ckPosttion = position;
                        MySelfInfo.getInstance().setPos(position);
                        MySelfInfo.getInstance().setLiveFM_num(index);
                        if (newList.get(position).getStream() != null)
                            CurLiveInfo.setPlayUrl(newList.get(position).getStream().getPlayBackUrl());
                        Intent intent = new Intent(getActivity(), ShortVideoPlayerActivity.class);
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, newList.get(position).getLiveId());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                    }
                }
            }
        });
        // Scroll paging replaces onLoadMore: when the last visible row comes within 3 rows of the
        // end, the next page is requested.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {//设置监听
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the header and footer too. Example: first 5, visible 5,
                // total 12 gives 10 >= 9, so a load starts.
                if (mList != null && (visibleItemCount + firstVisibleItem >= totalItemCount - 3)) {
                    if (mList.size() >= 5) {
                        if (!isEnd) {//没到最底部
                            // isPrepared keeps further scroll events from starting more requests
                            // while one is in flight; the handler or the error callback clears it.
                            if (!isPrepared) {
                                isPrepared = true;
                                reloadTF = true;
                                // Offset moves by one page; if the request fails, the error
                                // callback moves it back.
                                startNum = startNum + 5;
                                getLiveData();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Places header images by the position field of each subList entry: "1" is the top image, "2"
     * to "4" are the three-image row, and "5" is the flash-sale block. A later entry with the same
     * position overwrites the earlier image and listener.
     */
    private void initHeadTopView() {
        int intPos = 0;
        int size = subList.size();
        for (int l = 0; l < size; l++) {
            // HeadBtnOnClick2 gets the index l into subList, so the click reads the same entry
            // that supplied the image.
            if (subList.get(l).getPosition().equals("2")) {
                intPos++;
                // The 600 by 600 override sets Glide's decode size, not the view size.
                imgHeadOne.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                Glide.with(getActivity()).load(subList.get(l).getUrl()).placeholder(R.drawable.activity_banner_2).override(600, 600).dontAnimate().into(imgHeadOne);
            } else if (subList.get(l).getPosition().equals("3")) {
                intPos++;
                imgHeadTwo.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                Glide.with(getActivity()).load(subList.get(l).getUrl()).placeholder(R.drawable.activity_banner_3).override(600, 600).dontAnimate().into(imgHeadTwo);
            } else if (subList.get(l).getPosition().equals("4")) {
                intPos++;
                imgHeadThree.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                Glide.with(getActivity()).load(subList.get(l).getUrl()).placeholder(R.drawable.activity_banner_3).override(600, 600).dontAnimate().into(imgHeadThree);
            } else if (subList.get(l).getPosition().equals("1")) {
                // Position 1 does not add to intPos, so the top image is shown on its own, apart
                // from the three-image row.
                headImgOne.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                headImgOne.setVisibility(View.VISIBLE);
                imgGoneView.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(subList.get(l).getUrl()).placeholder(R.drawable.activity_banner_1).override(600, 600).dontAnimate().into(headImgOne);
            } else if (subList.get(l).getPosition().equals("5")) {
                // Saves the flash-sale type and layout that initTimeGood and the footer click use.
                strTimeTitle = subList.get(l).getTitle();
                strTimeType = subList.get(l).getType();
                strTimeLayout = subList.get(l).getLayout();
                headTwoTitle.setText(strTimeTitle);//限时抢购标题
                linHeadLinTwo.setVisibility(View.VISIBLE);//头部前两个模块＋限时抢购显示
            }
        }
        // The three-image row appears only when exactly three entries with positions 2 to 4 were
        // counted; with one or two, its images are loaded but the row stays hidden.
        if (intPos == 3) {
            linHeadLinOne.setVisibility(View.VISIBLE);
        }
        // strTimeType starts as "", so without a position-5 entry no flash-sale request is made.
        if (!strTimeType.equals("")) {//去除空指针的判断
            initTimeGood(strTimeType, strTimeLayout);
        }
    }

    /**
     * Fetches up to 7 flash-sale goods of the given type for the current user, starting at 0; the
     * result replaces timeGoodsList and message 10 builds the horizontal list.
     */
    private void initTimeGood(String strTimeType, String strTimeLayout) {
        RequestParams rp = new RequestParams();
        String goodUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods_home_nav?"
                + "userId=" + MySelfInfo.getInstance().getId() + "&type=" + strTimeType + "&start=0&amount=7";
        JsonRes.getInstance(mContext).getServiceRes(rp, goodUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        timeGoodsList = JSON.parseArray(jsonArray.toString(), GoodsEntity.class);
                        handler.sendEmptyMessage(10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * Requests one page of entries at startNum for this tab. The success callback picks message 0
     * (replace the list) when startNum is 0 and message 1 (append) otherwise; the error callback
     * turns the footer into a retry button and moves the offset back. Nothing is requested while
     * LiveNewZBFragment.countryList is empty.
     */
    public void getLiveData() {
        if (LiveNewZBFragment.countryList.size() != 0) {
            final String url;

            // Endpoint choice: type 0 asks for all countries with device info; country_id 22222
            // uses the new/lives endpoint with device info; every other tab uses the id of
            // countryList at index with the app version. Example: startNum 10 and amountNum 5 give
            // start=10&amount=5.
            if (index == 0) {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/lives?" + "country=all&" + "start=" +
                        startNum + "&amount=" + amountNum + "&userId=" + MySelfInfo.getInstance().getId() + "&" + SplaActivity.URL_DEVICE_INFO;
            } else if (country_id == 22222) {
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/new/lives?" + "start=" +
                        startNum + "&amount=" + amountNum  + "&userId=" + MySelfInfo.getInstance().getId() + "&" + SplaActivity.URL_DEVICE_INFO;


            } else {
                // index must be a valid position in countryList here.
                url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/lives/" + LiveNewZBFragment.countryList.get(index).getId() + "?" + "start=" +
                        startNum + "&amount=" + amountNum + "&userId=" + MySelfInfo.getInstance().getId() + "&app_version=" + versionName;
            }

            JsonRes.getInstance(mContext).getServiceRes(new RequestParams(), url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    // Dismisses the dialog only while the hosting activity exists and is not
                    // finishing.
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing() && proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                    }
                    // mList is reset before parsing, so a response that fails to parse is treated
                    // as an empty page.
                    mList = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        mList = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Which message is sent depends on startNum when the response arrives, so
                    // first-page loads and appends never use the same message.
                    if (startNum == 0) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }

                }

                // The failure message is kept in the footer text; both the footer click and the
                // check inside it depend on that exact text.
                @Override
                public void onError(int code, String string) {
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing() && proDialog != null) {
                            proDialog.dismiss();
                        }
                    }
                    textBomVG.setText("请求数据失败，请点击重试");
                    progressBar.setVisibility(View.GONE);
                    isPrepared = false;
                    // Captures the failed offset before it is moved back below, so a footer tap
                    // retries the same page. Example: a failure at 10 stores 10 here, startNum
                    // drops to 5, and the tap sets it back to 10 and appends.
                    final int failedStart = startNum;
                    footView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Once a later success changes the footer text, tapping the footer no
                            // longer retries.
                            if (textBomVG.getText().equals("请求数据失败，请点击重试")) {
                                startNum = failedStart;
                                getLiveData();
                            }
                        }
                    });
                    // A failed refresh of the first page still closes the pull-to-refresh
                    // animation.
                    if (reloadTF) {
                        if (startNum == 0) {
                            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                    // Moves the offset back by one page so the next scroll load, which adds 5,
                    // asks for the same page again; a first-page failure stays at 0.
                    if (startNum > 0) {
                        startNum -= 5;
                    }
                }
            });

        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the fragment. Codes: 0 first page, 1 next page, 15 banner, 10 flash sale, 202 and 203
     * refresh the adapter, 5 does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // First page replaces everything shown, whether it came from the initial load, a
                // reload or a pull-to-refresh.
                newList.clear();
                // num goes from 1 to 2 on the first load, which makes onResume refresh the adapter
                // once.
                num++;
                newList.addAll(mList);
                // An empty first page ends paging; the empty-state view appears only when no
                // header images are configured, because otherwise the header still fills the
                // screen.
                if (newList.size() == 0) {
                    isEnd = true;
                    adapter.notifyDataSetChanged();
                    if (subList == null || subList.size() <= 0) {
                        linSize.setVisibility(View.VISIBLE);
                    }
                } else if (newList.size() < 5 && newList.size() >= 1) {
                    // One to four entries means the server has nothing more, so the footer shows
                    // the no-more text and paging stops.
                    textBomVG.setText(R.string.str_no_more);
                    progressBar.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                    isEnd = true;
                } else {//页面展示直播
                    // A full first page leaves isEnd as it was, so scroll paging can continue
                    // after a pull-to-refresh resets it.
                    footView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                // Clears the in-flight mark so the next scroll or pull can request again.
                isPrepared = false;
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // MainActivity.isOneEvent is static and shared by every tab, so only the first
                // first-page load anywhere checks for a pending HAppBean jump.
                if (!MainActivity.isOneEvent) {
                    MainActivity.isOneEvent = true;
                    if (isHApp) {
                        isHApp = false;
                        // Clears every sticky event on the default bus, not only HAppBean, so the
                        // jump is not replayed on a later registration.
                        EventBus.getDefault().removeAllStickyEvents();
                        if (bean_data != null) {
                            try {
                                // The bean's data is a JSON string whose detailData object holds
                                // the target fields; a malformed string is only printed and no
                                // jump happens.
                                JSONObject obj_ = new JSONObject(bean_data.getData());
                                JSONObject obj = obj_.optJSONObject("detailData");
                                String bannerImg = obj.optString("bannerImg");
                                int height = obj.optInt("height");
                                String layout = obj.optString("layout");
                                String link = obj.optString("link");
                                String linkType = obj.optString("linkType");
                                String name = obj.optString("name");
                                String position = obj.optString("position");
                                String title = obj.optString("title");
                                String types = obj.optString("type");
                                String url = obj.optString("url");
                                int width = obj.optInt("width");
                                toSpecifiesThePage(bannerImg, height, layout, link, linkType, name, position, title, types, url, width);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (msg.what == 1) {
                // A short page marks the end, but its entries are still appended below.
                if (mList.size() < 5) {
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                // Appends without clearing, so pages add up in request order.
                newList.addAll(mList);
                adapter.notifyDataSetChanged();
                isPrepared = false;
            } else if (msg.what == 5) {
            } else if (msg.what == 15) {//通过Handler回调banner加载
                // views keeps banner image sources across messages; each entry's image source
                // becomes one carousel model.
                for (int i = 0; i < mBeanList.size(); i++) {
                    views.add(mBeanList.get(i).getImgSrc());
                }
                // With a single image, auto-play is turned off.
                if (views.size() == 1) {
                    mDefaultBanner.setAutoPlayAble(false);
                }
                // The adapter must be set before setData so each item view goes through
                // fillBannerItem.
                mDefaultBanner.setAdapter(LiveFMListFragment.this);//设置邝布局，将其添加到BGABanner中
                if (views.size() != 0) {
                    // No data is set when the server returned no banners, leaving the carousel
                    // empty.
                    mDefaultBanner.setData(views, null);
                }
            } else if (msg.what == 10) {//通过handler回调限时抢购
                // A new adapter is built for each message 10, over the freshly parsed
                // timeGoodsList.
                liveHeadRecyAdapter = new LiveHeadRecyAdapter(getActivity(), timeGoodsList);
                headRecyclerView.setAdapter(liveHeadRecyAdapter);
                liveHeadRecyAdapter.setOnItemClickLitener(new LiveHeadRecyAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemImgView2(View view, int position) {
                        // The position one past the last goods entry is the list's trailing item;
                        // it opens the page of the configured position-5 module.
                        if (position == timeGoodsList.size()) {//FOOT点击事件
                            int size = subList.size();
                            for (int j = 0; j < size; j++) {
                                // Every position-5 entry is scanned and its name keyword chooses
                                // the target; the checks run in order, so a name containing both
                                // "hot" and "new" takes the "hot" route.
                                if (subList.get(j).getPosition().equals("5")) {//头部模块
                                    if (subList.get(j).getName().contains("timelimit")) {//限时抢购
                                        setTO(j);
                                    } else if (subList.get(j).getName().contains("popular")) {
                                        setTO(j);
                                    } else if (subList.get(j).getName().contains("hot")) {
                                        // An app-internal "hot" module needs both a name and a
                                        // banner image, otherwise the user sees the not-supported
                                        // toast.
                                        if (subList.get(j).getLinkType().equals("app-inner")) {
                                            if (subList.get(j).getName().equals("") || subList.get(j).getBannerImg().equals("")) {
                                                ToastUtils.showShort(getActivity(), R.string.str_not_support);
                                                return;
                                            }
                                            intent = new Intent(getActivity(), RecommendActivity.class);
                                            intent.putExtra("url", "" + subList.get(j).getBannerImg());
                                            intent.putExtra("title", "" + subList.get(j).getTitle());
                                            if (intent != null) {
                                                getActivity().startActivity(intent);
                                            }
                                        } else {
                                            // Other link types open the module's link in the web
                                            // page screen, carrying the session token.
                                            intent = new Intent(getActivity(), SpecialActivity.class);
                                            intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                                            intent.putExtra("url", "" + subList.get(j).getLink());
                                            intent.putExtra("title", "" + subList.get(j).getTitle());
                                            intent.putExtra("imgurl", subList.get(j).getBannerImg());
                                            if (intent != null) {
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                    } else if (subList.get(j).getName().contains("new")) {
                                        setTO(j);
                                    } else if (subList.get(j).getName().contains("favorable")) {
                                        setTO(j);
                                    } else if (subList.get(j).getName().contains("berserk")) {
                                        setTO(j);
                                    } else if (subList.get(j).getName().contains("timelimit")) {
                                        setTO(j);
                                    } else {
                                        // An unknown module name shows the not-supported toast and
                                        // ends the scan.
                                        ToastUtils.showShort(getActivity(), R.string.str_not_support);
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemImgView1(View view, int position) {
                        // Tapping a goods item opens its detail page with liveId 0, meaning the
                        // goods is not tied to a live session.
                        intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                        intent.putExtra("type_way", "noyulan");
                        intent.putExtra("strType", "yg");
                        intent.putExtra("goodsId", "" + timeGoodsList.get(position).getGoodsId());
                        intent.putExtra("liveId", 0);
                        // The home-page source uses this tab's country_id as its id.
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_HOME_PAGE, country_id);
                        getActivity().startActivity(intent);
                    }
                });//为适配器设置监听器
            } else if (msg.what == 202) {
                // Codes 202 and 203 only redraw the current list.
                adapter.notifyDataSetChanged();
            } else if (msg.what == 203) {
                adapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * Opens the page described by the HAppBean data. Only linkType "app-inner" does anything;
     * inside it the name is matched by keyword in a fixed order, with "sellerVC" checked first and
     * unmatched names getting the not-supported toast.
     */
    private void toSpecifiesThePage(String bannerImg, int height, String layout, String link, String linkType,
                                    String name, String position, String title, String types, String url, int width) {
        if (linkType.equals("app-inner")) {
            // Name format is split on "_"; for example "sellerVC_123" gives seller id "123", which
            // getPersonalInformation loads before opening the merchant page. Without a second part
            // nothing happens.
            if (name.contains("sellerVC")) {
                String[] na_id = name.split("_");
                if (na_id.length >= 2) {
                    getPersonalInformation(na_id[1]);
                }
            } else if (name.contains("favorable")) {//特惠
                MobclickAgent.onEvent(getActivity(), "discount_btn");
                goToAppInner(link, title, linkType, types, layout, bannerImg);
            } else if (name.contains("popular")) {//推荐
                MobclickAgent.onEvent(getActivity(), "recommend_btn");
                goToAppInner(link, title, linkType, types, layout, bannerImg);
            } else if (name.contains("new")) {//上新
                MobclickAgent.onEvent(getActivity(), "new_goods_btn");
                goToAppInner(link, title, linkType, types, layout, bannerImg);
            } else if (name.contains("berserk")) {//狂欢购
                goToAppInner(link, title, linkType, types, layout, bannerImg);
            } else if (name.contains("timelimit")) {//时间购
                goToAppInner(link, title, linkType, types, layout, bannerImg);
            } else if (name.contains("task")) {//好友送礼
                // The gift page opens only when ZZMainUtils.onIsLog() returns false; otherwise the
                // login screen is shown.
                if (linkType.equals("app-inner")) {
                    intent = new Intent(getActivity(), FriendSendGiftActivity.class);
                    intent.putExtra("title", "" + title);
                } else {
                    goToWeb(link, title, bannerImg);
                }
                // The branch result goes into the shared intent field, which is started here.
                if (intent != null && !ZZMainUtils.onIsLog()) {
                    getActivity().startActivity(intent);
                } else {
                    onInttentLogin();
                }
            } else if (name.contains("fc")) {
                if (linkType.equals("app-inner")) {
                    intent = new Intent(getActivity(), NewForShowActivity.class);
                } else {
                    goToWeb(link, title, bannerImg);
                }
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
            } else if (name.contains("invite")) {//送礼分享
                if (linkType.equals("app-inner")) {
                    intent = new Intent(getActivity(), NewGiftShareActivity.class);
                } else {
                    goToWeb(link, title, bannerImg);
                }
                if (intent != null && !ZZMainUtils.onIsLog()) {
                    getActivity().startActivity(intent);
                } else {
                    onInttentLogin();
                }
            } else if (name.contains("active")) {
                // App-internal "active" links are reported as not supported.
                if (linkType.equals("app-inner")) {
                    ToastUtils.showShort(getActivity(), R.string.str_not_support);
                } else {
                    goToWeb(link, title, bannerImg);
                    if (intent != null && !ZZMainUtils.onIsLog()) {
                        getActivity().startActivity(intent);
                    } else {
                        onInttentLogin();
                    }
                }
            } else if (name.contains("goods")) {
                // The goods id is the third "_" part; for example "home_goods_42" splits into
                // "home", "goods", "42" and opens goods 42.
                String[] str = name.split("_");
                intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("liveId", 0);
                intent.putExtra("goodsId", str[2]);
                intent.putExtra("strType", "yg");
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_HOME_PAGE, country_id);
                getActivity().startActivity(intent);
            } else if (name.contains("live")) {
                if (!ZZMainUtils.onIsLog()) {
                    intent = new Intent(getActivity(), PlayBackActivity.class);
                    intent.putExtra("ways", "banner");
                    String strLiveId = name;
                    // Everything from index 8 onward is taken as the live id.
                    strLiveId = strLiveId.substring(8, strLiveId.length());
                    intent.putExtra("liveId", strLiveId);
                    dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_PLAY, country_id);
                    getActivity().startActivity(intent);
                } else {
                    onInttentLogin();
                }
            } else {
                // Any other app-internal name is not supported.
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
            }

        }
    }

    /**
     * Opens the login screen with a slide-up animation; called whenever a page needs a signed-in
     * user.
     */
    @Override
    public void onInttentLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
    }

    /**
     * 增加订单来源字段
     *
     * @param i
     */
    public void dealOrderSource(Intent i, int type, int id) {
        // Attaches the order source as intent extras and also stores it through ToolFunUtil, so
        // both the opened screen and later code can read it.
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(mContext, type, id);
    }

    /**
     * Loads a seller's homepage data and, only when res_code is 200, fills CurLiveInfo with that
     * seller and opens the merchant page. Errors and other codes open nothing.
     */
    private void getPersonalInformation(String sellerId) {
        RequestParams rp = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/homepage/" + sellerId + "?userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj_ = new JSONObject(string);
                    int code = obj_.optInt("res_code");
                    // Any other code is ignored, so the user stays on this screen.
                    if (code == 200) {
                        JSONObject obj = obj_.optJSONObject("datas");
                        String sellers_id = obj.optString("userId");
                        String nickname = obj.optString("nickname");
                        String icon = obj.optString("icon");

                        Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", String.valueOf(sellers_id));
                        CurLiveInfo.setHostID("" + sellers_id);
                        CurLiveInfo.setHostName("" + nickname);
                        if (StringUtils.isBlank(icon)) {
                            CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                        } else if (!icon.contains("http://")) {
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + icon);
                        } else {
                            CurLiveInfo.setHostAvator("" + icon);
                        }

                        //订单来源
                        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHOP, Integer.valueOf(sellers_id));
                        intent.putExtra("strZBType", "ygzb");
                        getActivity().startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }


    /**
     * Only builds the web-page intent in the shared intent field; the caller must start it.
     */
    private void goToWeb(String link, String title, String imgurl) {
        intent = new Intent(getActivity(), SpecialActivity.class);
        intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
        intent.putExtra("url", "" + link);
        intent.putExtra("title", "" + title);
        intent.putExtra("imgurl", "" + imgurl);
    }

    /**
     * Routes a module by type: a type containing "nav" is not supported, "goods" opens the grid
     * page when layout contains "grid" and the list page otherwise, and anything else is not
     * supported. Non-internal links go to the web page.
     */
    private void goToAppInner(String link, String title, String linkType, String types, String layout, String bannerImg) {
        if (linkType.equals("app-inner")) {
            // Early returns leave the intent field unchanged and start nothing.
            if (types.contains("nav")) {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
                return;
            } else if (types.contains("goods")) {
                if (layout.contains("grid")) {
                    intent = new Intent(getActivity(), PopularActivity.class);
                } else {
                    intent = new Intent(getActivity(), TimeBuyActivity.class);
                }
                intent.putExtra("url", "" + bannerImg);
                intent.putExtra("type", "" + types);
                intent.putExtra("title", "" + title);
            } else {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
                return;
            }
        } else {
            goToWeb(link, title, bannerImg);
        }
        // Starts whichever intent the branches above built, including one from goToWeb.
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Opens the subList entry at index j with the same type and layout rules as goToAppInner, but
     * reads the fields from the entry and starts the screen itself.
     */
    private void setTO(int j) {
        // Non-internal links always open the entry's link in the web page screen with the session
        // token.
        if (subList.get(j).getLinkType().equals("app-inner")) {
            if (subList.get(j).getType().contains("nav")) {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
            } else if (subList.get(j).getType().contains("goods")) {
                if (subList.get(j).getLayout().contains("grid")) {
                    intent = new Intent(getActivity(), PopularActivity.class);
                } else {
                    intent = new Intent(getActivity(), TimeBuyActivity.class);
                }
                intent.putExtra("url", "" + subList.get(j).getBannerImg());
                intent.putExtra("type", "" + subList.get(j).getType());
                intent.putExtra("title", "" + subList.get(j).getTitle());
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
            } else {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
            }
        } else {
            intent = new Intent(getActivity(), SpecialActivity.class);
            intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
            intent.putExtra("url", "" + subList.get(j).getLink());
            intent.putExtra("title", "" + subList.get(j).getTitle());
            intent.putExtra("imgurl", "" + subList.get(j).getBannerImg());
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Runs after a screen opened from here closes; it refreshes the list once after the first load
     * and drops the entry that was opened if the other screen changed the shared position.
     */
    @Override
    public void onResume() {
        super.onResume();
        // num is 2 only after exactly one first-page load, so this refresh happens once; later
        // loads push num past 2.
        if (num == 2) {
            num++;
            adapter.notifyDataSetChanged();
        }
        // The entry is removed only if the position stored in MySelfInfo no longer equals
        // ckPosttion and the stored tab is this one; otherwise onclick stays set for the next
        // resume.
        if (onclick && ckPosttion != MySelfInfo.getInstance().getPos()) {
            if (index == MySelfInfo.getInstance().getLiveFM_num()) {
                onclick = false;
                newList.remove(ckPosttion);
                adapter.notifyDataSetChanged();
            }
        }
        if (isClick) {
            isClick = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Carousel item binding: model is the image source that message 15 put in views, drawn
     * stretched to fill the item.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        if (getActivity() != null) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The same banner drawable is used as placeholder and as error image.
            Glide.with(getActivity()).load(model).placeholder(R.drawable.banner_img).error(R.drawable.banner_img).override(600, 600).into(imageView);
        }
    }

    //设置监听，根据不同类型进行不同跳转
    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        // The analytics event name includes the banner's position, for example "banner0" for the
        // first one.
        MobclickAgent.onEvent(getActivity(), "banner" + position);
        // A "webview" banner opens its href in the web page screen, and its id, parsed as an
        // integer, is the order source.
        if (mBeanList.get(position).getType().equals("webview")) {
            intent = new Intent(getActivity(), SpecialActivity.class);
            intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
            intent.putExtra("title", mBeanList.get(position).getName());
            intent.putExtra("url", mBeanList.get(position).getHref());
            intent.putExtra("imgurl", "" + mBeanList.get(position).getImgSrc());
            dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, Integer.valueOf(mBeanList.get(position).getId()));
        } else {
            // Other banners are routed by keywords in href, checked in this order; the first match
            // wins, so a later keyword is never reached for an href that also holds an earlier
            // one.
            if (mBeanList.get(position).getHref().contains("live")) {
                intent = new Intent(getActivity(), PlayBackActivity.class);
                intent.putExtra("ways", "banner");
                String strLiveId = mBeanList.get(position).getHref();
                // Everything from index 8 onward is the live id, which is also parsed as an
                // integer for the order source, so it must be numeric.
                strLiveId = strLiveId.substring(8, strLiveId.length());
                intent.putExtra("zbId", mBeanList.get(position).getId());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_PLAY, Integer.valueOf(strLiveId));
                intent.putExtra("liveId", strLiveId);
            } else if (mBeanList.get(position).getHref().contains("goods")) {
                // The goods id is the third "_" part of href.
                String[] ss = mBeanList.get(position).getHref().split("_");
                intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", "" + ss[2]);
                intent.putExtra("liveId", 0);
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, country_id);
            } else if (mBeanList.get(position).getHref().contains("forecast")) {
                intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                String strGoodsId = mBeanList.get(position).getHref();
                // Everything from index 12 onward is used as the preview id.
                strGoodsId = strGoodsId.substring(12, strGoodsId.length());
                intent.putExtra("typeYG", "yg");
                intent.putExtra("ygId", strGoodsId);
            } else if (mBeanList.get(position).getHref().contains("popular")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("hot")) {//每日推荐
                // Daily recommendations need both an image and a name, otherwise the user sees the
                // not-supported toast.
                if (mBeanList.get(position).getBannerImg().equals("") || mBeanList.get(position).getName().equals("")) {
                    ToastUtils.showShort(getActivity(), R.string.str_not_support);
                    return;
                }
                intent = new Intent(getActivity(), RecommendActivity.class);
                intent.putExtra("url", "" + mBeanList.get(position).getBannerImg());
                intent.putExtra("title", "" + mBeanList.get(position).getName());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, Integer.valueOf(mBeanList.get(position).getId()));
            } else if (mBeanList.get(position).getHref().contains("new")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("favorable")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("task")) {
                intent = new Intent(getActivity(), FriendSendGiftActivity.class);
                intent.putExtra("title", "" + mBeanList.get(position).getName());
            } else if (mBeanList.get(position).getHref().contains("fc")) {
                intent = new Intent(getActivity(), NewForShowActivity.class);
            } else if (mBeanList.get(position).getHref().contains("invite")) {
                intent = new Intent(getActivity(), NewGiftShareActivity.class);
            } else if (mBeanList.get(position).getHref().contains("berserk")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("timelimit")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("active")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("want_nav")) {
                // This keyword opens no screen; it posts a tab selection event and returns before
                // the start step.
                EventBus.getDefault().post(new MainEventSelectBean(2));
                return;
            } else if (mBeanList.get(position).getHref().contains("shop_nav")) {
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                // The user id is the fourth "_" part; for example "x_shop_nav_77" gives "77",
                // which also becomes the host id and the order-source id.
                String[] href_type = mBeanList.get(position).getHref().split("_");
                intent.putExtra("lookUserId", String.valueOf(href_type[3]));
                CurLiveInfo.setHostID(href_type[3]);
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHOP, Integer.valueOf(CurLiveInfo.getHostID()));
                intent.putExtra("strZBType", "banner");
            } else {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
                return;
            }
        }
        // Each branch that did not return has set the shared intent field, directly or through
        // goToGridOrList, so this starts the screen just chosen.
        if (intent != null) {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                    R.anim.base_slide_remain);
        }
    }

    /**
     * Builds the grid or list goods intent for a banner into the shared intent field without
     * starting it; type comes from the banner's data source.
     */
    private void goToGridOrList(BannerBean bean) {
        if (bean.getLayout().contains("grid")) {
            intent = new Intent(getActivity(), PopularActivity.class);
        } else {
            intent = new Intent(getActivity(), TimeBuyActivity.class);
        }
        intent.putExtra("url", "" + bean.getBannerImg());
        intent.putExtra("type", "" + bean.getDataSrc());
        intent.putExtra("title", "" + bean.getName());
    }

    /**
     * Pull-to-refresh resets paging to the first page of 5 and clears isEnd; it is ignored while a
     * request is in flight.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Log.e("sssd", "isPrepared" + isPrepared);
        if (!isPrepared) {
            isPrepared = true;
            reloadTF = true;
            // startNum 0 makes the success callback send message 0, so the reloaded page replaces
            // the list.
            startNum = 0;
            amountNum = 5;
            isEnd = false;
            getLiveData();
        }
    }

    /**
     * Left empty because scroll position drives paging.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * Unregisters from the bus and drops queued handler messages so no pending list, banner or
     * flash-sale update runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, so a pending HAppBean is not delivered to
        // the next instance.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);

    }
}
