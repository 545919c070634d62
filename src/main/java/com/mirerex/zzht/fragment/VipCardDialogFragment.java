/*
 * Shows a titleless dialog that sums up what a VIP membership would save, built from a VipCardBean
 * passed in through newInstance's arguments. onCreate reads the bean back. onCreateView binds the
 * views with ButterKnife, and init fills a RecyclerView with four label/amount rows and shows the
 * total. The button text depends on a "vip" flag stored in the "ZzhtShare" preferences. Tapping
 * the button closes the dialog when a bean is present and then calls the host's IRechargeCallback
 * if one was set.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.VipCardSaveMoneyAdapter;
import com.mirerex.zzht.bean.VipCardBean;
import com.mirerex.zzht.bean.VipCardSaveInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VipCardDialogFragment extends DialogFragment {

    public final static String TAG = "VipCardDialogFragment";

    @BindView(R.id.recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_price)
    TextView tv_price;

    private View mView;
    private LinearLayoutManager mLayoutManager;
    private VipCardSaveMoneyAdapter mGoodsAdapter;
    private VipCardBean mVipCardBean;
    /**
     * Set by the host through setIRechargeCallback. It may be null, and then the button only
     * dismisses the dialog.
     */
    private IRechargeCallback mIRechargeCallback;
    private Boolean isVip;
    private SPUtils sp;

    public interface IRechargeCallback {
        void toRechargeCallback();
    }

    public VipCardDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The bean is stored in the argument Bundle so it survives the system recreating the fragment
     * through the empty constructor.
     */
    public static VipCardDialogFragment newInstance(VipCardBean vipCardBean) {
        VipCardDialogFragment fragment = new VipCardDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("vipCardBean", vipCardBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVipCardBean = (VipCardBean) getArguments().getSerializable("vipCardBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_dialog_vip_card, container, false);
        ButterKnife.bind(this, mView);
        Dialog dialog = getDialog();
        // Must be requested before the dialog's content is set, which happens after onCreateView
        // returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
        return mView;
    }

    private void init() {
        sp = SPUtils.getInstance("ZzhtShare");
        // Defaults to false when the key is absent, so a user with no saved flag sees the "open
        // now" text rather than "renew now".
        isVip = sp.getBoolean("vip", false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Lets the list measure itself to the height of its rows inside the dialog.
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecycleView.setLayoutManager(mLayoutManager);
        mGoodsAdapter = new VipCardSaveMoneyAdapter(getActivity());
        mRecycleView.setAdapter(mGoodsAdapter);

        if (isVip) {
            tv_open.setText(String.valueOf("立即续费"));
        } else {
            tv_open.setText(String.valueOf("立即开通"));
        }

        // Without a bean the list stays empty and tv_price keeps its layout text. The last row
        // repeats the total that is also written to tv_price.
        if (mVipCardBean != null) {
            List<VipCardSaveInfoBean> list= new ArrayList<>();

            list.add(new VipCardSaveInfoBean("可享优惠(会员专享价)",mVipCardBean.discountAmount+""));
            list.add(new VipCardSaveInfoBean("邀请返现",mVipCardBean.inviteAmount+""));
            list.add(new VipCardSaveInfoBean("会员豪礼",mVipCardBean.vipAmount+""));
            list.add(new VipCardSaveInfoBean("开通真真会员预计为你节省",mVipCardBean.totalDiscountAmount+""));
            tv_price.setText(String.valueOf(mVipCardBean.totalDiscountAmount));
            mGoodsAdapter.resetData(list);
        }
    }

    @OnClick(R.id.tv_open)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                // Dismisses only when a bean was supplied, but the callback still fires whenever
                // it is set.
                if (mVipCardBean != null) dismiss();
                if (mIRechargeCallback != null) {
                    mIRechargeCallback.toRechargeCallback();
                }
                break;
            default:
                break;
        }
    }

    public void setIRechargeCallback(IRechargeCallback iRechargeCallback) {
        mIRechargeCallback = iRechargeCallback;
    }
}
