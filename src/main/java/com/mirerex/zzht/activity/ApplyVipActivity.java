/*
 * Shows the membership screen: a header with the user's avatar, name, membership state, a savings
 * line and four benefit entries, above a two-column grid of member goods fetched in pages of 20.
 * Three independent requests (user info, member card list, goods page) each use a boolean flag to
 * avoid overlapping calls. Each stores its parsed result in a field and posts a message to
 * mHandler, which applies that field to the views on the main thread. Header clicks lead to the
 * renewal screen, the cost dialog or a benefit screen. Returning to the screen re-fetches user and
 * card data, while the goods already loaded are kept.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.VipGoodsAdapter;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.bean.UserCenterInfoBean;
import com.mirerex.zzht.bean.UserInfoBean;
import com.mirerex.zzht.bean.UserMemberBean;
import com.mirerex.zzht.bean.VipCardBean;
import com.mirerex.zzht.fragment.VipCardDialogFragment;
import com.mirerex.zzht.utils.ColorUtil;
import com.mirerex.zzht.utils.DateUtil;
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

//申请真真会员
public class ApplyVipActivity extends BaseAPPCompatActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, like goodsRecycler; both must exist in
     * activity_apply_vip for the bind to succeed.
     */
    @BindView(cn.smssdk.gui.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycle_goods)
    CustomeRecyclerView goodsRecycler;
    /**
     * Codes the request callbacks post to mHandler: each success code makes the handler copy a
     * stored response field into the views, and both error codes here end in the same network
     * toast.
     */
    private final static int MAIN_DATA_SUCCESS = 1000;
    private final static int MAIN_DATA_ERROR = 1001;
    private boolean isMainRequest;//用户数据是否正在请求
    private final static int GOODS_DATA_SUCCESS = 1002;
    private final static int GOODS_DATA_ERROR = 1003;
    private boolean isGoodsRequest;//商品数据是否正在请求

    /**
     * Set while the member card request is in flight, so the calls from initView and onRestart
     * cannot start a second request at the same time.
     */
    private boolean isVipListRequest;
    /**
     * VIP_DATA_ERROR is handled by doing nothing, so a failed card request shows no toast and
     * leaves the savings line unchanged.
     */
    private final static int VIP_DATA_SUCCESS = 10;
    private final static int VIP_DATA_ERROR = 11;
    /**
     * Only the most recent page parsed by getGoodsListData; setGoodsListData appends it to allList
     * and passes it to the adapter.
     */
    private List<HomeButBean> goodsList;

    /**
     * Written in the user request callback and read by setNetData once MAIN_DATA_SUCCESS reaches
     * the handler.
     */
    private UserCenterInfoBean mBean;
    /**
     * Header views are found by hand in initView rather than bound, because they live in the
     * separately inflated mHeadView.
     */
    private ImageView img_head;
    private TextView tv_name;
    private ImageView img_vip;
    private TextView tv_time;
    private TextView tv_apply;
    private LinearLayout ll_vip_desc;
    private TextView tv_vip_desc;
    private TextView tv_vip_desc_detail;
    private ImageView img_vip_arrow;

    private LinearLayout ll_price;
    private LinearLayout ll_cash;
    private LinearLayout ll_service;
    private LinearLayout ll_gift;
    private TextView tv_vip_time;

    private UserInfoBean mUserInfo;
    private UserMemberBean mUserMemberBean;
    /**
     * Stays null until the card request succeeds; toRecharge and showVipCardFragment do nothing
     * while it is null.
     */
    private VipCardBean mVipCardBean;
    private View mHeadView;

    private GridLayoutManager goodsLayoutManager;
    private VipGoodsAdapter mGoodsAdapter;//会员商品适配器
    /**
     * Grows by one page each time setGoodsListData runs; its size is the start offset of the next
     * goods request, and a size of 0 marks the first page.
     */
    private List<HomeButBean> allList = new ArrayList<>();//所有商品
    private CustomHandler mHandler = new CustomHandler(this);
    private VipCardDialogFragment mFragment;
    private FragmentManager mFragmentManager;
    private SPUtils sp;//缓存

    /**
     * Holds the activity only weakly, so a pending message does not keep a closed screen alive;
     * messages that arrive after the activity is gone or finishing are dropped before any view is
     * touched.
     */
    private static class CustomHandler extends Handler {
        CustomHandler(ApplyVipActivity activity) {
            activityRef = new WeakReference<ApplyVipActivity>(activity);
        }

        WeakReference<ApplyVipActivity> activityRef = null;

        @Override
        public void handleMessage(Message msg) {
            ApplyVipActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MAIN_DATA_SUCCESS:
                    activity.setNetData();
                    break;
                case GOODS_DATA_SUCCESS:
                    activity.setGoodsListData();//设置商品列表
                    break;
                // A goods response whose res_code is not 200 also posts MAIN_DATA_ERROR, so it
                // ends here with the same toast.
                case GOODS_DATA_ERROR:
                case MAIN_DATA_ERROR:
                    ToastUtils.showShort(activity, "网络异常，请稍后重试");
                    break;
                case VIP_DATA_SUCCESS:
                    activity.setVipCardData();
                    break;
                case VIP_DATA_ERROR:
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is required: the layout must be set before ButterKnife.bind, and initView
        // reads the bound tv_title and goodsRecycler.
        setContentView(R.layout.activity_apply_vip);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText(String.valueOf("真真会员"));
        // Preferences file into which setNetData writes the "vip" flag.
        sp = SPUtils.getInstance("ZzhtShare");

        // Inflated without a parent and handed to the recycler as its header, so its views are
        // looked up on mHeadView rather than the activity.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.apply_vip_head, null);
        img_head = mHeadView.findViewById(R.id.img_head);
        tv_name = mHeadView.findViewById(cn.smssdk.gui.R.id.tv_name);
        img_vip = mHeadView.findViewById(R.id.img_vip);
        tv_time = mHeadView.findViewById(R.id.tv_time);
        tv_apply = mHeadView.findViewById(R.id.tv_apply);
        ll_vip_desc = mHeadView.findViewById(R.id.ll_vip_desc);
        tv_vip_desc = mHeadView.findViewById(R.id.tv_vip_desc);
        tv_vip_desc_detail = mHeadView.findViewById(R.id.tv_vip_desc_detail);
        img_vip_arrow = mHeadView.findViewById(R.id.img_vip_arrow);
        ll_price = mHeadView.findViewById(R.id.ll_price);
        ll_cash = mHeadView.findViewById(R.id.ll_cash);
        ll_service = mHeadView.findViewById(R.id.ll_service);
        ll_gift = mHeadView.findViewById(R.id.ll_gift);

        tv_vip_time = mHeadView.findViewById(R.id.tv_vip_time);

        //热推商品
        goodsLayoutManager = new GridLayoutManager(this, 2);//一个2列的表格
        goodsRecycler.setLayoutManager(goodsLayoutManager);
        // Load-more is on and pull-to-refresh is off, so new goods arrive only through onLoadMore,
        // which appends further pages.
        goodsRecycler.setEnableLoadMore(true);
        goodsRecycler.setLoadOffsset(6);
        goodsRecycler.setEnableRefresh(false);
        goodsRecycler.addHeadView(mHeadView);//添加头部
        mGoodsAdapter = new VipGoodsAdapter(this);
        goodsRecycler.setAdapter(mGoodsAdapter);

        // Must run after the header views are found and the adapter is created, since it attaches
        // listeners to both.
        setInterface();//监听点击事件
        // The three requests run at once and can finish in any order; each success message updates
        // only its own part of the screen.
        getUserData();//数据请求
        getVipListData();//会员数据请求
        getGoodsListData();
    }

    @OnClick({R.id.img_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            // tv_apply and tv_vip_time both call toRecharge, which stays inactive until card data
            // has loaded.
            case R.id.tv_apply://续费、开通
                toRecharge();//充值
                break;
            case R.id.ll_vip_desc://节省开支
                showVipCardFragment();//显示费用明细画面
                break;
            // Each benefit passes its own index to VipCardFourActivity: cash 0, service 1, price
            // 2, gift 3.
            case R.id.ll_price://价格公道
                toVipFour(2);
                break;
            case R.id.ll_cash://无忧退货
                toVipFour(0);
                break;
            case R.id.ll_service://专属客服
                toVipFour(1);
                break;
            case R.id.ll_gift://专属礼包
                toVipFour(3);
                break;
            case R.id.tv_vip_time://立即开通
                toRecharge();//充值
                break;
            default:
                break;
        }
    }

    /**
     * Only user and card data are fetched again, so the goods grid keeps its loaded pages and its
     * offset.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserData();
        getVipListData();//会员数据请求
    }

    /**
     * 设置监听
     */
    private void setInterface() {
        tv_apply.setOnClickListener(this);
        ll_vip_desc.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_cash.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        tv_vip_time.setOnClickListener(this);

        //商品加载更多
        goodsRecycler.setLoadListener(new CustomeRecyclerView.OnLoadDataListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // If a page is still loading, getGoodsListData ignores the call.
                getGoodsListData();//获取商品列表的数据，批量获取数据
            }
        });

        //商品点击事件
        mGoodsAdapter.setItemClickListener(new VipGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClickElement(HomeButBean goodsBean, int position) {
                // Saves the item's position and favourite state in the MySelfInfo singleton before
                // opening the details screen, which is given the goods id and a liveId of 0.
                if (goodsBean != null) {  //记录收藏状态并进入商品详情
                    MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position, goodsBean.getIsFavorite()));
                    Intent i = new Intent(ApplyVipActivity.this, ThreeCommodityDetailsActivity.class);
                    i.putExtra("type_way", "noyulan");
                    i.putExtra("strType", "yg");
                    i.putExtra("goodsId", String.valueOf(goodsBean.getGoodsId()));
                    i.putExtra("liveId", Integer.parseInt("0"));
                    startActivity(i);
                }
            }
        });
    }

    /**
     * 用户数据请求
     */
    private void getUserData() {
        // The flag makes repeat calls no-ops; the progress dialog shown here is dismissed in both
        // callbacks.
        if (!isMainRequest) {
            onShowProdialog();
            RequestParams params = new RequestParams();
            String token = MySelfInfo.getInstance().getToken();
            params.addHeader("Authorization", "Bearer " + token);
            params.addHeader("Content-Type", "application/x-www-form-urlencoded");
            // The current user id appears twice, once in the path and once as the userId query
            // parameter.
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/userinfo/" + MySelfInfo.getInstance().getId() + "?userId=" + MySelfInfo.getInstance().getId();
            // Set just before the call and cleared first in both callbacks, so a later call can
            // run again whatever the outcome.
            isMainRequest = true;
            HttpRequest.get(url, params, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    isMainRequest = false;
                    onDismisProDialog();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        // Only res_code 200 leads to parsing datas. A JSONException, from
                        // malformed text or a missing key, is only logged: no message is posted
                        // and no toast appears, although the flag and the dialog were already
                        // reset.
                        int res_code = jsonObject.getInt("res_code");
                        if (200 == res_code) {
                            String strData = jsonObject.getString("datas");
                            mBean = JSON.parseObject(strData, UserCenterInfoBean.class);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_SUCCESS);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    onDismisProDialog();
                    isMainRequest = false;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Fills the header from mBean; does nothing if the user payload is missing.
     */
    private void setNetData() {
        if (mBean != null) {
            mUserInfo = mBean.user;
            if (mUserInfo != null) {
                String head_img = mUserInfo.getIcon();//头像地址
                // The icon is stored in the singleton and read back. If it is empty, a fixed
                // default image is loaded. If it contains "http", it is loaded as is; otherwise it
                // is treated as a relative path, so "a.png" loads ZZHT_URL_TEST + "a.png".
                MySelfInfo.getInstance().setIcon(head_img);
                if (TextUtils.isEmpty(MySelfInfo.getInstance().getIcon())) {
                    Glide.with(this).load("http://images.example/default_icon.png").placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(img_head);
                } else {
                    if (MySelfInfo.getInstance().getIcon().contains("http")) {
                        Glide.with(this).load(head_img).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(img_head);
                    } else {
                        Glide.with(this).load(ZzhtConstants.ZZHT_URL_TEST + head_img).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(img_head);
                    }
                }

                tv_name.setText(String.valueOf(mUserInfo.getNickname()));
                mUserMemberBean = mUserInfo.member;
                // A user counts as a non-member when member is null or memberId is empty. The two
                // branches set opposite visibilities and button text and store "vip" as false or
                // true.
                if (mUserMemberBean == null || TextUtils.isEmpty(mUserMemberBean.memberId)) {
                    img_vip.setVisibility(View.GONE);
                    tv_time.setVisibility(View.GONE);
                    tv_apply.setText("立即开通");
                    tv_vip_time.setText("加入真真会员，立享四大权益");
                    tv_vip_desc_detail.setVisibility(View.VISIBLE);
                    img_vip_arrow.setVisibility(View.VISIBLE);
                    sp.put("vip", false);
                } else {
                    img_vip.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_apply.setText("立即续费");
                    // Both labels show the same endDate, formatted by DateUtil.
                    tv_time.setText(DateUtil.timeTo_YMD_String(mUserMemberBean.endDate) + "会员到期");
                    tv_vip_time.setText(DateUtil.timeTo_YMD_String(mUserMemberBean.endDate) + "会员到期");
                    tv_vip_desc_detail.setVisibility(View.GONE);
                    img_vip_arrow.setVisibility(View.GONE);
                    sp.put("vip", true);
                }
            }
        }
    }

    /**
     * 会员数据请求
     */
    private void getVipListData() {
        // Same envelope handling as getUserData, but this request sends only the Authorization
        // header.
        if (!isVipListRequest) {
            onShowProdialog();
            RequestParams params = new RequestParams();
            String token = MySelfInfo.getInstance().getToken();
            params.addHeader("Authorization", "Bearer " + token);
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/member/getMemberCardList";
            isVipListRequest = true;
            HttpRequest.get(url, params, new StringHttpRequestCallback() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    isVipListRequest = false;
                    onDismisProDialog();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        int res_code = jsonObject.getInt("res_code");
                        if (200 == res_code) {
                            String strData = jsonObject.getString("datas");
                            mVipCardBean = JSON.parseObject(strData, VipCardBean.class);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(VIP_DATA_SUCCESS);
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(VIP_DATA_ERROR);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    onDismisProDialog();
                    isVipListRequest = false;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(VIP_DATA_ERROR);
                    }
                }
            });
        }
    }

    private void setVipCardData() {
        if (mVipCardBean != null) {
            // Offset 8 is the length of the prefix 预计一年为你节省, and the last argument is the length
            // of the amount's text. For an amount of 120 it is 3, so together they pick out the
            // amount within "预计一年为你节省120元".
            tv_vip_desc.setText(ColorUtil.setRedColor(this, "预计一年为你节省" + mVipCardBean.totalDiscountAmount + "元", 8, String.valueOf(mVipCardBean.totalDiscountAmount).length()));
        }
    }

    /**
     * 获取商品列表的数据，批量获取数据
     */
    private void getGoodsListData() {
        // Unlike the other requests, no progress dialog is shown, since this request also runs on
        // scroll-triggered load-more.
        if (!isGoodsRequest) {
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            // start is the number of goods already held, so after two full pages of 20 the next
            // request asks for start=40&amount=20.
            String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/member/goods?start=" + allList.size() + "&amount=20";
            isGoodsRequest = true;
            JsonRes.getInstance(this).getServiceRes(requestParams, url, new JsonCallback() {
                @Override
                public void onError(int code, String errorMsg) {
                    isGoodsRequest = false;
                    // Both callbacks end the recycler's loading state before anything else, so
                    // load-more can fire again even after a failure.
                    goodsRecycler.loadComplete();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(GOODS_DATA_ERROR);
                    }
                }

                @Override
                public void onSuccess(String responseString) {
                    isGoodsRequest = false;
                    goodsRecycler.loadComplete();
                    try {
                        // An empty response posts no message, so nothing is shown and the grid
                        // stays as it was.
                        if (!StringUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            int res_code = jsonObject.getInt("res_code");
                            if (200 == res_code) {
                                String datas = jsonObject.getString("datas");
                                goodsList = JSON.parseArray(datas, HomeButBean.class);//数据转成集合
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(GOODS_DATA_SUCCESS);
                                }
                            } else if (mHandler != null) {
                                mHandler.sendEmptyMessage(MAIN_DATA_ERROR);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 设置商品列表数据
     */
    private void setGoodsListData() {
        if (goodsList != null) {
            // Worked out before addAll, so it is true only for the first page and tells the
            // adapter whether this page starts the list.
            final boolean isRest = allList.size() == 0;
            // Updating allList here, on the main thread, moves the start offset used by the next
            // getGoodsListData call.
            allList.addAll(goodsList);
            if (mGoodsAdapter != null) {
                mGoodsAdapter.resetData(isRest, goodsList);
            }

        }
    }

    /**
     * 记录订单来源并写入intent
     */
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(this, type, id);
    }

    /**
     * 显示费用明细画面
     */
    private void showVipCardFragment() {
        // Needs card data. A new dialog is created for each tap, and its recharge callback goes
        // through toRecharge.
        if (mVipCardBean != null) {
            if (mFragmentManager == null) {
                mFragmentManager = getSupportFragmentManager();
            }
            mFragment = VipCardDialogFragment.newInstance(mVipCardBean);
            mFragment.show(mFragmentManager, "VipCardDialogFragment");
            mFragment.setIRechargeCallback(new VipCardDialogFragment.IRechargeCallback() {
                @Override
                public void toRechargeCallback() {
                    toRecharge();
                }
            });
        }
    }

    /**
     * 充值界面
     */
    private void toRecharge() {
        // mUserMemberBean is passed even when it is null, as it is for a user without a
        // membership.
        if (mVipCardBean != null) {
            Intent intent = new Intent(this, VipCardActivity.class);
            intent.putExtra("userMemberBean", mUserMemberBean);
            intent.putExtra("vipCardBean", mVipCardBean);
            // The transition is set before startActivity, as in toVipFour.
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            startActivity(intent);
        }
    }

    /**
     * 会员四大权益
     */
    private void toVipFour(int position) {
        // Needs no loaded data, so the benefit screens open even before any request finishes.
        Intent intent = new Intent(this, VipCardFourActivity.class);
        intent.putExtra("position", position);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        startActivity(intent);
    }
}
