/*
 * Hosts the seller's order list as four swipeable tabs, each backed by its own fragment. onCreate
 * binds the views, wires the back button, then builds the fragments and their titles and links the
 * tab strip to the pager. Resume and pause are reported to the analytics agent.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.zborder.SellerAccomplishFragment;
import com.mirerex.zzht.fragment.zborder.SellerAllOrderFragment;
import com.mirerex.zzht.fragment.zborder.SellerDeliveryOrderFragment;
import com.mirerex.zzht.fragment.zborder.SellerWaitOrderFragment;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZBOrderPageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView seller_btn_back;
    private TabLayout seller_order_tabs;
    private ViewPager seller_myviewpager;
    /**
     * Fragments and titles are paired by index, so both lists must be added to in the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private  List<String> mNewsClassify = new ArrayList<>();
    private FragmentViewPagerAdapter mAdapetr;
    private SellerAllOrderFragment mSellerAllOrderFragment;
    private SellerWaitOrderFragment mSellerWaitorderFragment;
    private SellerDeliveryOrderFragment mSellerDeliveryOrderFragment;
    private SellerAccomplishFragment mSellerAccomplishFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_seller);
            initView();
            initEvent();
            initFragment();
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

        private void initView() {
            seller_btn_back= (ImageView) findViewById(R.id.seller_btn_back);
            seller_order_tabs= (TabLayout) findViewById(R.id.seller_order_tabs);
            seller_myviewpager= (ViewPager) findViewById(R.id.seller_myviewpager);

        }
        private void initEvent() {
            seller_btn_back.setOnClickListener(this);
        }

        /**
         * Must run after initView, since it needs the pager and tab views that initView finds.
         */
        private void initFragment() {
            // The field's initial list is replaced here, so only fragments added below are shown.
            mFragments = new ArrayList<>();
            mSellerAllOrderFragment  =  new SellerAllOrderFragment();
            mSellerWaitorderFragment =  new SellerWaitOrderFragment();
            mSellerDeliveryOrderFragment = new SellerDeliveryOrderFragment();
            mSellerAccomplishFragment  = new SellerAccomplishFragment();

            mNewsClassify.add("全部");
            mNewsClassify.add("待发货");
            mNewsClassify.add("待确认");
            mNewsClassify.add("已确认");
            mFragments.add(mSellerAllOrderFragment );
            mFragments.add(mSellerWaitorderFragment);
            mFragments.add(mSellerDeliveryOrderFragment);
            mFragments.add(mSellerAccomplishFragment);
            // The adapter takes the fragments and the matching titles, so each tab is labelled
            // with the title at its fragment's index.
            mAdapetr=new FragmentViewPagerAdapter(getSupportFragmentManager(),seller_myviewpager,mFragments,mNewsClassify);
            seller_myviewpager.setAdapter(mAdapetr );
            // Tabs are created from the pager's adapter, so the adapter has to be set before this
            // call.
            seller_order_tabs.setupWithViewPager(seller_myviewpager);
            // Fixed mode gives each of the four tabs an equal share of the width rather than
            // letting the strip scroll.
            seller_order_tabs.setTabMode(TabLayout.MODE_FIXED);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.seller_btn_back:
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    break;
            }
        }
    /**
     * Pairs with onPause so the analytics agent can time each visit to this screen.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
