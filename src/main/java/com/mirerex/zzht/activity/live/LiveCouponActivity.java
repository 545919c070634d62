/*
 * Shows the current user's coupons for one live session in a pull-to-refresh list, and lets the
 * user pick one to attach to that session. onCreate calls initViews, which calls initData;
 * initData fetches the coupon list by live id, and a successful response rebuilds the list and a
 * new adapter through initAdapter. A pull-to-refresh sets reloadTF and runs initData again. The
 * selected row is held in icClick and its coupon id in intCouponId; the title's action button
 * posts that coupon through setAddLiveCoupon, or just closes the screen when nothing is selected.
 * The isClick flag lets only one navigation or post start until it is set true again.
 */
package com.mirerex.zzht.activity.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.ApplyCouponActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.LiveEventBusBean;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class LiveCouponActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private Intent intent;
    private PullableListView listView;
    private List<LiveStartCouponBean> newList = new ArrayList<>();
    private CommonAdapter adapter;
    private TemplateTitle templateTitle;
    private PullToRefreshLayout refreshableView;
    /**
     * Live session id taken from the launching intent's "strLiveId" extra; it is used in the list
     * query and, parsed as an int, in the add request.
     */
    private String strLiveId = "";
    private String strHttpUrl = "";
    /**
     * List position of the selected row; 10000 is the value meaning no row is selected, and no
     * real row is compared against it.
     */
    private int icClick = 10000;
    /**
     * Coupon id of the selected row, or 0 when nothing is selected; the title action treats 0 as
     * "close without posting".
     */
    private int intCouponId = 0;
    /**
     * One-shot gate for taps that leave the screen or post; it is cleared on tap and set true
     * again in onResume and on some add-request outcomes.
     */
    private boolean isClick = true;
    private Dialog proDialog;
    private Context mContext;
    private ImageView imgNull;
    /**
     * Marks that the current load came from a pull-to-refresh, so the success callback knows to
     * end the refresh animation.
     */
    private boolean reloadTF = false;
    private JSONObject CPObj = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_coupon);
        mContext = this;
        initViews();
    }

    private void initViews() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The progress dialog is shown only while the activity is not finishing, because showing a
        // dialog on a closing window can fail.
        if (!isFinishing() && proDialog != null) {
            proDialog.show();
        }
        templateTitle = (TemplateTitle) findViewById(R.id.livecoupon_title);
        templateTitle.setTitleText("我的优惠券");
        templateTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                    // With no coupon selected, the action only closes the screen; otherwise it
                    // sends the selected coupon id to the server.
                    if (intCouponId == 0) {
                        finish();
                    } else {
                        setAddLiveCoupon(intCouponId);
                    }

                }
            }
        });
        refreshableView = (PullToRefreshLayout) findViewById(R.id.livecoupon_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        imgNull = (ImageView) findViewById(R.id.live_coupon_null_img);
        listView = (PullableListView) findViewById(R.id.livecoupon_listview);
        intent = getIntent();
        initData();
    }

    private void initData() {
        // The live id is read from the intent on every load, so a refresh uses the same session as
        // the first load.
        strLiveId = intent.getStringExtra("strLiveId");
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        strHttpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/listByUid?liveId=" + strLiveId +
                "&inFlag=0";
        JsonRes.getServiceData(params, strHttpUrl, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so it closes even when the body has no
                // "couponList" array.
                proDialog.dismiss();
                org.json.JSONObject obj = null;
                JSONArray strData = null;
                try {
                    obj = new org.json.JSONObject(response);
                    strData = obj.getJSONArray("couponList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                newList.clear();
                if (strData != null)
                    newList = JSON.parseArray(strData.toString(), LiveStartCouponBean.class);
                // The refresh animation is ended only for loads started by onRefresh; the first
                // load from initViews leaves reloadTF false.
                if (reloadTF) {
                    reloadTF = false;
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // An empty result shows the placeholder image; onRefresh hides it again before the
                // next load.
                if (newList.size() != 0) {
                    initAdapter();
                } else {
                    imgNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed load only closes the dialog; reloadTF stays set, so the next successful
                // load ends the pending refresh.
                proDialog.dismiss();
            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Set before initData so that its success callback finishes the refresh.
        reloadTF = true;
        if (!isFinishing() && proDialog != null) {
            proDialog.show();
        }
        imgNull.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    private void initAdapter() {
        int[] vorg = new int[1];
        vorg[0] = 0;
        // operatingAnim runs when a row expands and operatingAnim2 when it collapses; setFillAfter
        // keeps the image at the rotation where each animation ends.
        final Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        final Animation operatingAnim2 = AnimationUtils.loadAnimation(mContext, R.anim.rotate2_anim);
        LinearInterpolator lin2 = new LinearInterpolator();
        operatingAnim2.setInterpolator(lin2);
        operatingAnim2.setFillAfter(true);
        // Each row binds one coupon; all listeners below capture the row's position and bean from
        // this binding.
        adapter = new CommonAdapter<LiveStartCouponBean>(mContext, R.layout.fragment_coupon_valld_adapter, newList) {
            @Override
            protected void convert(final ViewHolder viewHolder, final LiveStartCouponBean item,
                                   final int position) {
                viewHolder.setText(R.id.coupon_valld_text_title, item.getName());
                viewHolder.setText(R.id.coupon_valld_text_price, "" + item.getMoney());
                final ImageView imgCheck = viewHolder.getView(R.id.coupon_valld_check);
                viewHolder.getView(R.id.coupon_valld_lin_all).setBackgroundResource(R.drawable
                        .coupon_valld_small_img);
                imgCheck.setVisibility(View.VISIBLE);
                // Summary text, for example minCharge 100 and money 20 give "满100元减20元"; it is
                // also passed to ApplyCouponActivity as "topStr".
                final String strCouContent = "满" + item.getMinCharge() + "元减" + item.getMoney() + "元";
                viewHolder.setText(R.id.coupon_valld_text_toprice, strCouContent);
                // Only the row whose position equals icClick shows the selected image;
                // notifyDataSetChanged rebinds every row so the images follow a change.
                if (icClick == position) {
                    imgCheck.setImageResource(R.drawable.ic_new_list_select2);
                } else {
                    imgCheck.setImageResource(R.drawable.ic_new_list_unselect2);
                }
//                0所有店铺通用 1 单个店铺适用 2商品id 3品类
                if (item.getUseScope() == 0) {
                    viewHolder.setText(R.id.coupon_valld_text_limit, "所有店铺通用，特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "所有店铺通用\n特例商品不可使用优惠券。");
                } else if (item.getUseScope() == 1) {
                    viewHolder.setText(R.id.coupon_valld_text_limit, "指定店铺适用，特例商品不可使用优惠券。");
                    // Scopes 1 and 3 append the bean's seller nickname to the detail text; scopes
                    // 0 and 2 use fixed text.
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "指定店铺适用:\n限定店铺:" + item.getSellerNickName
                            () + "\n特例商品不可使用优惠券。");
                } else if (item.getUseScope() == 2) {
                    viewHolder.setText(R.id.coupon_valld_text_limit, "指定商品适用，特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "指定商品适用\n特例商品不可使用优惠券。");
                } else if (item.getUseScope() == 3) {
                    viewHolder.setText(R.id.coupon_valld_text_limit, "指定品类适用,\n特例商品不可使用优惠券。");
                    viewHolder.setText(R.id.coupon_valld_text_dom_limit, "指定品类适用:\n限定品类:" + item.getSellerNickName
                            () + "\n特例商品不可使用优惠券。");
                }
                String time = item.getExpiryDateStr() + "过期(优惠券" + item.getExpiryDay() + "天)";
                SpannableStringBuilder style = new SpannableStringBuilder(time);
                // The colour runs from the last "优惠券" to just before the closing parenthesis; with
                // an expiry of 7 days the coloured part is "优惠券7天".
                int textInt = time.lastIndexOf("优惠券");
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tabhost_text_color)),
                        textInt, time.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView text = viewHolder.getView(R.id.coupon_valld_text_time);
                text.setText(style);
                LinearLayout lin = viewHolder.getView(R.id.coupon_valld_lin_tobig);
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // vorg on the bean records whether this coupon's detail area is open, with
                        // 0 for closed and 1 for open, and each tap flips it and swaps the
                        // background, detail visibility and rotation.
                        if (item.getVorg() == 0) {
                            viewHolder.getView(R.id.coupon_valld_lin_all).setBackgroundResource(R.drawable
                                    .coupon_valld_big_img);
                            item.setVorg(1);
                            viewHolder.getView(R.id.coupon_valld_img_bigimg).startAnimation(operatingAnim);
                            viewHolder.getView(R.id.coupon_valld_lin_big).setVisibility(View.VISIBLE);
                        } else {
                            item.setVorg(0);
                            viewHolder.getView(R.id.coupon_valld_lin_all).setBackgroundResource(R.drawable
                                    .coupon_valld_small_img);
                            viewHolder.getView(R.id.coupon_valld_lin_big).setVisibility(View.GONE);
                            viewHolder.getView(R.id.coupon_valld_img_bigimg).startAnimation(operatingAnim2);
                        }
                    }
                });
                // Both "more" views open ApplyCouponActivity with the summary text and the coupon
                // id as a string; isClick blocks a second launch until onResume runs.
                viewHolder.getView(R.id.coupon_valld_text_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClick) {
                            isClick = false;
                            Intent intent = new Intent(mContext, ApplyCouponActivity.class);
                            intent.putExtra("topStr", strCouContent);
                            intent.putExtra("couponId", "" + item.getCoupon_id());
                            startActivity(intent);
                        }
                    }
                });
                viewHolder.getView(R.id.coupon_valld_btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClick) {
                            isClick = false;
                            Intent intent = new Intent(mContext, ApplyCouponActivity.class);
                            intent.putExtra("topStr", strCouContent);
                            intent.putExtra("couponId", "" + item.getCoupon_id());
                            startActivity(intent);
                        }
                    }
                });
                // Tapping the selected row's check clears the selection back to 10000 and 0;
                // tapping any other row moves the selection to it, so at most one coupon is
                // selected.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (icClick == position) {
                            icClick = 10000;
                            intCouponId = 0;
                            adapter.notifyDataSetChanged();
                        } else {
                            icClick = position;
                            intCouponId = item.getCoupon_id();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables taps after returning from ApplyCouponActivity or any other screen.
        isClick = true;
    }

    /**
     * Sends {"livesCoupons":{"couponId":…,"liveId":…}}; Integer.parseInt throws
     * NumberFormatException if strLiveId is not a decimal integer.
     */
    private void setAddLiveCoupon(final int couponId) {
        CPObj = new JSONObject();
        JSONObject CPJO = new JSONObject();
        CPObj.put("couponId", couponId);
        CPObj.put("liveId",Integer.parseInt(strLiveId));
        CPJO.put("livesCoupons",CPObj);
        strHttpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/addLivesCoupons";
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", " Bearer " + MySelfInfo.getInstance().getToken());
        params.applicationJson(CPJO);
        JsonRes.getInstance(mContext).postServiceRes(params, strHttpUrl, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (bean != null) {
                    // Code 200 posts a LiveEventBusBean with type 6 to EventBus subscribers and
                    // closes; 213000 shows an out-of-stock toast and also closes.
                    if (bean.getRes_code() == 200) {
                        EventBus.getDefault().post(new LiveEventBusBean(6, ""));
                        finish();
                    } else if (bean.getRes_code() == 213000) {
                        isClick = true;
                        ToastUtils.showShort(mContext, "库存不足,请稍后重试");
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed request re-enables the title action so the user can try again.
                isClick = true;
            }
        });
    }
}
