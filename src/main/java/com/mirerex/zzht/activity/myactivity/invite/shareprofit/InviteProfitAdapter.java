/*
 * Feeds a ViewPager from a replaceable list of fragments: setList swaps the list and asks the
 * pager to refresh, and getCount and getItem both read whatever list is current.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the share-profit screen: one page per fragment handed to setList.
 */
public class InviteProfitAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList = new ArrayList<>();

    public InviteProfitAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<Fragment> list) {
        // Null becomes an empty list, so getCount returns 0; any other list is held as the
        // caller's own object.
        mList = list == null ? new ArrayList<Fragment>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
