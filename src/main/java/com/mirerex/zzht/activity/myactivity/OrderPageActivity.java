/*
 * Hosts a six-page order list in which a TabLayout and a ViewPager are driven by one inner adapter
 * over two parallel lists: the fragment instances and their tab titles. onCreate binds the views,
 * wires the back button, then builds both lists and attaches the adapter, optionally opening the
 * page index passed in the "ordernum" extra. The back button and the system back key both leave
 * with the same slide-out animation, and MobclickAgent is told about every resume and pause.
 */
package com.mirerex.zzht.activity.myactivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.AccomplishFragment2;
import com.mirerex.zzht.fragment.AllOrderFragment2;
import com.mirerex.zzht.fragment.DeliveryOrderFragment2;
import com.mirerex.zzht.fragment.TobePaidFragment2;
import com.mirerex.zzht.fragment.TobeShareFragment;
import com.mirerex.zzht.fragment.WaitOrderFragment2;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderPageActivity extends AppCompatActivity implements View.OnClickListener{


    private TabLayout order_tabs;
    private ViewPager myviewpager;
    private FragmentViewPagerAdapter mAdapetr;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private WaitOrderFragment2 mWaitorderFragment;
    private AllOrderFragment2 mAllOrderFragment;
    private DeliveryOrderFragment2 mDeliveryOrderFragment;
    private AccomplishFragment2 mAccomplishFragment;
    private ImageView btn_back;
    private int ordernum;
    private List<String> newsClassify = new ArrayList<>();
    private TobePaidFragment2 mTobePaidFragment;
    private TobeShareFragment mShareOrderFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_page);
        AppManager.getAppManager().addActivity(this);
        MySelfInfo.getInstance().setIsQue(true);
        // 10 is the default when the extra is absent, and initFragment treats it as "no page
        // requested"; any other value is used as a page index.
        ordernum = getIntent().getIntExtra("ordernum", 10);
        // initView must run first, since initEvent and initFragment use the views it looks up.
        initView();
        initEvent();
        initFragment();
    }

    private void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        order_tabs = (TabLayout) findViewById(R.id.order_tabs);
        myviewpager = (ViewPager) findViewById(R.id.myviewpager);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,R.anim.base_slide_right_out);
    }

    private void initEvent() {
        btn_back.setOnClickListener(this);
    }
    /**
     * 创建Fragment,加进去fragment的集合,给适配器适配
     */
    private void initFragment() {
        // Titles and fragments are added in the same order, so position n in newsClassify names
        // the page at position n in fragments, and both lists must stay six entries long together.
        // newsClassify is a field that is only appended to, so this method is meant to run once
        // per activity.
        fragments = new ArrayList<>();
        mAllOrderFragment = new AllOrderFragment2();
        mTobePaidFragment = new TobePaidFragment2();
        mShareOrderFragment = new TobeShareFragment();
        mWaitorderFragment = new WaitOrderFragment2();
        mDeliveryOrderFragment = new DeliveryOrderFragment2();
        mAccomplishFragment = new AccomplishFragment2();
        newsClassify.add(getString(R.string.str_order_all_g));
        newsClassify.add(getString(R.string.str_wait_pay_page_g));
        newsClassify.add("待分享");
        newsClassify.add(getString(R.string.str_dsh));
        newsClassify.add(getString(R.string.str_wait_sh));
        newsClassify.add(getString(R.string.str_daipingjia_g));
        fragments.add(mAllOrderFragment);
        fragments.add(mTobePaidFragment);
        fragments.add(mShareOrderFragment);
        fragments.add(mWaitorderFragment);
        fragments.add(mDeliveryOrderFragment);
        fragments.add(mAccomplishFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        myviewpager.setAdapter(adapter);
        // With six pages, a limit of 5 keeps every page other than the current one alive, so
        // switching tabs never rebuilds a fragment's view.
        myviewpager.setOffscreenPageLimit(5);
        // For example, ordernum 3 opens the fourth page, the one titled by the fourth string;
        // ViewPager clamps an out-of-range index to the first or last page.
        if (ordernum != 10) {
            //跳到传入的页
            myviewpager.setCurrentItem(ordernum);
        }
        //将TabLayout和ViewPager关联起来。
        order_tabs.setupWithViewPager(myviewpager);
        //标签固定平分宽度
        order_tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * The back button closes the screen with the same exit animation as onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Serves the prebuilt fragments and titles by position from the activity's lists;
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment stored for
     * that position yet.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return newsClassify.get(position);
        }
    }

}
