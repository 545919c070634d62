/*
 * Backs a ViewPager with a fixed list of fragments, one per page, and takes titles from a parallel
 * list. FragmentPagerAdapter looks up a fragment it added earlier by its item id. Here that id
 * comes from the fragment instance, so a list of different instances misses the lookup and getItem
 * supplies the new fragment.
 */
package com.mirerex.zzht.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * ViewPager 的 Fragment 分页：一页一个 Fragment，标题（TabLayout 显示的）按同样的位置取自 titles。
 * 翻走的页只 detach 不销毁，返回时保持原样。页的 id 取自 Fragment 本身，所以页面换成新的
 * Fragment 列表（再 new 一个适配器）时显示的是新 Fragment，而不是 FragmentManager 里的旧页。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;
    /**
     * 这些页所在的 ViewPager
     */
    protected final ViewPager viewPager;

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager,
                                    List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.viewPager = viewPager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager requests no items.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // System.identityHashCode is per instance, so the same fragment object keeps its id across
        // adapters and a replacement object gets a new one. FragmentPagerAdapter builds its
        // fragment tag from this id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragments list, and missing entries become empty
        // strings.
        if (titles == null || position < 0 || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
