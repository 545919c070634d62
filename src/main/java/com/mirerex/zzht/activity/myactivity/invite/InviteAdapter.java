/*
 * Gives a pager one page per fragment in the list last passed to setFragments; the list is empty
 * until then.
 */
package com.mirerex.zzht.activity.myactivity.invite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the invite pages (and the goods pages of RecordWithGoodsActivity): one page
 * per fragment handed to setFragments. The tabs draw their own titles, so no page title is given.
 */
public class InviteAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public InviteAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages; the pager may already hold this adapter, so it is told to refresh.
     */
    public void setFragments(List<Fragment> fragments) {
        // Null becomes an empty list. A non-null list is kept, not copied, so later changes to it
        // show in getCount after the next refresh.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount. The pager asks for pages from this list as it needs
        // them.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
