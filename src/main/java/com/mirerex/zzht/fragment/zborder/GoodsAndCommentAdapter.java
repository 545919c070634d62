/*
 * Serves a caller-supplied fragment list to a pager, one page per entry in list order, and titles
 * each tab by the page's class. The list is held by reference, so changes to it show only after
 * the pager is told its data changed.
 */
package com.mirerex.zzht.fragment.zborder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.VideoPlayGoodsFragment;

import java.util.List;

/**
 * Pages of the goods-and-comment dialog; the tab title follows the kind of page (goods or
 * comments).
 */
public class GoodsAndCommentAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> mFragments;

    public GoodsAndCommentAdapter(Context context, List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are then never reached.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any fragment that is not a VideoPlayGoodsFragment, not only a comment page, gets the
        // comment title.
        if (mFragments.get(position) instanceof VideoPlayGoodsFragment) {
            return mContext.getString(R.string.str_adp_tab_goods);
        }
        return mContext.getString(R.string.str_adp_tab_comment);
    }
}
