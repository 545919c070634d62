/*
 * Hosts two tabs, received gifts and sent gifts, each a child fragment in a ViewPager with a
 * TabLayout strip above it. initView must run before initFragment, because initFragment uses the
 * pager and tab views that initView finds.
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

public class RewardContentFragment extends BaseFragment {
    private View view;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private FragmentViewPagerAdapter mAdapetr;
    private List<Fragment> fragments = null;
    /**
     * Tab titles, matched by index to the entries in fragments.
     */
    private List<String> newsClassify = new ArrayList<>();
    private RewardReceiveGiftFragment receiveGiftFragment;
    private RewardSendGiftFragment sendGiftFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reward_content, container, false);
        initView();
        initFragment();
        return view;
    }

    private void initView() {
        mViewPager = (ViewPager) view.findViewById(R.id.reward_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        receiveGiftFragment=new RewardReceiveGiftFragment();
        sendGiftFragment=new RewardSendGiftFragment();
        newsClassify.add("收到礼物");
        newsClassify.add("送出礼物");
        fragments.add(receiveGiftFragment);
        fragments.add(sendGiftFragment);
        // Uses the child fragment manager, so the two pages belong to this fragment rather than to
        // the activity.
        mAdapetr = new FragmentViewPagerAdapter(getChildFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter; MODE_FIXED spreads both tabs across the width.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
