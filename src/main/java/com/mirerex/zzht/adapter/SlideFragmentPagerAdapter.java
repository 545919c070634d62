/*
 * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
 * only the first time a page is needed. The page order in getItem and the order of TITLES must
 * therefore stay in step.
 */
package com.mirerex.zzht.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirerex.zzht.fragment.ThreeCommListFragment;
import com.mirerex.zzht.fragment.ThreeFragSHFragment;

/**
 * The two pages under a goods' details: the goods description and the after-sales notes. Both
 * pages read the details activity's newCommBean, so the adapter is set once that bean is loaded.
 */
public class SlideFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"商品说明", "售后说明"};

    public SlideFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 is the description, and every other position, which with a count of 2 means 1, is
        // the after-sales page. Each fragment receives its own position.
        if (position == 0) {
            return ThreeCommListFragment.getInstance(position);
        }
        return ThreeFragSHFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount is TITLES.length, so the position always stays within the array.
        return TITLES[position];
    }
}
