/*
 * Builds the home screen: a pull-to-refresh list whose header holds a banner carousel, a
 * five-column catalog grid and a container of activity sections, with hot goods listed below the
 * header. At startup three requests go out in parallel: the index data (banners, catalogs and
 * sections), the hot goods list, and the user profile, which decides whether the new-user gift
 * dialog appears. The index and goods callbacks store their parsed results in fields and post a
 * message to a Handler that holds the fragment weakly. That Handler then applies the data to the
 * views. The isMainRequest and isRefresh flags are shared between the request code, its callbacks
 * and onRefresh, and they control duplicate requests and the progress dialog.
 */
package com.mirerex.zzht.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.ClassifyActivity;
import com.mirerex.zzht.activity.HomeClassDetailActivity;
import com.mirerex.zzht.activity.LimitedTimePurchaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.activity.preview.activity.SearchActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.CustomActionAdapter;
import com.mirerex.zzht.adapter.HomeRecommedCommAdapter;
import com.mirerex.zzht.adapter.HomeRecyclerAdapter;
import com.mirerex.zzht.bean.CataLogsBean;
import com.mirerex.zzht.bean.HomeActivityBean;
import com.mirerex.zzht.bean.HomeActivityObjBean;
import com.mirerex.zzht.bean.HomeActivitylimltBean;
import com.mirerex.zzht.bean.HomeBannerBean;
import com.mirerex.zzht.bean.HomeBean;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.customview.CustomHomeActionLayout;
import com.mirerex.zzht.customview.CustomHomeHotLayout;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.NewGiftReceiveDialog;
import com.mirerex.zzht.utils.ui.NewGiftReceiveStatusDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 *
 */
public class HomeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,
        CustomHomeActionLayout.ITouchEvent {

    /**
     * The views bound by ButterKnife below are only set once onCreateView calls ButterKnife.bind,
     * and they are null before that.
     */
    @BindView(R.id.refresh)
    PullToRefreshLayout mRefresh;
    @BindView(R.id.goods_list)
    PullableListView mListView;
    @BindView(R.id.iv_classify)
    ImageView iv_classify;
    @BindView(R.id.home_kefu1)
    ImageView home_kefu;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private View rootView;
    private Unbinder mUnbinder;
    /**
     * 列表adapter
     */
    private HomeRecommedCommAdapter mAdapter;
    /**
     * Hot goods from the last successful getRecommedComm call, or null until one succeeds; each
     * success replaces the whole list, and list positions map to it with an offset of one because
     * of the header.
     */
    private List<SearchCommRecommedBean> recList;
    /**
     * 首页主接口数据
     */
    private static final int MAIN_DATA_SUCCESS = 1000;
    /**
     * 首页主接口数据fail
     */
    private static final int MAIN_DATA_ERROR = 1001;

    /**
     * Message code that tells the handler the hot goods list is ready; it is distinct from the two
     * index codes, so the switch in CustomHandler can tell the three apart.
     */
    private static final int REQUEST_LIST_CODE = 0;

    /**
     * True while an index request is in flight; getMainData returns early while it is set, so a
     * pull-to-refresh during the first load starts no second request, and both callbacks clear it.
     */
    private boolean isMainRequest;

    /**
     * Created when the fragment is constructed and set to null in onDestroy; each callback checks
     * for null before posting, so no message is sent after destruction.
     */
    private CustomHandler mHandler = new CustomHandler(this);

    /**
     * Parsed index payload; a network callback writes it and setMainData reads it when the success
     * message arrives.
     */
    private HomeBean homeBean;

    /**
     * Unlike the fields above, these views come from the inflated list header in initView rather
     * than from ButterKnife.
     */
    BGABanner mBanner;

    RecyclerView mRecycler;

    /**
     * ll_parent is emptied and refilled with one custom layout per index section;
     * ll_recommend_goods is shown or hidden by setGoodsLData.
     */
    LinearLayout ll_parent;
    LinearLayout ll_recommend_goods;

    private HomeRecyclerAdapter mRecyclerAdapter;

    /**
     * Image URLs kept parallel to mBannerList by index, so a banner click position selects the
     * matching bean.
     */
    private List<String> bannerImgList = new ArrayList<>();

    private List<HomeBannerBean> mBannerList;

    private List<CataLogsBean> catalogs;

    /**
     * Placeholder title from the search-placeholder config; it keeps its last non-empty value if a
     * later lookup returns nothing.
     */
    private String default_search;

    /**
     * Chooses between the pending and unpend placeholder strings when the config supplies no
     * title.
     */
    private boolean mPendingState;

    // 新人礼包Dialog
    private NewGiftReceiveDialog mGiftDialog;
    private NewGiftReceiveStatusDialog mStatusDialog;

    /**
     * Set only by onRefresh; while true, getMainData skips the progress dialog because the pull
     * animation already shows progress, and either index callback clears it.
     */
    private boolean isRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView, which uses mListView, mRefresh and the other bound
        // views.
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private View mHeadView;

    private GridLayoutManager mLayoutManager;

    private void initView() {
        // The header is inflated with no parent and added to the list, so it scrolls with the
        // goods and takes adapter position 0.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.home_recommend_goods_list_head, null);
        mBanner = (BGABanner) mHeadView.findViewById(R.id.banner);
        mRecycler = (RecyclerView) mHeadView.findViewById(R.id.recycler);
        ll_parent = (LinearLayout) mHeadView.findViewById(R.id.ll_parent);
        ll_recommend_goods = (LinearLayout) mHeadView.findViewById(R.id.ll_recommend_goods);
        // With 5 columns, a maximum of 10 catalog items fills two rows.
        mLayoutManager = new GridLayoutManager(getActivity(), 5);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecyclerAdapter = new HomeRecyclerAdapter(getContext());
        mRecyclerAdapter.setMaxCount(10);
        // Nested scrolling is off so the grid does not take part in the scrolling of the list that
        // holds it.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(mRecyclerAdapter);
        // The header is added before setAdapter, an order that older platform versions require for
        // list headers.
        mListView.addHeaderView(mHeadView);
        mAdapter = new HomeRecommedCommAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Runs last because initData registers listeners on the banner, grid and list that were
        // just created.
        initData();
    }

    /**
     * Callback of CustomHomeActionLayout.ITouchEvent; it turns the whole goods list view on or off
     * according to the flag.
     */
    @Override
    public void canAble(boolean isAble) {
        if (isAble) {
            mListView.setEnabled(true);
        } else {
            mListView.setEnabled(false);
        }
    }

    private void initData() {
        mRefresh.setOnRefreshListener(this);

        String channel = IntentUtil.getChannel(getActivity());
        // The pending state depends on the install channel and is read once here.
        mPendingState = MySelfInfo.getInstance().getPendingState(channel, getActivity());
        home_kefu.setBackgroundResource(R.mipmap.ic_want_buy_without_txt);
        // Asynchronous config lookup; a non-empty server title wins, otherwise the pending state
        // picks one of two string resources.
        ToolFunUtil.checkWlpzKey("search-placeholder", new ToolFunUtil.OnResultListener() {
            @Override
            public void onResult(String src, String onOff, WLPZBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                    default_search = bean.getTitle();
                }
                if (!TextUtils.isEmpty(default_search)) {
                    tv_search.setText(String.valueOf(default_search));
                } else if (mPendingState) {
                    tv_search.setText(R.string.str_desc_search_pending);
                } else {
                    tv_search.setText(R.string.str_desc_search_unpend);
                }
            }
        });
        // Listeners are set before the requests, so views are ready when results arrive; the three
        // requests complete in no fixed order.
        setInterface();
        getMainData();
        getRecommedComm();
        getUserData();
    }

    @OnClick({R.id.ll_search, R.id.home_kefu1, R.id.iv_classify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search screen always receives an empty default_search, not the placeholder
                // shown in tv_search.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("default_search", "");
                startActivity(intent);
                break;
            case R.id.home_kefu1:
                intent = new Intent(getActivity(), WantBuyActivity.class);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
                break;
            case R.id.iv_classify://分类
                intent = new Intent(getActivity(), ClassifyActivity.class);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置监听
     */
    private void setInterface() {
        if(mBanner!=null) {
            // Each banner model is one URL string from bannerImgList; loading is skipped once the
            // fragment has no activity, since Glide needs a live context.
            mBanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                    if (getActivity() != null) {
                        ImageView iv = (ImageView) itemView;
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(getActivity()).load(model).placeholder(R.drawable.banner_img).
                                error(R.drawable.banner_img).into(iv);
                    }
                }
            });

            mBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    // The position indexes mBannerList directly because bannerImgList was built
                    // from it in the same order.
                    if (mBannerList != null) {
                        HomeBannerBean temp = mBannerList.get(position);
                        if (temp != null) {
                            toHtml(MySelfInfo.getInstance().getToken(), temp.name, temp.href, temp.imgSrc, temp.id);
                        }
                    }
                }
            });
        }
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.setmItemClick(new HomeRecyclerAdapter.ItemClick() {
                @Override
                public void itemClick(int position) {
                    // The grid position indexes catalogs, the same list the grid adapter was reset
                    // with in setMainData.
                    if (catalogs != null) {
                        CataLogsBean temp = catalogs.get(position);
                        if (temp != null) {
                            Intent intent = new Intent(getActivity(), HomeClassDetailActivity.class);
                            intent.putExtra("class_id", temp.catalogId);
                            intent.putExtra("class_name", temp.name);
                            getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position 0 is the header and goods start at 1; with 3 goods, only positions 1 to
                // 3 open details, and the header or anything past the goods returns.
                if (i == 0 || i >= recList.size() + 1) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                // Subtract one to skip the header row.
                SearchCommRecommedBean searchCommRecommedBean = recList.get(i - 1);
                ImageView iv = (ImageView) view.findViewById(R.id.home_rec_iv_commodity);
                if (iv != null) {
                    Drawable drawable = iv.getDrawable();
                    // The thumbnail already drawn in the row is passed as bytes under goodsImage
                    // along with the goods id.
                    byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                    intent.putExtra("goodsImage", bytes);
                }
                intent.putExtra("goodsId", String.valueOf(searchCommRecommedBean.getGoodsId()));
                intent.putExtra("strType", "yg");
                startActivity(intent);
            }
        });
    }

    /**
     * 首页主接口
     */
    private void getMainData() {
        // Ignores the call while a previous index request is still pending.
        if(isMainRequest){
            return;
        }
        if(!isRefresh){
            onShowProdialog();
        }
        RequestParams requestParams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/getIndex/v2";
        // Set before the request is sent, so a repeat call in the meantime is rejected.
        isMainRequest = true;
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Both flags are cleared first on every response, so a later pull or call can
                // request again.
                isRefresh = false;
                isMainRequest = false;
                onDismisProDialog();
                try {
                    // An empty body sends no message, and a JSONException is only logged, so
                    // neither case shows the error toast.
                    if (!StringUtils.isEmpty(string)) {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("res_code") == 200) {
                            String datas = jsonObject.getString("datas");
                            // Parsing runs in the callback; view updates are deferred to the
                            // handler through MAIN_DATA_SUCCESS.
                            homeBean = JSON.parseObject(datas, HomeBean.class);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_SUCCESS);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                isRefresh = false;
                isMainRequest = false;
                onDismisProDialog();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                }
            }
        });
    }

    /**
     * Applies homeBean to the header: banners, catalog grid, then sections. A null field leaves
     * that part as it was, and so does an empty section list, because the rebuild only happens
     * when the list is non-empty.
     */
    private void setMainData() {
        if (homeBean != null) {
            if (homeBean.banners != null) {
                mBannerList = homeBean.banners;
                // Cleared before refilling, so a refresh does not append duplicate URLs.
                bannerImgList.clear();
                for (int i = 0; i < mBannerList.size(); i++) {
                    bannerImgList.add(mBannerList.get(i).imgSrc);
                }
                mBanner.setData(bannerImgList, null);
            }
            if (homeBean.catalogs != null) {
                catalogs = homeBean.catalogs;
                if (mRecyclerAdapter != null) {
                    mRecyclerAdapter.resetData(catalogs);
                }
            }
            if (homeBean.list != null && homeBean.list.size() > 0) {
                // Previous section views are dropped so each response rebuilds the sections in
                // server order.
                ll_parent.removeAllViews();
                List<HomeActivityBean> list = homeBean.list;
                for (HomeActivityBean itemBean : list) {
                    // Each section's obj is turned to text and parsed according to its type: 1
                    // becomes a hot image block, 2 a banner row, 3 a limited-time sale and 5 a
                    // live list; other types add nothing.
                    if (itemBean.type == 1) {
                        HomeActivityObjBean homeActivityObjBean = JSON.parseObject(String.valueOf(itemBean.obj), HomeActivityObjBean.class);
                        if (homeActivityObjBean != null && homeActivityObjBean.imginfo != null && homeActivityObjBean.imginfo.size() > 0) {
                            CustomHomeHotLayout itemLayout = new CustomHomeHotLayout(mContext);
                            itemLayout.setData(homeActivityObjBean.imginfo);
                            ll_parent.addView(itemLayout);
                        }
                    } else if (itemBean.type == 2) {
                        // Declared final because the click callback below captures it; the size
                        // check guards positions past the parsed list.
                        final List<HomeBannerBean> homeBannerBeanList = JSON.parseArray(String.valueOf(itemBean.obj), HomeBannerBean.class);
                        if (homeBannerBeanList != null && homeBannerBeanList.size() > 0) {
                            CustomHomeActionLayout itemLayout = new CustomHomeActionLayout(mContext);
                            itemLayout.setAllData(itemBean.zhTitle, itemBean.cnTitle, homeBannerBeanList);
                            itemLayout.setItemClick(new CustomActionAdapter.ItemClick() {
                                @Override
                                public void itemClick(int position) {
                                    if (homeBannerBeanList.size() > position) {
                                        HomeBannerBean temp = homeBannerBeanList.get(position);
                                        if (temp != null) {
                                            toHtml(MySelfInfo.getInstance().getToken(), temp.name, temp.href, temp.imgSrc, temp.id);
                                        }
                                    }
                                }
                            });
                            ll_parent.addView(itemLayout);
                        }
                    }else if (itemBean.type == 3){
                        HomeActivitylimltBean homeActivitylimltBean = JSON.parseObject(String.valueOf(itemBean.obj), HomeActivitylimltBean.class);
                        if (homeActivitylimltBean != null && homeActivitylimltBean.buytimeGoods != null && homeActivitylimltBean.buytimeGoods.size() > 0) {
                            CustomHomeActionLayout itemLayout = new CustomHomeActionLayout(mContext);
                            // When the countdown ends, the whole page refreshes; mRefresh is
                            // passed as the layout, so onRefresh does not fetch user data again.
                            itemLayout.setAllData(itemBean.zhTitle, itemBean.cnTitle,homeActivitylimltBean.buyTimeName,homeActivitylimltBean.buyTimeContent,homeActivitylimltBean.buyTime, homeActivitylimltBean.buytimeGoods, new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    onRefresh(mRefresh);
                                }
                            });
                            // A click anywhere on the sale section opens the limited-time purchase
                            // screen.
                            itemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LimitedTimePurchaseActivity.actionActivity(getContext());
                                }
                            });
                            ll_parent.addView(itemLayout);
                        }
                    }else if(itemBean.type == 5){
                        List<LiveBean> liveBeenList = JSON.parseArray(String.valueOf(itemBean.obj),LiveBean.class);
                        if(liveBeenList != null && liveBeenList.size() > 0){
                            CustomHomeActionLayout itemLayout = new CustomHomeActionLayout(mContext);
                            itemLayout.setAllData(itemBean.zhTitle, itemBean.cnTitle,liveBeenList,getActivity());
                            ll_parent.addView(itemLayout);
                        }

                    }
                }
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the WeakReference lets the
     * fragment be collected while messages are still queued.
     */
    private static class CustomHandler extends Handler {
        WeakReference<HomeFragment> wrfs = null;

        CustomHandler(HomeFragment f) {
            wrfs = new WeakReference<HomeFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeFragment mFragment = wrfs.get();
            // Drops the message if the fragment is gone or detached, so no views are touched after
            // that.
            if (null == mFragment || mFragment.isDetached()) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case REQUEST_LIST_CODE:
                    mFragment.setGoodsLData();
                    break;
                case MAIN_DATA_SUCCESS:
                    mFragment.setMainData();
                    break;
                case MAIN_DATA_ERROR:
                    ToastUtils.showShort(mFragment.getActivity(), "网络异常，请稍后重试");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = true;
        getMainData();
        getRecommedComm();
        if (pullToRefreshLayout == null) {
            getUserData();
        }
    }

    /**
     * Scrolls the list back to the top if it is not already there, then starts the refresh
     * animation after 100 ms, leaving time for the scroll to begin.
     */
    public void autoRefresh() {
        if (mRefresh != null) {
            if (!mListView.canPullDown()) {
                mListView.smoothScrollToPosition(0);
            }
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefresh.autoRefresh();
                }
            }, 100);
        }
    }

    /**
     * There is no paging; pull-up does nothing.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Tags the intent with source_type and source_id and also saves the same pair through
     * ToolFunUtil.
     */
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(getActivity(), type, id);
    }

    /**
     * String.valueOf turns a null argument into the text "null". The id must be a decimal integer
     * string, or Integer.valueOf throws before any screen starts.
     */
    private void toHtml(String token, String title, String url, String imgUrl, String id) {
        Intent intent = new Intent(getActivity(), SpecialActivity.class);
        intent.putExtra("token", String.valueOf(token));
        intent.putExtra("title", String.valueOf(title));
        intent.putExtra("url", String.valueOf(url));
        intent.putExtra("imgurl", String.valueOf(imgUrl));
        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, Integer.valueOf(id));
        startActivity(intent);
    }


    /**
     * 获取用户信息  弹出新人礼包
     */
    private void getUserData() {
        // Fetches the current user's profile with a bearer token and shows the gift dialog only
        // when isGainedNewUserCoupons is 0; a missing key, any other value, a non-200 code or a
        // failure shows nothing.
        RequestParams params = new RequestParams();
        String token = MySelfInfo.getInstance().getToken();
        params.addHeader("Authorization", "Bearer " + token);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The URL is built from the user id and the shared device-info query string.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/" + MySelfInfo.getInstance().getId()
                + "?" + SplaActivity.URL_DEVICE_INFO;
        HttpRequest.get(url, params, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    if (jsonObject.getInt("res_code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("datas");

                        if (data.has("isGainedNewUserCoupons")) {
                            int userCoupons = data.getInt("isGainedNewUserCoupons");
                            if (userCoupons == 0) {
                                showNewGiftDialog();
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 显示新人礼包
     */
    private void showNewGiftDialog() {
        // A new dialog is created on each call; tapping its receive action sends the claim
        // request.
        mGiftDialog = new NewGiftReceiveDialog(getActivity(), R.style.floag_dialog);
        mGiftDialog.show();
        mGiftDialog.setReceiveNewGiftListener(new NewGiftReceiveDialog.ReceiveNewGiftListener() {
            @Override
            public void receive() {
                requestNewGiftServer();
            }
        });
    }

    /**
     * 发送请求 领取新人礼包
     */
    public void requestNewGiftServer() {
        // Posts userId with a bearer token to claim the new-user coupons.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        String url = "https://" + ZzhtConstants.ZZHTWAI.concat("/zzht/v1/api/users/newUserCoupons");
        JsonRes.getInstance(getContext()).postServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // The claim dialog is closed on both outcomes before any result is shown.
                if (mGiftDialog != null && mGiftDialog.isShowing()) {
                    mGiftDialog.dismiss();
                }
                try {
                    JSONObject dataObj = new JSONObject(string);
                    if (dataObj.getInt("res_code") == 200) {
                        // The datas value picks the status dialog variant: 0 shows code 2, and any
                        // other value (for example 1) shows code 1.
                        int dataCode = dataObj.getInt("datas");
                        if (dataCode == 0) {
                            showGiftDialogSuccess(2);
                        } else {
                            showGiftDialogSuccess(1);
                        }

                    } else {
                        ToastUtils.showShort(getActivity(), "领取失败");
                    }

                } catch (JSONException e) {
                    ToastUtils.showShort(getActivity(), "领取失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (mGiftDialog != null && mGiftDialog.isShowing()) {
                    mGiftDialog.dismiss();
                }
                ToastUtils.showShort(getActivity(), "领取失败");
            }
        });

    }

    /**
     * 显示新人礼包领取结果
     */
    private void showGiftDialogSuccess(int code) {
        // A new status dialog is created only when none is showing, so repeated results do not
        // stack dialogs.
        if (mStatusDialog == null || !mStatusDialog.isShowing()) {
            mStatusDialog = new NewGiftReceiveStatusDialog(getActivity(), R.style.floag_dialog, code);
            mStatusDialog.show();
            mStatusDialog.setReceivedSuccessedListener(new NewGiftReceiveStatusDialog.ReceivedSuccessedListener() {
                @Override
                public void showCouponList() {
                    // The coupon-list action closes the dialog and opens the privilege bond list.
                    mStatusDialog.dismiss();
                    Intent intent = new Intent(getActivity(), MyPrivilegeBondActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            });
        }
    }

    /**
     * 服务器请求数据
     */
    private void getRecommedComm() {
        // Fetches hot goods with a bearer token. The pull animation ends with SUCCEED on both
        // success and error; a non-200 response leaves recList and the list unchanged.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotgoods";
        Log.i("-->>", "getRecommedComm: " + url);
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (mRefresh != null) {
                        mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("res_code") == 200) {
                        String strData = jsonObject.getString("datas");
                        // The list is replaced on the callback thread, and the view update is
                        // deferred through REQUEST_LIST_CODE.
                        recList = JSON.parseArray(strData, SearchCommRecommedBean.class);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(REQUEST_LIST_CODE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                if (mRefresh != null) {
                    mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }

    /**
     * A non-null list (even an empty one) shows the recommend section and resets the adapter; null
     * hides the section.
     */
    private void setGoodsLData() {
        if (recList != null && mAdapter != null) {
            ll_recommend_goods.setVisibility(View.VISIBLE);
            mAdapter.resetData(recList);
        }else{
            ll_recommend_goods.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mHandler != null) {
            // Queued messages are dropped and the handler is nulled, so callbacks that arrive late
            // post nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
