/*
 * Shows a seller's coupons in a dialog, either from a list the caller already has or fetched from
 * the seller's homepage endpoint. The constructor inflates the layout, sets up a vertical recycler
 * with refresh and load-more turned off, and registers with the default EventBus; setUserInfo must
 * be called afterwards to fill it. Claims arrive as a CouponEvent, which marks the matching row
 * claimed. When there is nothing to show or the request fails, the list is hidden and a reload
 * text is shown in its place.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.adapter.CouponCommonAdapter;
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.bean.SellerBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.SpaceItemDecoration;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.event.CouponEvent;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponInVideoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Shared with the adapter, so showData refills this same list in place rather than replacing
     * it.
     */
    private List<GoodsCouponBean> mList = new ArrayList<>();
    private CouponCommonAdapter mAdapter;
    private ProgressBar mProgressBar;
    private TextView tvReload;
    private CustomeRecyclerView mRecycView;
    private String mSellerId;
    private String mUserId;

    /**
     * Acts only on a successful event whose position is below the list size; any other event is
     * ignored without feedback.
     */
    @Subscribe
    public void onCouponReceive(CouponEvent event) {
        if (event != null) {
            if (event.isOk()) {
                if (mList != null && event.getPosition() < mList.size()) {
                    mList.get(event.getPosition()).setIsGained(1);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showShort(mContext, "优惠券领取成功");
                }
            }
        }
    }

    public CouponInVideoDialog(@NonNull Context context) {
        this(context, R.style.floag_dialog);
    }

    /**
     * A null list triggers a network request, while a non-null but empty list goes straight to the
     * error layout with no request. The ids are stored first because requestData reads them.
     */
    public void setUserInfo(String userId, String sellerId, List<GoodsCouponBean> couponList) {
        mUserId = userId;
        mSellerId = sellerId;
        if (couponList != null) {
            showData(couponList);
        } else {
            requestData();
        }
    }

    public CouponInVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_video_coupon_layout);
        EventBus.getDefault().register(this);
        mContext = context;
        findViewById(R.id.iv_coupon_close).setOnClickListener(this);
        this.tvReload = (TextView) findViewById(R.id.tv_coupon_err_layout);
        this.mProgressBar = (ProgressBar) findViewById(R.id.pb_coupon_loading);
        this.mRecycView = (CustomeRecyclerView) findViewById(R.id.rcv_dialog_sub_list);
        this.mRecycView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.mRecycView.setEnableLoadMore(false);
        this.mRecycView.setEnableRefresh(false);
        this.mRecycView.addItemDecoration(new SpaceItemDecoration(5));
        if (mAdapter == null) {
            mAdapter = new CouponCommonAdapter(mContext, mList);
        }
        mRecycView.setAdapter(mAdapter);
    }

    private void requestData() {
        mProgressBar.setVisibility(View.VISIBLE);
        String url = "https://" + ZzhtConstants.ZZHTWAI +
                "/zzht/v1/api/users/homepage/" + mSellerId + "?userId=" + mUserId + "&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getServiceData(null, url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                SellerBean sellerBean = JSON.parseObject(response, SellerBean.class);
                List<GoodsCouponBean> couponBeanList = sellerBean.getCoupons();
                CouponInVideoDialog.this.showData(couponBeanList);
                // The spinner is hidden only after showData runs, and showData may itself switch
                // to the error layout when the seller has no coupons.
                CouponInVideoDialog.this.mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String response) {
                CouponInVideoDialog.this.mProgressBar.setVisibility(View.GONE);
                CouponInVideoDialog.this.controlErrLayout(true);
            }
        });
    }

    private void showData(List<GoodsCouponBean> couponBeanList) {
        if (couponBeanList != null && !couponBeanList.isEmpty()) {
            mList.clear();
            mList.addAll(couponBeanList);
            mAdapter.notifyDataSetChanged();
        } else {
            controlErrLayout(true);
        }

    }

    /**
     * true hides the recycler and shows the reload text; false reverses both.
     */
    private void controlErrLayout(boolean isShow) {
        mRecycView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        tvReload.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // A click listener is set only on the close icon, so that icon is what dismisses the
        // dialog.
        switch (view.getId()) {
            case R.id.iv_coupon_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the register call in init, so the bus stops delivering CouponEvent once the
        // dialog has stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
