/*
 * Hosts one MyBuyFragment in the my_buy_release_content container. setSelect adds the fragment the
 * first time and shows it if it already exists. It then calls setFramlayout(1) on it before
 * committing the transaction.
 */
package com.mirerex.zzht.activity.mybuy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.fragment.mybuy.MyBuyFragment;

public class MyBuyReleaseActivity extends BaseFragmentActivity {

    private Context mContext;

    private MyBuyFragment myBuyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_release);
        mContext = this;
        setSelect();
    }

    private void setSelect() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (myBuyFragment == null) {
            myBuyFragment = new MyBuyFragment();
            transaction.add(R.id.my_buy_release_content, myBuyFragment);
        } else {
            transaction.show(myBuyFragment);
        }
        // Called before commit, so the value is set on the fragment before the transaction
        // attaches it.
        myBuyFragment.setFramlayout(1);
        transaction.commit();
    }
}
