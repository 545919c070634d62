/*
 * Shows a coupon list dialog in which at most one coupon is marked selected through its vorg flag,
 * and posts the chosen coupon on the default EventBus when the confirm button is pressed. A click
 * one position past the last coupon opens an ExchangeCPDialog instead, and onNotfiy lets the
 * caller swap in a new coupon list.
 */
package com.mirerex.zzht.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.CouPonAdapter;
import com.mirerex.zzht.bean.EffectiveCouponBean;
import com.mirerex.zzht.utils.ui.ExchangeCPDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单支付方式的时候，弹起来可以选择优惠劵的弹窗
 */

public class BuyCouponDialog extends Dialog {
    private Context mContext;

    private ListView listView;
    private Button btnSet;
    private List<EffectiveCouponBean> cpList;
    private CouPonAdapter adapter;
    private ExchangeCPDialog exchangeCPDialog;

    private EffectiveCouponBean couponBean;

    public BuyCouponDialog(@NonNull Context context, @StyleRes int themeResId, List<EffectiveCouponBean> cpList) {
        super(context, themeResId);
        mContext = context;
        this.cpList = cpList;
        setContentView(R.layout.buy_coupon_new_pop);
        initView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.live_fmlist_listview);
        btnSet = (Button) findViewById(R.id.coupon_but_qd);
        adapter = new CouPonAdapter(cpList,mContext);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position equal to cpList.size() is the row after the last coupon, and it is
                // handled as the redeem-coupon entry.
                if (i == cpList.size()) {
                    initExDialog();//兑换优惠券
                } else {
                    EffectiveCouponBean bean = cpList.get(i);
                    // Clearing the other coupons first keeps a single selection, then the clicked
                    // coupon toggles; e.g. tapping an already selected coupon sets its vorg to 0
                    // and leaves couponBean as an empty bean, not null.
                    resetCouponData(i);
                    if (bean.getVorg() == 0) {
                        bean.setVorg(1);
                        couponBean = cpList.get(i);
                    } else {
                        bean.setVorg(0);
                        couponBean = new EffectiveCouponBean();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // couponBean is null only before any coupon click, so confirm then just dismisses;
                // after a click it posts the bean, possibly an empty one, without dismissing.
                if(couponBean==null){
                    dismiss();
                }else{
                    EventBus.getDefault().post(couponBean);
                }
            }
        });
    }

    private void resetCouponData(int position){
        // Positions outside the list are ignored and leave every flag unchanged.
        if(cpList!=null&&position<cpList.size()){
            int size = cpList.size();
            for (int i = 0; i < size; i++) {
                if(i != position){
                    cpList.get(i).setVorg(0);
                }
            }
        }
    }

    /**
     * 初始化兑换优惠券的界面
     */
    private void initExDialog() {
        // The exchange dialog is created once and reused on later opens.
        if (exchangeCPDialog == null) {
            exchangeCPDialog = new ExchangeCPDialog(mContext, R.style.floag_dialog);
        }
        exchangeCPDialog.show();
    }

    /**
     * 外部刷新
     */
    public void onNotfiy(List<EffectiveCouponBean> mCPList ){
        if(adapter!=null){
            // Edits cpList in place, the same object given to the adapter's constructor, before
            // refreshing.
            cpList.clear();
            cpList.addAll(mCPList);
            adapter.notifyDataSetChanged();
        }
    }


}
