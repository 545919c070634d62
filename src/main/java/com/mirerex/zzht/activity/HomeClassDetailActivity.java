/*
 * Shows one category screen: a header with a banner carousel and a grid of subcategories sits
 * above a two-column, paged list of goods. onCreate reads the category id and name from the
 * launching intent, and initView builds the header, wires the listeners and fires two network
 * requests. Each request callback stores its parsed result in a field and posts a message code to
 * CustomHandler, which applies the data or shows a toast. Scrolling near the end requests the next
 * page, using the count of goods collected so far as the offset. Taps on banners, subcategories
 * and goods open other screens; goods and banner taps also record an order source.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.ClassificationGridListActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.HomeClassGoodsAdapter;
import com.mirerex.zzht.adapter.HomeRecyclerAdapter;
import com.mirerex.zzht.bean.CataLogsBean;
import com.mirerex.zzht.bean.FMClassificationOneBean;
import com.mirerex.zzht.bean.HomeBannerBean;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.HomeGoodsClassBean;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 分类
 */

public class HomeClassDetailActivity extends BaseAPPCompatActivity {

    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recycle_goods)
    CustomeRecyclerView goodsRecycler;

    /**
     * Header view inflated in code and added to goodsRecycler, so the banner and subcategory grid
     * scroll together with the goods.
     */
    private View mHeadView;
    private BGABanner mBanner;
    private RecyclerView mRecycler;
    private TextView tv_more;
    private GridLayoutManager mLayoutManager;
    private HomeRecyclerAdapter mRecyclerAdapter;
    private GridLayoutManager goodsLayoutManager;
    private HomeClassGoodsAdapter mGoodsAdapter;

    /**
     * Banner beans from the last main response, in the same order as bannerImgList, so a carousel
     * position indexes both lists.
     */
    private List<HomeBannerBean> mBannerList;
    private List<String> bannerImgList = new ArrayList<>();
    /**
     * Subcategories from the main response; the header grid shows these, and its item positions
     * index this list.
     */
    private List<CataLogsBean> catalogs;
    /**
     * Category id from the intent. It goes into both request URLs as is, and is parsed as an int
     * when a goods item is opened, so a null or non-numeric value makes that parse throw.
     */
    private String class_id;
    private String class_name;
    private HomeGoodsClassBean mainData;
    /**
     * Only the most recent page of goods, handed from the request callback to setGoodsListData.
     */
    private List<HomeButBean> goodsList;
    /**
     * Every goods item received so far. Its size is the start offset of the next page request.
     */
    private List<HomeButBean> allList = new ArrayList<>();

    /**
     * Guards against a second main request while one is in flight; both callbacks clear it.
     */
    private boolean isMainRequest;
    private boolean isGoodsRequest;

    /**
     * Network callbacks post here instead of touching views directly. The handler is created while
     * the activity is constructed, so messages are handled on that thread's looper.
     */
    private CustomHandler mHandler = new CustomHandler(this);
    private static final int MAIN_DATA_SUCCESS = 1000;
    private static final int MAIN_DATA_ERROR = 1001;
    private static final int GOODS_DATA_SUCCESS = 1002;
    private static final int GOODS_DATA_ERROR = 1003;

    /**
     * Number of subcategories shown while the grid is collapsed; with five columns this is two
     * rows.
     */
    private static final int COUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_class_detail);
        ButterKnife.bind(this);

        // Both extras may be absent, leaving the fields null; only the title step checks for that.
        if (getIntent() != null) {
            class_id = getIntent().getStringExtra("class_id");
            class_name = getIntent().getStringExtra("class_name");
        }

        initView();
    }


    private void initView() {

        if (!TextUtils.isEmpty(class_name)) {
            tv_title.setText(String.valueOf(class_name));
        }

        mHeadView = LayoutInflater.from(this).inflate(R.layout.home_class_goods_head, null);
        mBanner = mHeadView.findViewById(R.id.banner);
        mRecycler = mHeadView.findViewById(R.id.recycler);
        tv_more = mHeadView.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMoreStatus();
            }
        });

        // Five-column grid for subcategories. Nested scrolling is turned off below because the
        // grid sits inside the header of the outer goods list.
        mLayoutManager = new GridLayoutManager(this, 5);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecyclerAdapter = new HomeRecyclerAdapter(this);
        // Starts collapsed; changeMoreStatus switches between COUNT and the full catalog size.
        mRecyclerAdapter.setMaxCount(COUNT);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(mRecyclerAdapter);
        goodsLayoutManager = new GridLayoutManager(this, 2);
        goodsRecycler.setLayoutManager(goodsLayoutManager);
        // Load-more only, no pull-to-refresh; the offset of 6 is passed to CustomeRecyclerView as
        // its load trigger setting.
        goodsRecycler.setEnableLoadMore(true);
        goodsRecycler.setLoadOffsset(6);
        goodsRecycler.setEnableRefresh(false);
        goodsRecycler.addHeadView(mHeadView);
        mGoodsAdapter = new HomeClassGoodsAdapter(this);
        goodsRecycler.setAdapter(mGoodsAdapter);

        // Listeners are attached before the requests start, so the data the callbacks deliver is
        // shown on views already set up.
        setInterface();

        getMainData();
        getGoodsListData();
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Toggles the subcategory grid between collapsed and expanded. The current state comes from
     * the adapter's item count: at most COUNT counts as collapsed, so the limit is raised to the
     * full list (for example 14) and the arrow points up; otherwise the limit returns to COUNT.
     * Nothing changes before catalogs has loaded.
     */
    private void changeMoreStatus() {
        if (mRecyclerAdapter != null) {
            if (mRecyclerAdapter.getItemCount() <= COUNT) {
                if (catalogs != null) {
                    tv_more.setBackgroundResource(R.drawable.icon_arrow_up);
                    mRecyclerAdapter.setMaxCount(catalogs.size());
                }
            } else {
                if (catalogs != null) {
                    tv_more.setBackgroundResource(R.drawable.icon_arrow_down);
                    mRecyclerAdapter.setMaxCount(COUNT);
                }
            }
        }
    }

    private void setInterface() {

        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // Each banner item view is used as an ImageView and loaded by Glide from the
                // model, which is an image URL string from bannerImgList.
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(HomeClassDetailActivity.this).load(model).placeholder(R.drawable.banner_img).error(R.drawable.banner_img).into(imageView);
            }
        });

        mBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

                if (mBannerList != null) {
                    // The clicked position indexes mBannerList directly, which holds because
                    // setNetData builds bannerImgList from it in the same order.
                    HomeBannerBean temp = mBannerList.get(position);
                    if (temp != null) {
                        // toHtml applies String.valueOf to each argument, so a null field becomes
                        // the text "null", while a null or non-numeric id makes Integer.valueOf
                        // throw.
                        toHtml(MySelfInfo.getInstance().getToken(), temp.name, temp.href, temp.imgSrc, temp.id);
                    }
                }
            }
        });

        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.setmItemClick(new HomeRecyclerAdapter.ItemClick() {
                @Override
                public void itemClick(int position) {
                    if (catalogs != null) {
                        CataLogsBean temp = catalogs.get(position);

                        if (temp != null) {
                            Intent intent = new Intent(HomeClassDetailActivity.this, ClassificationGridListActivity.class);
                            FMClassificationOneBean bean = new FMClassificationOneBean();
                            // catalogId must be a numeric string; the next screen receives it as
                            // an int inside the bean.
                            bean.setId(Integer.parseInt(temp.catalogId));
                            bean.setName(String.valueOf(temp.name));
                            intent.putExtra("chnnal_data", bean);
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                    }
                }
            });
        }

        goodsRecycler.setLoadListener(new CustomeRecyclerView.OnLoadDataListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getGoodsListData();
            }
        });

        mGoodsAdapter.setItemClickListener(new HomeClassGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClickElement(HomeButBean dataBean, int position, View view) {
                if (dataBean != null) {
                    // Records the tapped position and favorite state in the shared MySelfInfo
                    // instance before opening the detail screen.
                    MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position, dataBean.getIsFavorite()));
                    Intent intent = new Intent(HomeClassDetailActivity.this, ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("strType", "yg");
                    ImageView byId = view.findViewById(R.id.img_goods);
                    if (byId != null) {
                        Drawable drawable = byId.getDrawable();
                        // The image already on the tapped card is passed along as bytes, so the
                        // detail screen gets an image without loading it again.
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    intent.putExtra("goodsId", String.valueOf(dataBean.getGoodsId()));
                    intent.putExtra("liveId", Integer.parseInt("0"));
                    // Tags the order as coming from this category, using class_id as the source
                    // id.
                    dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_CLASSIFY, Integer.parseInt(class_id));
                    startActivity(intent);
                }
            }

            @Override
            public void onClickStoreInfo(HomeButBean dataBean, int position) {
                if (dataBean != null) {
                    Intent intent = new Intent(HomeClassDetailActivity.this, UserLookMerchantsActivity.class);
                    intent.putExtra("lookUserId", String.valueOf(dataBean.getUserId()));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the banners and subcategories for class_id with the user's token and id. On success
     * the response is parsed from its "datas" field into mainData and MAIN_DATA_SUCCESS is posted;
     * a res_code other than 200, or onError, posts MAIN_DATA_ERROR.
     */
    private void getMainData() {
        if (!isMainRequest) {
            onShowProdialog();
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/getCatalogData?parentCatalog=" + class_id + "&userId=" + MySelfInfo.getInstance().getId();

            isMainRequest = true;
            JsonRes.getInstance(this).getServiceRes(requestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    // The flag and the progress dialog are cleared before parsing. An empty body
                    // or a JSONException therefore ends quietly, with no message posted.
                    isMainRequest = false;
                    onDismisProDialog();
                    try {
                        if (!StringUtils.isEmpty(string)) {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("res_code") == 200) {
                                String datas = jsonObject.getString("datas");
                                mainData = JSON.parseObject(datas, HomeGoodsClassBean.class);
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
                    isMainRequest = false;
                    onDismisProDialog();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                    }
                }
            });
        }

    }

    /**
     * Runs on the handler after MAIN_DATA_SUCCESS. Banners and catalogs are each applied only when
     * present in the response, so a response lacking one keeps what was shown before.
     */
    private void setNetData() {
        if (mainData != null) {
            if (mainData.banners != null) {
                mBannerList = mainData.banners;
                // Cleared first so a repeated main response replaces the carousel images instead
                // of appending to them.
                bannerImgList.clear();
                for (int i = 0; i < mBannerList.size(); i++) {
                    bannerImgList.add(mBannerList.get(i).imgSrc);
                }
                mBanner.setData(bannerImgList, null);
            }

            if (mainData.catalogs != null) {
                catalogs = mainData.catalogs;
                // The more toggle appears only when there are more entries than the collapsed grid
                // can show, for example 12 catalogs against COUNT of 10.
                if (catalogs.size() > COUNT) {
                    tv_more.setVisibility(View.VISIBLE);
                } else {
                    tv_more.setVisibility(View.GONE);
                }

                if (mRecyclerAdapter != null) {
                    mRecyclerAdapter.resetData(catalogs);
                }
            }
        }
    }

    /**
     * Requests one page of 20 goods starting at allList.size(). After two full pages the offset is
     * 40, and the next page asks for items 40 onward. Onto an in-flight request, a second call
     * adds nothing.
     */
    private void getGoodsListData() {

        if (!isGoodsRequest) {
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/parentCatalog/" + class_id + "?userId=" + MySelfInfo.getInstance().getId() + "&start=" + allList.size() + "&amount=" + 20;

            isGoodsRequest = true;
            JsonRes.getInstance(this).getServiceRes(requestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    isGoodsRequest = false;
                    // Stops the list's loading state on every response, including an empty body or
                    // a parse failure.
                    goodsRecycler.loadComplete();
                    try {
                        if (!StringUtils.isEmpty(string)) {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("res_code") == 200) {
                                String datas = jsonObject.getString("datas");

                                HomeGoodsClassBean temp = JSON.parseObject(datas, HomeGoodsClassBean.class);
                                if (temp != null) {
                                    // A missing goodsList in the response leaves null here, and
                                    // setGoodsListData then does nothing.
                                    goodsList = temp.goodsList;
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(GOODS_DATA_SUCCESS);
                                    }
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
                    isGoodsRequest = false;
                    goodsRecycler.loadComplete();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(GOODS_DATA_ERROR);
                    }
                }
            });
        }

    }

    /**
     * The refresh flag is read before addAll: it is true only for the first page, when allList is
     * still empty, and later pages are passed with false. allList grows by the page size, which
     * moves the next request's offset.
     */
    private void setGoodsListData() {
        if (goodsList != null) {
            boolean refresh = allList.size() == 0;

            allList.addAll(goodsList);
            if (mGoodsAdapter != null) {
                mGoodsAdapter.resetData(refresh,goodsList);
            }
        }
    }

    private static class CustomHandler extends Handler {

        /**
         * A weak reference, so a pending message does not keep a closed activity in memory.
         */
        WeakReference<HomeClassDetailActivity> wrfs = null;

        CustomHandler(HomeClassDetailActivity api) {
            wrfs = new WeakReference<>(api);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeClassDetailActivity api = wrfs.get();

            // Messages that arrive after the activity is gone or finishing are dropped, so no
            // views of a closing screen are updated.
            if (api == null || api.isFinishing()) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {

                case MAIN_DATA_SUCCESS:
                    api.setNetData();
                    break;

                case GOODS_DATA_SUCCESS:
                    api.setGoodsListData();
                    break;

                // Both error codes show the same toast.
                case MAIN_DATA_ERROR:
                case GOODS_DATA_ERROR:
                    ToastUtils.showShort(api, "网络异常，请稍后重试");
                    break;
            }
        }
    }

    // 处理订单消息的来源
    public void dealOrderSource(Intent i, int type, int id) {
        // The source type and id travel with the intent and are also saved through ToolFunUtil.
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(this, type, id);
    }

    /**
     * Opens SpecialActivity for a banner, passing its title, link and image URL along with the
     * user token, and tags the order source as an activity with the banner id.
     */
    private void toHtml(String token, String title, String url, String imgUrl, String id) {
        Intent intent = new Intent(this, SpecialActivity.class);
        intent.putExtra("token", String.valueOf(token));
        intent.putExtra("title", String.valueOf(title));
        intent.putExtra("url", String.valueOf(url));
        intent.putExtra("imgurl", String.valueOf(imgUrl));
        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_ACTIVITY, Integer.valueOf(id));
        startActivity(intent);
    }
}
