/*
 * Shows coupons in two swipeable tabs, one for coupons that can be used and one for coupons that
 * have expired. A ViewPager holds the two child fragments, and a TabLayout is linked to it using
 * the matching list of titles.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeBondFragment extends BaseFragment{
    private View view;
    private ImageView imgKefu; //客服图标
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private FragmentViewPagerAdapter mAdapetr ;
    private CouponValldFragment mCouponValldFragment;
    private UseFragment mUseFragment;
    private InvalidFragment mInvalidfragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_privilege_bond, container, false);
        initView();
        initFragment();
        return view;
    }

    private void initView(){
        mViewPager = (ViewPager) view.findViewById(R.id.privilege_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
    }
    private void initFragment() {
        // The fragment list and the title list must stay in step, because position 0 pairs
        // UseFragment with the first title and position 1 pairs InvalidFragment with the second.
        fragments = new ArrayList<>();
        mUseFragment =new UseFragment();
        mInvalidfragment =new InvalidFragment();
        newsClassify.add("可使用");
        newsClassify.add("已失效");
        fragments.add(mUseFragment);
        fragments.add(mInvalidfragment);
        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the activity.
        mAdapetr = new FragmentViewPagerAdapter(getChildFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        // setupWithViewPager creates the tabs from the adapter's pages. MODE_FIXED shows both tabs
        // at once instead of letting them scroll.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
