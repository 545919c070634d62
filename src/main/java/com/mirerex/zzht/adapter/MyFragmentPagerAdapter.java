/*
 * Pages a list of fragments in a FragmentPagerAdapter. The page count and each tab title
 * (getCountryName) come from the CountrysBean list, and the page itself comes from the fragment
 * list at the same index. The two lists must line up: entry i of newsClassify names fragment i,
 * and fragments needs at least as many entries as newsClassify.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirerex.zzht.bean.CountrysBean;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


    public final int COUNT = 5;
    private String[] titles = new String[]{"Tab1", "Tab2", "Tab3", "Tab4",
            "Tab5"};
    private Context context;
    private List<CountrysBean> newsClassify = new ArrayList<>();
    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<CountrysBean> newsClassify, List<Fragment> fragments
    ) {
        super(fm);
        this.context = context;
        this.newsClassify = newsClassify;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment at the same index as its title is returned from the supplied list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is taken from the country list, not from the fragment list.
        return newsClassify.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newsClassify.get(position).getCountryName();
    }
}
