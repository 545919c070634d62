/*
 * Builds the shop-mall home tab, a pull-to-refresh goods list with a header of banner carousel,
 * navigation grid, image tiles and a horizontal goods row. The header is filled from cached layout
 * config (initTop, initHeadTopView, initHeadeGrid), while banners, hot goods, top-row goods and
 * live details come from network callbacks. Each callback stores its result in a field and posts a
 * code to MyHandler, which updates the views. Clicks on banners, tiles and list rows turn href,
 * type, layout or position strings into an Intent. Source type and id are saved with ToolFunUtil
 * before launch.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.NewForShowActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.main.RecommendActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.main.TimeBuyActivity;
import com.mirerex.zzht.activity.myactivity.FriendSendGiftActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.HomeLiveHeadGridAdapter;
import com.mirerex.zzht.adapter.HomeRecommedCommAdapter;
import com.mirerex.zzht.adapter.LiveHeadRecyAdapter;
import com.mirerex.zzht.bean.BannerBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.HeadBtnOnClick2;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.HeadGridOnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopMallFragment extends LazyFragment implements PullToRefreshLayout.OnRefreshListener, BGABanner.OnItemClickListener, BGABanner.Adapter {
    /**
     * Set from getActivity() in onCreate, so it is the hosting activity and is non-null only after
     * onCreate has run.
     */
    private Context mContext;
    /**
     * Shared target for the banner and tile click paths: branches assign it and a later step in
     * the same method starts it.
     */
    private Intent intent;
    private Dialog proDialog;
    private PullToRefreshLayout mPullRefreshView;
    private PullableListView mListView;
    private HomeRecommedCommAdapter mAdapter;
    private LiveHeadRecyAdapter mLiveHeadRecyAdapter;
    private LinearLayout mErrorLayout;
    private ViewStub mErrorStub;
    /**
     * Filled from the header entry whose position is "5"; a non-empty strTimeType is what triggers
     * the top-row goods request.
     */
    private String strTimeTitle = "", strTimeType = "";
    /**
     * isXL turns true on the first pull-to-refresh, after which list results also finish the
     * refresh animation; mPendingState decides whether the grid drops its preview entry.
     */
    private boolean isXL = false, mPendingState;
    private String title = "", mOrderSource;
    /**
     * Guards onRefresh so that only one hot-goods request runs at a time; every result path that
     * reaches the handler resets it to false.
     */
    private boolean isreq = false;
    /**
     * Cached layout config; its entries are split by name into imgList (grid) and subList (header
     * tiles and row title).
     */
    private List<WLPZBean> PZList = new ArrayList<>();
    private List<SearchCommRecommedBean> recList = new ArrayList<>();
    /**
     * Holds parsed hot goods until REQUEST_LIST_CODE copies them into recList, which is the list
     * the adapter was built with.
     */
    private List<SearchCommRecommedBean> recList2 = new ArrayList<>();
    private List<Imginfo> imgList = new ArrayList<>();
    private List<Imginfo> subList = new ArrayList<>();
    private List<BannerBean> mBeanList = new ArrayList<>();
    /**
     * Image sources taken from mBeanList, in order, so banner position N maps back to
     * mBeanList.get(N) on click.
     */
    private List<String> views = new ArrayList<>();
    private List<GoodsEntity> timeGoodsList = new ArrayList<>();

    //  Banner  girdView  轮播图
    private BGABanner mDefaultBanner;
    private View mHeadView, mConvertView, mImgGoneView;
    private GridView mHeadGridView;
    private HomeLiveHeadGridAdapter mHeadGridAdapter;
    private ImageView mHeadImgOne, imgHeadOne, imgHeadTwo, imgHeadThree;
    private LinearLayout linHeadLinOne, linHeadLinTwo;
    private TextView headTwoTitle;
    private String versionName, strTimeLayout;
    /**
     * country_id is sent as the source id for goods opened from a banner or the top goods row.
     */
    private int mOrderSourceType, mOrderSourceId, country_id = 12345;
    private RecyclerView headRecyclerView;

    private static final int REQUEST_LIST_CODE = 0;  //  下拉加载跟了  成功
    private static final int REQUEST_BANNER_CODE = 1; //  下拉加载Bannel更换 成功
    private static final int REQUEST_TOP_CODE = 10; //  Top  成功
    private static final int REQUEST_WLPZ_CODE = 11; //  资源加载失败（错误页面）
    private static final int REQUEST_RELOAD_CODE = 12; //  资源加载成功（错误页面）本地
    private static final int REQUEST_LIST_ERROR = -1; //  其它服务错误（页面显示亦）


    /**
     * Makes the loading dialog appear only for the first hot-goods request; later refreshes rely
     * on the pull-to-refresh indicator.
     */
    private boolean isFirstRequest = true;

    /**
     * Created when the fragment is constructed, so it runs on that thread's looper; network
     * callbacks post to it so view changes happen there.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so adapters, dialogs and requests built later can use it without calling
        // getActivity() again.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConvertView = inflater.inflate(R.layout.fragment_shop_mall, container, false);
        final String channel = IntentUtil.getChannel(getActivity());
        // Must be read before initView, because initHeadeGrid checks it while building the
        // navigation grid.
        mPendingState = MySelfInfo.getInstance().getPendingState(channel, getActivity());
        initConfig();
        initView();
        return mConvertView;
    }

    private void initConfig() {
        versionName = GetAppVersionAndCode.getVersionName(getActivity());
    }

    private void initView() {
        // Wires the refresh layout, list, header and error stub, then fills the header from cached
        // config; network data arrives later through initData.
        mPullRefreshView = (PullToRefreshLayout) mConvertView.findViewById(R.id.mall_refreshable_view);
        mListView = (PullableListView) mConvertView.findViewById(R.id.mall_reco_listview);
        mPullRefreshView.setOnRefreshListener(this);

        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_headview, null);
        // The header becomes adapter position 0 of the list, which shifts every goods row by one
        // in the click handler below.
        mListView.addHeaderView(mHeadView);

        mAdapter = new HomeRecommedCommAdapter(mContext, recList);
        mListView.setAdapter(mAdapter);
        // 2 is View.OVER_SCROLL_NEVER, so the list shows no over-scroll glow.
        mListView.setOverScrollMode(2);

        mHeadGridView = (GridView) mHeadView.findViewById(R.id.live_headview_gridview);
        mHeadImgOne = (ImageView) mHeadView.findViewById(R.id.live_headview_one_img);
        mImgGoneView = mHeadView.findViewById(R.id.live_headview_one_view);
        //  三个图片
        linHeadLinOne = (LinearLayout) mHeadView.findViewById(R.id.live_headview_linear);
        imgHeadOne = (ImageView) mHeadView.findViewById(R.id.live_headview_lin_one);
        imgHeadTwo = (ImageView) mHeadView.findViewById(R.id.live_headview_lin_two);
        imgHeadThree = (ImageView) mHeadView.findViewById(R.id.live_headview_lin_three);
        linHeadLinTwo = (LinearLayout) mHeadView.findViewById(R.id.live_head_lin_five);
        headTwoTitle = (TextView) mHeadView.findViewById(R.id.live_headview_two_text_title);

        headRecyclerView = (RecyclerView) mHeadView.findViewById(R.id.live_headview_recycleview);

        mErrorStub = (ViewStub) mConvertView.findViewById(R.id.vb_mall_error_stub);

        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(getActivity());
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(evalLayoutManager);

        // Order matters: initTop fills imgList and subList, which initHeadTopView and
        // initHeadeGrid then read.
        initTop();
        initHeadTopView();
        initHeadeGrid();

        // The click listener gets the imgList reference used by the grid, so grid positions index
        // the same list.
        mHeadGridView.setOnItemClickListener(new HeadGridOnClick(getActivity(), imgList));

        mDefaultBanner = (BGABanner) mHeadView.findViewById(R.id.banner_main_default);
        mDefaultBanner.setOnItemClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Position 0 is the header view, so a tap on it does nothing; goods rows start at
                // 1.
                if (i == 0) {

                } else {
                    // Only rows 1..recList.size() are goods, each at index i - 1; for example,
                    // with 5 goods a tap at position 3 opens recList.get(2), and positions past 5
                    // are ignored.
                    if (i < recList.size() + 1) {
                        Intent intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                        intent.putExtra("type_way", "noyulan");
                        intent.putExtra("goodsId", recList.get(i - 1).getGoodsId() + "");
                        intent.putExtra("strType", "yg");
                        // Source data is attached only when a source type other than -1 is set;
                        // the id comes from the numeric field when it is -1, otherwise from the
                        // string field.
                        if (mOrderSourceType != -1) {
                            intent.putExtra("source_type", mOrderSourceType);
                            if (mOrderSourceId == -1) {
                                intent.putExtra("source_id", mOrderSourceId);
                                ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
                            } else {
                                intent.putExtra("source_id", mOrderSource);
                                ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSource);
                            }
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initHeadeGrid() {
        // Does nothing when the config gave no grid entries, leaving the grid without an adapter.
        if (imgList.size() != 0) {
            // In pending state, removes only the first entry whose title contains 预告; the break
            // also stops the loop before indexes shift past the removed item.
            if (mPendingState) {
                int size = imgList.size();
                for (int i = 0; i < size; i++) {
                    Imginfo imginfo = imgList.get(i);
                    if (!TextUtils.isEmpty(imginfo.getTitle())) {
                        if (imginfo.getTitle().contains("预告")) {
                            imgList.remove(i);
                            break;
                        }
                    }
                }
            }
            mHeadGridAdapter = new HomeLiveHeadGridAdapter(getActivity(), imgList);
            mHeadGridView.setAdapter(mHeadGridAdapter);
        }
    }

    /**
     * Reuses one dialog instance; if it is already showing it is dismissed and shown again, so
     * repeated calls never stack dialogs.
     */
    private void showLoadingDialog() {
        if (proDialog == null) {
            proDialog = new Dialog(mContext, R.style.peogress_dialog);
        }
        if (proDialog.isShowing()) {
            proDialog.dismiss();
        }
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
    }

    private void getBannerList() {
        RequestParams requestParams = new RequestParams();
        // The app version is sent as a query parameter, so banner content may depend on the
        // installed version.
        final String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/get_banners?app_version=" + versionName;
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // Replaces mBeanList in the callback and lets the handler rebuild the
                        // banner; on an error response nothing changes and the old banners stay.
                        mBeanList = JSON.parseArray(jsonArray.toString(), BannerBean.class);
                        mHandler.sendEmptyMessage(REQUEST_BANNER_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }

    //  Hot商品下拉加载更多（同步跟新UI）
    private void getRecommedComm() {
        // Offline: shows a toast and the error page at once, without sending a request.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext);
            loadErrorView();
        } else {
            if (isFirstRequest) {
                showLoadingDialog();
                isFirstRequest = false;
            }
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotgoods";
            JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // The dialog is dismissed before parsing, so it closes even when res_code
                        // is not 200.
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        // Cleared before parsing so a failed parse leaves an empty staging list
                        // instead of old data.
                        recList2.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        int res_code = jsonObject.getInt("res_code");
                        if (res_code == 200) {
                            String strData = jsonObject.getString("datas");
                            // Only res_code 200 reaches the list; the visible recList is swapped
                            // in the handler, not here.
                            recList2 = JSON.parseArray(strData, SearchCommRecommedBean.class);
                            mHandler.sendEmptyMessage(REQUEST_LIST_CODE);
                        } else {
                            // Reset here because REQUEST_LIST_ERROR does not touch isreq, and
                            // onRefresh would otherwise never request again.
                            isreq = false;
                            mHandler.sendEmptyMessage(REQUEST_LIST_ERROR);
                            ToastUtils.showShort(mContext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String response) {
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    isreq = false;
                    mHandler.sendEmptyMessage(REQUEST_LIST_ERROR);
                    // A failed pull-to-refresh still ends the refresh animation, reported as
                    // SUCCEED, so the layout does not stay stuck in its refreshing state.
                    if (isXL) {
                        mPullRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            });
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        // Skipped once the fragment has no activity, since Glide needs one to bind the load to a
        // lifecycle.
        if (getActivity() != null) {
            ImageView imageView = (ImageView) view;
            // FIT_XY stretches each image to fill the banner page; Glide decodes it at 600x600 and
            // shows the banner_img drawable while loading and on failure.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //  加载成功，加载失败 - 加载中 占位图片
            Glide.with(getActivity()).load(model).placeholder(R.drawable.banner_img).error(R.drawable.banner_img)
                    .override(600, 600).into(imageView);

        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        // Logs an analytics event named by position, for example "banner2" for the third page.
        MobclickAgent.onEvent(getActivity(), "banner" + position);
        // A "webview" type opens the href in SpecialActivity. Every other type is routed by
        // substrings of the href, and the first matching check wins, so a later check never sees
        // an href that contains an earlier keyword.
        if (mBeanList.get(position).getType().equals("webview")) {
            long strTime1 = System.currentTimeMillis();
            Log.d("time---", "打印当前 ---" + strTime1);
            intent = new Intent(getActivity(), SpecialActivity.class);
            intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
            intent.putExtra("title", mBeanList.get(position).getName());
            intent.putExtra("url", mBeanList.get(position).getHref());
            intent.putExtra("imgurl", "" + mBeanList.get(position).getImgSrc());
            // The banner id is parsed with Integer.valueOf, so it must be a numeric string here.
            dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, Integer.valueOf(mBeanList.get(position).getId()));
            startActivity(intent);
            long strTime2 = System.currentTimeMillis();
            Log.d("time---", "打印跳转 ---" + strTime2);
        } else {
            if (mBeanList.get(position).getHref().contains("live")) {
                String strLiveId = mBeanList.get(position).getHref();
                // Everything after the first eight characters is taken as the live id, and
                // toLiveShow starts the activity only after the live details load.
                strLiveId = strLiveId.substring(8, strLiveId.length());
                if (NetUtils.isNetworkAvailable(mContext)) {
                    toLiveShow(strLiveId);
                } else {
                    ToastUtils.showShort(mContext);
                }
            } else if (mBeanList.get(position).getHref().contains("goods")) {
                // The goods id is the third "_"-separated part of the href; for example, "x_y_42"
                // gives "42".
                String[] ss = mBeanList.get(position).getHref().split("_");
                intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", "yg");
                intent.putExtra("goodsId", ss[2] + "");
                intent.putExtra("liveId", 0);
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, country_id);
            } else if (mBeanList.get(position).getHref().contains("forecast")) { //   预告
                intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                String strGoodsId = mBeanList.get(position).getHref();
                // Everything after the first twelve characters of the href is passed as the
                // preview id.
                strGoodsId = strGoodsId.substring(12, strGoodsId.length());
                intent.putExtra("typeYG", "yg");
                intent.putExtra("ygId", strGoodsId);
            } else if (mBeanList.get(position).getHref().contains("popular")) { //  广场   热销商品
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("hot")) {//  广场 热卖推荐
                // Without both a banner image and a name there is nothing to show, so the user
                // gets the "not supported" toast and no activity opens.
                if (mBeanList.get(position).getBannerImg().equals("") || mBeanList.get(position).getName().equals("")) {
                    ToastUtils.showShort(getActivity(), R.string.str_not_support);
                    return;
                } else {
                    intent = new Intent(getActivity(), RecommendActivity.class);
                    intent.putExtra("url", mBeanList.get(position).getBannerImg() + "");
                    intent.putExtra("title", mBeanList.get(position).getName() + "");
                    dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, Integer.valueOf(mBeanList.get(position).getId()));
                }
            } else if (mBeanList.get(position).getHref().contains("new")) { //  广场 新品上架
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("favorable")) {//  广场 超值优惠
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("task")) {//   我的 - 分享有礼
                intent = new Intent(getActivity(), FriendSendGiftActivity.class);
                intent.putExtra("title", mBeanList.get(position).getName() + "");
            } else if (mBeanList.get(position).getHref().contains("fc")) {
                intent = new Intent(getActivity(), NewForShowActivity.class);
            } else if (mBeanList.get(position).getHref().contains("invite")) { //  我的 - 新人分享有礼
                intent = new Intent(getActivity(), NewGiftShareActivity.class);
            } else if (mBeanList.get(position).getHref().contains("berserk")) { // 广场狂热抽奖
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("timelimit")) { //  广场 限时抢购---列表
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("active")) {
                goToGridOrList(mBeanList.get(position));
            } else if (mBeanList.get(position).getHref().contains("want_nav")) {
                // Starts its activity directly and returns, bypassing the shared launch step
                // below.
                IntentUtil.toNextActivity(mContext, WantBuyActivity.class);
                return;
            } else if (mBeanList.get(position).getHref().contains("shop_nav")) {
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                String[] href_type = mBeanList.get(position).getHref().split("_");
                // The merchant user id is the fourth "_"-separated part of the href, and it is
                // also stored as the current host id.
                intent.putExtra("lookUserId", String.valueOf(href_type[3]));
                CurLiveInfo.setHostID("" + href_type[3]);
            } else {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
                return;
            }
            // Launches whatever Intent a branch prepared, with a slide-in animation. "live" hrefs
            // are skipped because toLiveShow starts its own activity asynchronously.
            if (intent != null) {
                if (!mBeanList.get(position).getHref().contains("live")) {
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        }
    }

    //  进入到直播间（埋点）
    private void toLiveShow(String liveId) {
        RequestParams rp = new RequestParams();
        // Device info from SplaActivity is added to the query string of the live-details request.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + liveId + "?&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        final int res_code = jsonObject.getInt("res_code");
                        if (res_code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("datas");
                            PreviewBean bean = JSON.parseObject(obj.toString(), PreviewBean.class);
                            final int type = bean.getType();
                            final String chatId = bean.getChatId();
                            final String address = bean.getAddress();
                            final String playBackUrl = bean.getStream().getPlayBackUrl();
                            String rtmpPlayhUrl = bean.getStream().getRtmpPlayhUrl();
                            final int liveNum = bean.getLiveId();
                            String coverImagePath = bean.getCoverImagePath();
                            final int userId = bean.getUserDTO().getUserId();
                            String nickname = bean.getUserDTO().getNickname();
                            String icon = bean.getUserDTO().getIcon();
                            final int orderQuantity = bean.getOrderQuantity();
                            // Fills the static CurLiveInfo with host, room, address and sales data
                            // before any player starts; the player activities read it from there.
                            CurLiveInfo.setHostName(nickname + "");
                            CurLiveInfo.setHostID(userId + "");
                            // chatId is parsed as an int for the room number, so it must be
                            // numeric; the same string is also kept as the IM id.
                            CurLiveInfo.setRoomNum(Integer.valueOf(chatId));
                            CurLiveInfo.setLiveId(liveNum + "");
                            CurLiveInfo.setAddress(address);
                            CurLiveInfo.setYishou(orderQuantity + "");
                            CurLiveInfo.setImID(chatId);
                            CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + coverImagePath);
                            if (StringUtils.isBlank(icon)) {
                                CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                            } else {
                                if (!icon.contains("http://")) {
                                    CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + icon);
                                } else {
                                    CurLiveInfo.setHostAvator(icon);
                                }
                            }
                            // With no playback URL and no RTMP URL there is nothing to play, so
                            // the click does nothing.
                            if (TextUtils.isEmpty(playBackUrl) && TextUtils.isEmpty(rtmpPlayhUrl)) {
                            } else {
                                // A type 0 stream with no RTMP URL is reported as an ended live
                                // and nothing opens.
                                if (type == 0 && TextUtils.isEmpty(rtmpPlayhUrl)) {
                                    ToastUtils.showShort(mContext, "直播已结束..");
                                } else {
                                    // RTMP is preferred; the playback URL is used only when RTMP
                                    // is empty.
                                    if (TextUtils.isEmpty(rtmpPlayhUrl)) {
                                        CurLiveInfo.setPlayUrl(playBackUrl);
                                    } else {
                                        CurLiveInfo.setPlayUrl(rtmpPlayhUrl);
                                    }
                                    Intent intentv = null;
                                    // Type 0 opens the live player, 2 the replay player and 3 the
                                    // short-video player, each with its own order source; any
                                    // other type leaves intentv null and nothing starts.
                                    if (type == 0) {
                                        intentv = new Intent(getActivity(), LiveTwoPlayActivity.class);
                                        dealOrderSource(intentv, ZzhtConstants.ORDER_SOURCE_LIVE, liveNum);
                                    } else if (type == 2) {
                                        intentv  = new Intent(getActivity(), PlayBackActivity.class);
                                        dealOrderSource(intentv, ZzhtConstants.ORDER_SOURCE_PLAY, liveNum);
                                    } else if (type == 3) {
                                        intentv = new Intent(getActivity(), ShortVideoPlayerActivity.class);
                                        dealOrderSource(intentv, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveNum);
                                    }
                                    if (intentv != null) {
                                        intentv.putExtra("id_status", 0);
                                        intentv.putExtra("ways", "banner");
                                        intentv.putExtra("zbId", userId);
                                        intentv.putExtra("liveId", liveNum + "");
                                        startActivity(intentv);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }

    /**
     * Loads banners first and then the hot-goods list; the banner view is made visible before any
     * banner data arrives.
     */
    @Override
    protected void initData() {
        //  首页数据加载第二步
        getBannerList();
        mDefaultBanner.setVisibility(View.VISIBLE);
        getRecommedComm();
    }

    /**
     * Opens header tile j of subList. "app-inner" links open a native goods list when the type
     * contains "goods" and not "nav"; every other link type opens its link in SpecialActivity.
     */
    private void setTO(int j) {
        if (subList.get(j).getLinkType().equals("app-inner")) {    //  如果链接类型是app-inner
            if (subList.get(j).getType().contains("nav")) {
                ToastUtils.showShort(getActivity(), R.string.str_not_support);
            } else {
                if (subList.get(j).getType().contains("goods")) {
                    // A layout containing "grid" opens the grid screen and any other layout opens
                    // the list screen, matching goToGridOrList for banners.
                    if (subList.get(j).getLayout().contains("grid")) {
                        intent = new Intent(getActivity(), PopularActivity.class);
                    } else {
                        intent = new Intent(getActivity(), TimeBuyActivity.class);
                    }
                    intent.putExtra("url", subList.get(j).getBannerImg() + "");
                    intent.putExtra("type", subList.get(j).getType() + "");
                    intent.putExtra("title", subList.get(j).getTitle() + "");
                    if (intent != null) {
                        getActivity().startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(getActivity(), R.string.str_not_support);
                }
            }
        } else { //  如果不是app-inner
            intent = new Intent(getActivity(), SpecialActivity.class);
            intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
            intent.putExtra("url", subList.get(j).getLink() + "");
            intent.putExtra("title", subList.get(j).getTitle() + "");
            intent.putExtra("imgurl", subList.get(j).getBannerImg() + "");
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    // head  顶部服务返回数据处理
    private void initHeadTopView() {
        // Counts tiles for positions 2, 3 and 4; the three-image row becomes visible only when the
        // count reaches exactly 3.
        int intPos = 0;
        int size = subList.size();
        for (int l = 0; l < size; l++) {
            if (subList.get(l).getPosition().equals("2")) {
                intPos++;
                // Each tile's click handler gets its index l in subList, so the handler can find
                // that tile's data again.
                imgHeadOne.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                Glide.with(getActivity()).load(subList.get(l).getUrl())
                        .placeholder(R.drawable.activity_banner_2)
                        .override(600, 600).dontAnimate().into(imgHeadOne);
            } else if (subList.get(l).getPosition().equals("3")) {
                intPos++;
                imgHeadTwo.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                Glide.with(getActivity()).load(subList.get(l).getUrl())
                        .placeholder(R.drawable.activity_banner_3)
                        .override(600, 600).dontAnimate().into(imgHeadTwo);
            } else if (subList.get(l).getPosition().equals("4")) {
                intPos++;
                imgHeadThree.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                Glide.with(getActivity()).load(subList.get(l).getUrl())
                        .placeholder(R.drawable.activity_banner_3)
                        .override(600, 600).dontAnimate().into(imgHeadThree);
            } else if (subList.get(l).getPosition().equals("1")) {
                mHeadImgOne.setOnClickListener(new HeadBtnOnClick2(getActivity(), l, subList));
                mHeadImgOne.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(subList.get(l).getUrl())
                        .placeholder(R.drawable.activity_banner_1)
                        .override(600, 600).dontAnimate().into(mHeadImgOne);
            } else if (subList.get(l).getPosition().equals("5")) {
                strTimeTitle = subList.get(l).getTitle();
                strTimeType = subList.get(l).getType();
                strTimeLayout = subList.get(l).getLayout();
                headTwoTitle.setText(strTimeTitle);
                linHeadLinTwo.setVisibility(View.VISIBLE);
            }
        }
        // For example, entries at positions 2, 3 and 4 give 3 and show the row; with only 2 and 3
        // it stays hidden. Duplicate positions also count toward the total.
        if (intPos == 3) {
            linHeadLinOne.setVisibility(View.VISIBLE);
        }
        // Only a position-5 entry sets a non-empty strTimeType, so without one no top-row request
        // is made.
        if (!strTimeType.equals("")) {
            initTimeGood(strTimeType, strTimeLayout);
        }
    }

    // 获取top商品服务数据
    private void initTimeGood(final String strTimeType, final String strTimeLayout) {
        RequestParams rp = new RequestParams();
        // Requests the first 7 goods (start=0, amount=7) of the given type for the current user
        // id.
        String goodUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods_home_nav?userId=" +
                MySelfInfo.getInstance().getId() + "&type=" + strTimeType + "&start=0&amount=7";

        JsonRes.getInstance(mContext).getServiceRes(rp, goodUrl, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        timeGoodsList = JSON.parseArray(jsonArray.toString(), GoodsEntity.class);
                        // On an error response the row keeps whatever adapter it already had.
                        mHandler.sendEmptyMessage(REQUEST_TOP_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Marks the refresh as user-started, so the list result also ends the refresh animation.
        isXL = true;
        // If a list request is already in flight, no second one is sent; the banners are reloaded
        // in either case.
        if (!isreq) {
            isreq = true;
            getRecommedComm();
        }
        getBannerList();
    }

    //  Error
    private void loadErrorView() {
        // A ViewStub can be inflated only once, so the inflated layout is cached and reused on
        // later errors.
        if (mErrorLayout == null) {
            mErrorLayout = (LinearLayout) mErrorStub.inflate();
        }
        if (mErrorLayout.getVisibility() != View.VISIBLE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if (mPullRefreshView.getVisibility() != View.GONE) {
            mPullRefreshView.setVisibility(View.GONE);
        }
        // The reload button refetches the layout config first when none is cached, otherwise it
        // rebuilds the page from the cached config right away.
        mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == PZList || PZList.isEmpty()) {
                    mHandler.sendEmptyMessage(REQUEST_WLPZ_CODE);
                } else {
                    mHandler.sendEmptyMessage(REQUEST_RELOAD_CODE);
                }
            }
        });
    }

    // Hide Error
    private void hideErrorLayout() {
        // If the error page was never inflated, the list was never hidden, so nothing needs to
        // change.
        if (mErrorLayout != null) {
            if (mErrorLayout.getVisibility() == View.VISIBLE) {
                mErrorLayout.setVisibility(View.GONE);
            }
            if (mPullRefreshView.getVisibility() != View.VISIBLE) {
                mPullRefreshView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    // head 顶部服务返回数据(同步跟新UI)
    private void initTop() {
        // Reads the cached layout config. When it is null or empty, imgList and subList are left
        // as they were, so an error reload with no config keeps the old header.
        PZList = JsonRes.getInstance(getActivity()).getWLPZ();
        if (PZList == null || PZList.size() == 0) {
        } else {
            int size = PZList.size();
            if (imgList != null) {
                // Cleared before refilling so that a reload does not add the same entries twice.
                imgList.clear();
            }
            if (subList != null) {
                subList.clear();
            }
            for (int i = 0; i < size; i++) {
                if ("home-nav".equals(PZList.get(i).getName())) {
                    imgList.addAll(PZList.get(i).getImginfo());  // 顶部页面 gridView
                } else if ("goods-nav".equals(PZList.get(i).getName())) {
                    // The "goods-nav" entry only toggles the grid: src "1" shows it and any other
                    // value hides it.
                    if (PZList.get(i).getSrc().equals("1")) {
                        mHeadGridView.setVisibility(View.VISIBLE);
                    } else {
                        mHeadGridView.setVisibility(View.GONE);
                    }
                } else if ("home-sub-nav".equals(PZList.get(i).getName())) {  // 顶部页面 top第二部分
                    subList.addAll(PZList.get(i).getImginfo());
                }
            }
        }
    }

    // dealOrderSource  需要处理的事件 - 保存数据
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(mContext, type, id);
    }

    //  Banner - 是一个 grid列表就使用grid 列表显示
    private void goToGridOrList(BannerBean bean) {
        // Only builds the shared intent field; onBannerItemClick starts it afterwards. The "type"
        // extra is the banner's data source, not its href.
        if (bean.getLayout().contains("grid")) {
            intent = new Intent(getActivity(), PopularActivity.class);
        } else {
            intent = new Intent(getActivity(), TimeBuyActivity.class);
        }
        intent.putExtra("url", bean.getBannerImg() + "");
        intent.putExtra("type", bean.getDataSrc() + "");
        intent.putExtra("title", bean.getName() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a delayed reload, so none run after the fragment is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static, with a weak reference to the fragment, so queued messages do not keep the fragment
     * alive. Messages are dropped once the fragment has been collected or detached.
     */
    private static class MyHandler extends Handler {

        WeakReference<ShopMallFragment> wrfs = null;

        MyHandler(ShopMallFragment f) {
            wrfs = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            ShopMallFragment mallFragment = wrfs.get();
            if (mallFragment != null && !mallFragment.isDetached()) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case REQUEST_BANNER_CODE:  //  轮播图更新数据
                        // Rebuilds the image list from mBeanList in the same order, so carousel
                        // positions match bean positions on click.
                        int size = mallFragment.mBeanList.size();
                        if (mallFragment.views != null) {
                            mallFragment.views.clear();
                        }
                        for (int i = 0; i < size; i++) {
                            mallFragment.views.add(mallFragment.mBeanList.get(i).getImgSrc());
                        }
                        // With exactly one image, auto-play is turned off, so a single banner does
                        // not cycle.
                        if (mallFragment.views.size() == 1) {
                            mallFragment.mDefaultBanner.setAutoPlayAble(false);
                        }
                        // The fragment is the banner's adapter, so fillBannerItem draws each page;
                        // setData is skipped for an empty list.
                        mallFragment.mDefaultBanner.setAdapter(mallFragment);
                        if (mallFragment.views.size() != 0) {
                            mallFragment.mDefaultBanner.setData(mallFragment.views, null);
                        }
                        break;
                    case REQUEST_WLPZ_CODE: //  启动页面数据可能请求失败，重新请求后延时刷新
                        // Asks for the config again and reloads after 1000 ms, giving that request
                        // time to finish before initTop reads the cache.
                        JsonRes.getInstance(mallFragment.mContext).getWLPZ();
                        sendEmptyMessageDelayed(REQUEST_RELOAD_CODE, 1000L);
                        break;
                    case REQUEST_RELOAD_CODE: //  重新加载页面数据
                        // Repeats the full startup sequence: header from config, then banner and
                        // hot-goods requests.
                        mallFragment.initTop();
                        mallFragment.initHeadTopView();
                        mallFragment.initHeadeGrid();
                        mallFragment.getBannerList();
                        mallFragment.getRecommedComm();
                        break;
                    case REQUEST_TOP_CODE: // 头部页面第五个（列表展示使用）
                        // A new adapter is made for each result, and its click listener is
                        // attached again.
                        mallFragment.mLiveHeadRecyAdapter = new LiveHeadRecyAdapter(mallFragment.getActivity(), mallFragment.timeGoodsList);
                        mallFragment.headRecyclerView.setAdapter(mallFragment.mLiveHeadRecyAdapter);
                        mallFragment.mLiveHeadRecyAdapter.setOnItemClickLitener(new LiveHeadRecyAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemImgView2(View view, int position) {
                                // A position equal to the goods count is one past the last goods
                                // item; for example, with 7 goods, position 7. It opens the screen
                                // described by the subList entry at position "5".
                                if (position == mallFragment.timeGoodsList.size()) {
                                    for (int j = 0; j < mallFragment.subList.size(); j++) {
                                        if (mallFragment.subList.get(j).getPosition().equals("5")) {
                                            if (mallFragment.subList.get(j).getName().contains("timelimit")) {  //   限时抢购
                                                mallFragment.setTO(j);
                                            } else if (mallFragment.subList.get(j).getName().contains("popular")) {
                                                mallFragment.setTO(j);
                                            } else if (mallFragment.subList.get(j).getName().contains("hot")) {
                                                if (mallFragment.subList.get(j).getLinkType().equals("app-inner")) {
                                                    // An in-app "hot" entry needs both a name and a
                                                    // banner image; without them the user gets the "not
                                                    // supported" toast.
                                                    if (mallFragment.subList.get(j).getName().equals("") || mallFragment.subList.get(j).getBannerImg().equals("")) {
                                                        ToastUtils.showShort(mallFragment.getActivity(), R.string.str_not_support);
                                                        return;
                                                    } else {
                                                        Intent intent = new Intent(mallFragment.getActivity(), RecommendActivity.class);
                                                        intent.putExtra("url", mallFragment.subList.get(j).getBannerImg() + "");
                                                        intent.putExtra("title", mallFragment.subList.get(j).getTitle() + "");
                                                        mallFragment.getActivity().startActivity(intent);
                                                    }
                                                } else {
                                                    // Entries that are not "app-inner" open their link
                                                    // in SpecialActivity with the user's token.
                                                    Intent intent = new Intent(mallFragment.getActivity(), SpecialActivity.class);
                                                    intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                                                    intent.putExtra("url", mallFragment.subList.get(j).getLink() + "");
                                                    intent.putExtra("title", mallFragment.subList.get(j).getTitle() + "");
                                                    intent.putExtra("imgurl", mallFragment.subList.get(j).getBannerImg());
                                                    mallFragment.getActivity().startActivity(intent);
                                                }
                                            } else if (mallFragment.subList.get(j).getName().contains("new")) {
                                                mallFragment.setTO(j);
                                            } else if (mallFragment.subList.get(j).getName().contains("favorable")) {
                                                mallFragment.setTO(j);
                                            } else if (mallFragment.subList.get(j).getName().contains("berserk")) {
                                                mallFragment.setTO(j);
                                            } else if (mallFragment.subList.get(j).getName().contains("timelimit")) {
                                                mallFragment.setTO(j);
                                            } else {
                                                ToastUtils.showShort(mallFragment.getActivity(), R.string.str_not_support);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onItemImgView1(View view, int position) {
                                // Goods rows open the detail screen with the home-page order
                                // source and country_id as the source id.
                                Intent intent = new Intent(mallFragment.mContext, ThreeCommodityDetailsActivity.class);
                                intent.putExtra("type_way", "noyulan");
                                intent.putExtra("strType", "yg");
                                intent.putExtra("goodsId", mallFragment.timeGoodsList.get(position).getGoodsId() + "");
                                intent.putExtra("liveId", 0);
                                mallFragment.dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_HOME_PAGE, mallFragment.country_id);
                                mallFragment.getActivity().startActivity(intent);
                            }
                        });
                        break;
                    case REQUEST_LIST_ERROR:  //  列表请求失败
                        // The error page is shown only when the header config is empty too;
                        // otherwise the existing header stays visible.
                        if (mallFragment.imgList.isEmpty() && mallFragment.subList.isEmpty()) {
                            mallFragment.loadErrorView();
                        }
                        break;
                    case REQUEST_LIST_CODE: // 获取商品列表
                        // Clearing the flag lets the next pull-to-refresh send a new list request.
                        mallFragment.isreq = false;
                        if (mallFragment.proDialog != null) {
                            if (mallFragment.proDialog.isShowing()) {
                                mallFragment.proDialog.dismiss();
                            }
                        }
                        // The adapter holds recList itself, so new data is copied into it instead
                        // of replacing the reference, and then notifyDataSetChanged redraws it.
                        mallFragment.recList.clear();
                        mallFragment.recList.addAll(mallFragment.recList2);
                        if (mallFragment.isXL) {
                            mallFragment.mPullRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                        mallFragment.mAdapter.notifyDataSetChanged();
                        // A successful list load hides the error page, if there is one, and shows
                        // the list again.
                        mallFragment.hideErrorLayout();
                        break;
                }
            }
        }
    }
}
