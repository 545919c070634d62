/*
 * Passes fragments and their tab titles straight to FragmentViewPagerAdapter. That class builds
 * item ids from each fragment's identity, so a new adapter over new fragment instances shows those
 * instances rather than the pages already in the FragmentManager.
 */
package com.mirerex.zzht.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 搜索结果、分类商品等页的 Fragment 分页（标签标题取自 titles）。
 * 分类页切换网格/列表时会用新的 Fragment 重建本适配器，新页因此显示新 Fragment。
 */
public class FragmentSearchAdapter extends FragmentViewPagerAdapter {

    public FragmentSearchAdapter(FragmentManager fm, ViewPager viewPager,
                                 List<? extends Fragment> fragments, List<String> titles) {
        super(fm, viewPager, fragments, titles);
    }
}
