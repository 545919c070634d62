/*
 * Hosts three commodity-status pages in a ViewPager with a fixed TabLayout above it, inside the
 * fragment's own view. onCreateView inflates the layout, initView finds the pager and tabs, and
 * initFragment builds the pages with their titles, which are on sale, under review and removed
 * from sale. The adapter uses the child fragment manager, so the pages are nested in this fragment
 * rather than in the activity.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyFramCommodityFragment extends BaseFragment {


    private View view;
    private FragmentViewPagerAdapter mAdapetr;
    private  TabLayout tabLayout ;
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<>();
    private PutawayCommodityFragment mPutawayCommodityFragment;
    private AuditFragment mAuditFragment;
    private SoldOutCommodityFragment mSoldOutCommodityFragment;
    public MyFramCommodityFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_my_fram_commodity, container, false);
        // initView must run first, because initFragment sets the adapter on the pager that
        // initView finds.
        initView();
        initFragment();
        return view;
    }

    private void initView() {
        mViewPager= (ViewPager) view.findViewById(R.id.my_commodity_vp);
        tabLayout= (TabLayout) view.findViewById(R.id.sliding_tabs);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
         mPutawayCommodityFragment=new PutawayCommodityFragment();
        mAuditFragment=new AuditFragment();
        mSoldOutCommodityFragment=new SoldOutCommodityFragment();
        // Titles and fragments are added in matching order, so the same index refers to one tab in
        // both lists.
        newsClassify.add("出售中");
        newsClassify.add("审核中");
        newsClassify.add("已下架");
            fragments.add(mPutawayCommodityFragment);
            fragments.add(mAuditFragment);
            fragments.add(mSoldOutCommodityFragment);
            mAdapetr = new FragmentViewPagerAdapter(getChildFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        // Called after setAdapter so the tabs are built from the adapter's pages; MODE_FIXED
        // divides the width evenly among the three tabs.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }
}
