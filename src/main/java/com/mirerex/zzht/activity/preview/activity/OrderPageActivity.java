/*
 * Shows the user's orders in four swipeable pages under a fixed TabLayout: all, awaiting shipment,
 * awaiting receipt and completed. onCreate reads the starting page from the "ordernum" extra,
 * binds the views, then builds the fragments and titles into a FragmentViewPagerAdapter. The tabs
 * are linked to the pager only after the start page is set. onResume and onPause report to
 * MobclickAgent.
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
import com.mirerex.zzht.fragment.AccomplishFragment;
import com.mirerex.zzht.fragment.AllOrderFragment;
import com.mirerex.zzht.fragment.DeliveryOrderFragment;
import com.mirerex.zzht.fragment.WaitOrderFragment;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

//订单页面
public class OrderPageActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView btn_back;
    private TabLayout order_tabs;//订单分类
    private ViewPager myviewpager;
    private FragmentViewPagerAdapter mAdapetr;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<>();
    private AccomplishFragment mAccomplishFragment;
    private WaitOrderFragment mWaitorderFragment;
    private AllOrderFragment mAllOrderFragment;
    private DeliveryOrderFragment mDeliveryOrderFragment;

    /**
     * Index of the page to open, 0 to 3; the default 10 means no preselection.
     */
    private int ordernum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_page);
        ordernum = getIntent().getIntExtra("ordernum", 10);//全部

        initView();
        initEvent();
        initFragment();
    }

    private void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        order_tabs = (TabLayout) findViewById(R.id.order_tabs);
        myviewpager = (ViewPager) findViewById(R.id.myviewpager);
    }

    private void initEvent() {
        btn_back.setOnClickListener(this);
    }

    private void initFragment() {
        fragments = new ArrayList<>();

        mAccomplishFragment = new AccomplishFragment();
        mWaitorderFragment = new WaitOrderFragment();
        mAllOrderFragment = new AllOrderFragment();
        mDeliveryOrderFragment = new DeliveryOrderFragment();

        // Titles and fragments are added in matching order, so title i labels fragment i: 0
        // AllOrderFragment, 1 WaitOrderFragment, 2 DeliveryOrderFragment, 3 AccomplishFragment.
        newsClassify.add("全部");
        newsClassify.add("待发货");
        newsClassify.add("待收货");
        newsClassify.add("已完成");

        fragments.add(mAllOrderFragment);
        fragments.add(mWaitorderFragment);
        fragments.add(mDeliveryOrderFragment);
        fragments.add(mAccomplishFragment);


        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), myviewpager, fragments, newsClassify);
        myviewpager.setAdapter(mAdapetr);
        // With 10 the pager stays on page 0; e.g. ordernum 2 opens the 待收货 page.
        if (ordernum != 10) {
            myviewpager.setCurrentItem(ordernum);
        }
        // Linked after the page is chosen, so the tabs start on the same page; MODE_FIXED spreads
        // the four tabs across the full width.
        order_tabs.setupWithViewPager(myviewpager);
        order_tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back finishes without the slide-out transition that the other screens use.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls come in pairs so the analytics agent can track time spent
        // on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
