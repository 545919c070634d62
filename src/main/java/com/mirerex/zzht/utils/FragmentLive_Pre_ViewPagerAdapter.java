/*
 * Gives each page of a category pager its title. Fragments and paging come from
 * FragmentViewPagerAdapter, which is built here with null titles. Each tab title is instead the
 * name of the category at the same position.
 */
package com.mirerex.zzht.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mirerex.zzht.bean.LivesCategoryBean;

import java.util.List;

/**
 * 直播、预告按分类（国家馆）分页：一页一个分类，标题是分类名。
 */
public class FragmentLive_Pre_ViewPagerAdapter extends FragmentViewPagerAdapter {

    /**
     * Meant to line up index for index with the fragments list. If this list is shorter, the pages
     * past its end get blank titles.
     */
    private final List<LivesCategoryBean> categories;

    public FragmentLive_Pre_ViewPagerAdapter(FragmentManager fm, ViewPager viewPager,
                                             List<? extends Fragment> fragments, List<LivesCategoryBean> categories) {
        super(fm, viewPager, fragments, null);
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing list, an out-of-range position or a null name all give an empty title instead
        // of throwing.
        if (categories == null || position < 0 || position >= categories.size()) {
            return "";
        }
        String name = categories.get(position).getName();
        return name == null ? "" : name;
    }
}
