/*
 * Seller home screen: it shows income, monthly stats and a tabbed list of the seller's videos and
 * goods, and links to the seller's other pages. onCreate first reads the shared config list and
 * pending state, then builds the views, then starts three network requests whose callbacks fill
 * those views. The withdrawable amount goes through a static Handler that holds only a soft
 * reference to the activity, and it is the only success path that closes the progress dialog. The
 * isClick flag blocks repeat launches from most entries until onResume clears it.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.myactivity.bankcard.MyBankCardActivity;
import com.mirerex.zzht.activity.myactivity.invite.InvitationActivity;
import com.mirerex.zzht.activity.myactivity.servicefee.ServiceFeeActivity;
import com.mirerex.zzht.activity.mybuy.SellerGrobOrederListActivity;
import com.mirerex.zzht.activity.preview.activity.BaseWebViewActivity;
import com.mirerex.zzht.activity.preview.activity.MyCommoditysTActivity;
import com.mirerex.zzht.activity.preview.activity.ZBOrderPageActivity2;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.WithdrawalsChannelBean;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment4;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment4;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.SellerCreateGoods;
import com.mirerex.zzht.utils.ui.TemplateTitle;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIsZBActivity extends AppCompatActivity implements View.OnClickListener {
    private TemplateTitle mTitle;
    private Activity mContext;
    private TextView tvVisiter, tvOrders, tvVolume, tvFans;
    private boolean isProclaimed = true;//默认是明眼
    private TextView my_eye;
    private TextView my_income_sign;
    private LinearLayout myzb_income;
    /**
     * Withdrawable amount as text, shown after a currency prefix; the handler overwrites it and
     * onResume compares it with the value stored in MySelfInfo.
     */
    private String amount1 = "0.00";
    private List<WithdrawalsChannelBean> withdrawalsList = new ArrayList<>();
    private LinearLayout llOrders, llGoods, llCoupon, llAddress, llSeller, llBankCard, llInvite, llService;
    private Dialog proDialog;
    /**
     * Set true when a guarded entry starts an activity, so further taps on guarded entries do
     * nothing until onResume sets it back to false.
     */
    private boolean isClick = false;
    private Dialog show_seller_dialog;
    private Intent intent;
    private List<WLPZBean> pzList = null;
    private String strServiceUrl = "";
    private String strOnOff = "";
    private String strServiceTitle = "";
    /**
     * Pending state for this channel; when true the videos tab and its title are left out, so the
     * pager has two tabs instead of three.
     */
    private boolean mPendState;
    private ShareWithCancelDialog shareDialog = null;
    private String mShareUrl;
    private String mShareTitle;
    private int isCreGoods = 0;
    /**
     * Built in a field initializer, so it is tied to the looper of the thread that creates the
     * activity, which is the main thread, and handleMessage may touch views.
     */
    private MyHandler mHandler = new MyHandler(this);

    private FragmentViewPagerAdapter mAdapetr;
    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    private TabLayout tbLayout;
    private SharedPreferences ZzShare;
    private MyZbLiveFragment4 zbLiveFragment4;
    private MyZbPerFragment4 zbPerFragment4;
    private List<String> newsClassify = new ArrayList<>();
    /**
     * Holds the activity only through a SoftReference, so a queued message does not keep a closed
     * screen alive.
     */
    private static class MyHandler extends Handler {
        // 对 Activity 的软引用
        SoftReference<MyIsZBActivity> sofs;

        MyHandler(MyIsZBActivity activity) {
            sofs = new SoftReference<MyIsZBActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            //数据加载还未结束，但是页面已经关闭了
            MyIsZBActivity activity = sofs.get();
            // A network reply can arrive after the screen is closed or freed; stop before touching
            // its views or dialog.
            if(activity == null || activity.isFinishing()){
                return;
            }
            super.handleMessage(msg);
            // 200 is the what code sent by getWithdrawalAmount after a reply whose res_code is
            // 200, carrying the "datas" object.
            if (msg.what == 200) {
                if (activity.proDialog != null && activity.proDialog.isShowing())
                    activity.proDialog.dismiss();
                JSONObject datas = (JSONObject) msg.obj;
                // optString returns an empty string when "amount" is absent, so amount1 may become
                // "" here.
                activity.amount1 = datas.optString("amount");
                String today_amount = datas.optString("today_amount");
                MySelfInfo.getInstance().setSeller_today_amount(today_amount);
                MySelfInfo.getInstance().setSeller_withdrawals(activity.amount1 + "");
                // Prefixed with a string resource, e.g. prefix plus "12.50"; the eye toggle may be
                // masking this text.
                activity.my_income_sign.setText(activity.getString(R.string.str_qian) + activity.amount1);
            }
        }
    }
    /**
     * The steps run in a set order: pzList and mPendState must be loaded before initView, which
     * reads both, and initView must bind the views before any request whose callback writes to
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_homepager_layout);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        String channel = IntentUtil.getChannel(mContext);
        mPendState = MySelfInfo.getInstance().getPendingState(channel,mContext);
        initView();
        getWithdrawalAmount();
        initData();
        getSellerData();
        initShare();
    }

    private void initView() {
        // A stored flag marks that the create-goods popup was shown; the default of 0 means it was
        // never shown.
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        isCreGoods = ZzShare.getInt("isCreGoods", 0);
        // The popup appears only on the first visit; apply() then stores 1 in the background, so
        // later visits skip it.
        if (isCreGoods == 0) {
            SellerCreateGoods sellerCreateGoods = new SellerCreateGoods(this, R.style.floag_dialog);
            sellerCreateGoods.show();
            SharedPreferences.Editor editor = ZzShare.edit();
            editor.putInt("isCreGoods", 1);
            editor.apply();
        }
        // Scans the config list for the entry named "seller-service-center"; if none matches, the
        // service URL, title and switch keep their empty defaults.
        if (pzList != null && pzList.size() != 0) {
            int size = pzList.size();
            for (int i = 0; i < size; i++) {
                if (pzList.get(i).getName().equals("seller-service-center")) {
                    strServiceUrl = pzList.get(i).getSrc();
                    strServiceTitle = pzList.get(i).getTitle();
                    strOnOff = pzList.get(i).getOnOff();
                    break;
                }
            }
        }
        // The dialog stays up until the withdrawal amount request finishes: the handler closes it
        // on success, the callback on error or a res_code other than 200.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        if (proDialog != null) {
            proDialog.show();
        }
        myzb_income = (LinearLayout) findViewById(R.id.myzb_income);
        my_eye = (TextView) findViewById(R.id.my_eye);
        my_income_sign = (TextView) findViewById(R.id.my_income_sign);
        tvVisiter = (TextView) findViewById(R.id.tv_visitor);
        tvOrders = (TextView) findViewById(R.id.tv_orders_month);
        tvVolume = (TextView) findViewById(R.id.tv_trading_volume);
        tvFans = (TextView) findViewById(R.id.tv_fans);
        tbLayout = findViewById(R.id.tab_seller_layout);

        mTitle = (TemplateTitle) findViewById(R.id.tmt_seller_homepager_title);
        myzb_income.setOnClickListener(this);
        my_eye.setOnClickListener(this);
        tvVisiter.setOnClickListener(this);
        tvOrders.setOnClickListener(this);
        tvVolume.setOnClickListener(this);
        tvFans.setOnClickListener(this);
        llOrders = (LinearLayout) findViewById(R.id.ll_my_orders);
        llGoods = (LinearLayout) findViewById(R.id.ll_my_goods);
        llCoupon = (LinearLayout) findViewById(R.id.ll_my_coupon);
        llAddress = (LinearLayout) findViewById(R.id.ll_address_manage);
        llSeller = (LinearLayout) findViewById(R.id.ll_i_am_seller);
        llBankCard = (LinearLayout) findViewById(R.id.ll_my_bank_card);
        llInvite = (LinearLayout) findViewById(R.id.ll_my_invite);
        llService = (LinearLayout) findViewById(R.id.ll_contact_service);
        viewPager = findViewById(R.id.vp_seller_fragments);

        llOrders.setOnClickListener(this);
        llGoods.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llSeller.setOnClickListener(this);
        llBankCard.setOnClickListener(this);
        llInvite.setOnClickListener(this);
        llService.setOnClickListener(this);
        findViewById(R.id.myzb_grod_order).setOnClickListener(this);//求购订单（onClick 有它的分支，却没有设监听）
        mTitle.setTitleText("我是商家");
        mTitle.setBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initFragments();
    }

    /**
     * Builds fragments and tab titles in matching order, since the adapter pairs them by index.
     * With mPendState false: videos, goods (1), goods (2); with it true, only the two goods tabs.
     */
    private void initFragments() {
        fragmentList = new ArrayList<>();
        String id = MySelfInfo.getInstance().getId();
        if(!mPendState) {
            // The same user id is passed for both arguments.
            zbLiveFragment4 = MyZbLiveFragment4.getInstance(id, id);//zhubozhuanfang
            fragmentList.add(zbLiveFragment4);
        }
        //zhuboshangpin
        zbPerFragment4 = new MyZbPerFragment4();
        // Both goods tabs show the same user; they differ only in the first argument, 1 or 2.
        fragmentList.add(MyZbPerFragment4.newInstance(1,id));
        fragmentList.add(MyZbPerFragment4.newInstance(2,id));

        if(!mPendState){
            newsClassify.add(getString(R.string.str_my_videos));
        }

        newsClassify.add(getString(R.string.str_my_goods));
        newsClassify.add(getString(R.string.str_my_new_goods));
        // The adapter is given the pager, the fragments and the titles together, so both lists
        // must be complete before this call.
        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragmentList,newsClassify);

        viewPager.setAdapter(mAdapetr);
        // Tabs take their titles from the adapter, and MODE_FIXED spreads the two or three tabs
        // evenly across the width.
        tbLayout.setupWithViewPager(viewPager);
        tbLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Reads the share URL and title from the config entry "invite-share-what"; if none is found
     * both stay null, and the invite entry in onClick then joins the text "null" into its URL and
     * title.
     */
    private void initShare() {
        List<WLPZBean> wlpzBeans = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeans != null && wlpzBeans.size() > 0){
            for (WLPZBean bean : wlpzBeans) {
                if (bean.getName().equals("invite-share-what")){
                    mShareUrl = bean.getSrc();
                    mShareTitle = bean.getTitle();
                    break;
                }
            }
        }
    }

    /**
     * Requests the withdrawal channels with no parameters and shows the bank-card entry only when
     * a channel with id 10000 is present; if not, or on error, that entry keeps its layout
     * visibility.
     */
    private void initData() {
        String strUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/withdraw/channels";
        RequestParams params = new RequestParams();
        JsonRes.getServiceData(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // The reply replaces the empty list made at field init.
                withdrawalsList = JSON.parseArray(string, WithdrawalsChannelBean.class);
                int size = withdrawalsList.size();
                for (int i = 0; i < size; i++) {
                    if (withdrawalsList.get(i).getChannelId() == 10000) {
                        llBankCard.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * Sends the bearer token and the user id as a form part, then writes the four monthly and
     * daily figures into the stat views; on error the views keep their layout text.
     */
    private void getSellerData() {
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/users/sellerData";
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId() + "");
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject resultObj = JsonHelper.loadJSON(string);
                if (resultObj != null) {
                    JSONObject datasObj = JsonHelper.getJSONObject(resultObj, "datas");
                    // Each figure is read from the "datas" object through JsonHelper rather than
                    // directly.
                    int orders = JsonHelper.getInt(datasObj, "ordersThisMonth");
                    int visiters = JsonHelper.getInt(datasObj, "visitorsToday");
                    double amount = JsonHelper.getDouble(datasObj, "orderMoneyThisMonth");
                    int users = JsonHelper.getInt(datasObj, "inviteUsers");
                    // Each view shows the number above its label, e.g. 12 orders becomes
                    // "12\n本月订单". The traded amount is a double, so 1234.5 shows as "1234.5".
                    tvFans.setText(users + "\n粉丝");
                    tvOrders.setText(orders + "\n本月订单");
                    tvVisiter.setText(visiters + "\n今日访客");
                    tvVolume.setText(amount + "\n本月交易额");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * Several cases share a branch so that two view ids open the same page. Entries wrapped in the
     * isClick check start at most one activity until onResume; the shop, service fee, invite and
     * service entries are not guarded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myzb_income://我的收益
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, MyIncomeActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            // isProclaimed starts true (amount shown), so the first tap masks the amount with
            // password dots and swaps in the closed-eye icon; the next tap shows it again.
            case R.id.my_eye://眼睛
                if (!isProclaimed) {
                    isProclaimed = true;
                    my_eye.setBackgroundResource(R.drawable.eye_open_white);
                    my_income_sign.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isProclaimed = false;
                    my_eye.setBackgroundResource(R.drawable.eye_close_white);
                    my_income_sign.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            // Both the order count and the traded amount open the order page, but only when the
            // network is up; otherwise the tap does nothing.
            case R.id.tv_orders_month:
            case R.id.tv_trading_volume:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    IntentUtil.toNextActivity(mContext, ZBOrderPageActivity2.class);
                }
                break;
            case R.id.tv_fans:
                if (NetUtils.isNetworkAvailable(mContext)) {
                    IntentUtil.toNextActivity(mContext, InvitationActivity.class);
                }
                break;
            // Before opening the shop, the current user is set as the live host, and the shop
            // source is both put into the intent and saved. Integer.valueOf needs the id to be a
            // decimal integer string, or it throws NumberFormatException.
            case R.id.myzb_my_shop://我的店铺
                intent = new Intent(mContext, MyZbAllLivePerActivity3.class);
                intent.putExtra("strZBType", "ygzb");
                String id = MySelfInfo.getInstance().getId();
                CurLiveInfo.setHostID(id+"");
                intent.putExtra("userid", id);
                dealOrderSouce(intent,ZzhtConstants.ORDER_SOURCE_SHOP,Integer.valueOf(id));
                startActivity(intent);
                mContext.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.myzb_live://我的直播
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, MyZbAllLivePerActivity3.class);
                    intent.putExtra("strZBType", "zbzb");
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.myzb_order://我的订单
            case R.id.ll_my_orders:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, ZBOrderPageActivity2.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.myzb_grod_order://团购订单
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, SellerGrobOrederListActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.myzb_sp://商品管理
            case R.id.ll_my_goods:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, MyCommoditysTActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                }
                break;
            case R.id.myzb_tuikuan://卖货管理
            case R.id.ll_i_am_seller:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, SellerQueRenActivity2.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                }
                break;
            case R.id.myzb_deposit://保证金
            case R.id.ll_my_coupon:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, MyDepositActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                }
                break;
            case R.id.myzb_service_fee:
            case R.id.ll_address_manage:
                IntentUtil.toNextActivity(this, ServiceFeeActivity.class, true);
                break;
            case R.id.myzb_invite_share:
            case R.id.ll_my_invite: {
                // Any nonzero role is folded to 1, e.g. role 3 gives type=1 and role 0 stays 0.
                int role = MySelfInfo.getInstance().getRole();
                role = role == 0 ? 0 : 1;
                // The user id is appended directly to the configured share URL, e.g. id 42 and
                // role 1 give mShareUrl + "42&type=1". This local intent hides the field of the
                // same name.
                String url = mShareUrl + MySelfInfo.getInstance().getId() + "&type=" + role;
                Intent intent = new Intent(mContext, SpecialActivity.class);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("url", "" + url);
                intent.putExtra("title", "" + mShareTitle);
                intent.putExtra("is_share", false);
                startActivity(intent);
                this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            }
            case R.id.myzb_bank_card://绑定银行卡
            case R.id.ll_my_bank_card:
                if (!isClick) {
                    isClick = true;
                    intent = new Intent(this, MyBankCardActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                }
                break;
            case R.id.myzb_sell_service://联系客服
            case R.id.ll_contact_service:
                // Uses the URL from the "seller-service-center" config entry, which is "" if no
                // such entry was found, while the title comes from a string resource and not from
                // the config.
                intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url", strServiceUrl);
                intent.putExtra("token", "" + MySelfInfo.getInstance().getToken());
                intent.putExtra("title", getString(R.string.str_sellservice_g));
                startActivity(intent);
                this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the amount that can be withdrawn for this seller, sending the bearer token. A reply
     * with res_code 200 is passed to mHandler; any other code or an error closes the progress
     * dialog and shows a toast.
     */
    private void getWithdrawalAmount() {
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw?seller_id=" + MySelfInfo.getInstance().getId();
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.optInt("res_code");
                    if (res_code == 200) {
                        //获取提现金额
                        JSONObject datas = obj.optJSONObject("datas");
                        // The data is handed to the handler, which updates the views and
                        // MySelfInfo on the main thread.
                        Message msg = new Message();
                        msg.what = 200;
                        msg.obj = datas;
                        mHandler.sendMessage(msg);
                    } else {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        ToastUtils.showShort(MyIsZBActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                ToastUtils.showShort(MyIsZBActivity.this);
            }
        });
    }

    /**
     * Shows the amount from MySelfInfo when it is non-empty and differs from amount1, e.g. amount1
     * "10.00" and stored "8.00" show "8.00". Either value being null or empty leaves the text as
     * it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MySelfInfo.getInstance().getSeller_withdrawals() != null && amount1 != null){
            if (!MySelfInfo.getInstance().getSeller_withdrawals().equals("") && !amount1.equals("")){
                if (!MySelfInfo.getInstance().getSeller_withdrawals().equals(amount1)){
                    my_income_sign.setText(getString(R.string.str_qian) + MySelfInfo.getInstance().getSeller_withdrawals());
                }
            }
        }
        // Returning to this screen re-enables the guarded entries in onClick.
        if (isClick) {
            isClick = false;
        }
    }

    //设置和存储订单来源
    private void dealOrderSouce(Intent intent,int type,int id){
        // The source type and id go into the intent for the next screen and are also saved through
        // ToolFunUtil.
        intent.putExtra("source_type",type);
        intent.putExtra("source_id",id);
        ToolFunUtil.saveSourceData(mContext,type,id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued withdrawal message so the handler does not act on a destroyed screen;
        // handleMessage also checks the reference and isFinishing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
