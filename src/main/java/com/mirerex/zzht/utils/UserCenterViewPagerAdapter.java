package com.mirerex.zzht.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 个人中心、店铺页的 Fragment 分页：页签是页面自己画的文字，所以没有标题。
 */
public class UserCenterViewPagerAdapter extends FragmentViewPagerAdapter {

    public UserCenterViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<? extends Fragment> fragments) {
        super(fm, viewPager, fragments, null);
    }
}
