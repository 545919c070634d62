/*
 * Cart screen registered under the ARouter path on the class. It inherits the BaseFragmentActivity
 * lifecycle and places a single cart fragment into the buycar_content container. onInttentLogin is
 * overridden with the same three steps as the base version.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.BuyCarFragment;

@Route(path = "/activity/BuyCarActivity")
public class BuyCarActivity extends BaseFragmentActivity {
    private BuyCarFragment buyCarFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car);

        // On first creation no cart fragment exists, so this adds a new fragment; otherwise the
        // existing one (including one restored by the system) is shown.
        setSelect();
    }

    private void setSelect() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The field is null on a fresh instance, so this lookup by container id is what finds a
        // fragment the FragmentManager already holds.
        if (buyCarFragment == null) {
            buyCarFragment = (BuyCarFragment) fragmentManager.findFragmentById(R.id.buycar_content);
        }
        if (buyCarFragment == null) {
            // Built with argument 1 and added into the container on first creation.
            buyCarFragment = BuyCarFragment.newInstance(1);// 实例化购物车
            fragmentTransaction.add(R.id.buycar_content, buyCarFragment);
        } else {
            fragmentTransaction.show(buyCarFragment);// 显示购物车
        }

        // commit schedules the transaction, so the fragment is attached after onCreate returns
        // rather than inside this call.
        fragmentTransaction.commit();
    }

    @Override
    public void onInttentLogin() {
        // mActivity was set by the base setContentView, so it is non-null here once onCreate has
        // run.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, 0);
    }
}
