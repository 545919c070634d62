/*
 * Builds a screen with one tabbed page. initView looks up the ViewPager and the sliding tab strip,
 * then initFragment fills a page list and a title list, passes them to FragmentSearchAdapter with
 * the child fragment manager, and binds the tabs to the pager. The tab title depends on whether
 * the current live session's host ID equals the signed-in user's ID. initView must run before
 * initFragment, because initFragment uses the views that initView finds.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.FragmentSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortcutTermFragment extends BaseFragment {
    private View view;
    private FragmentSearchAdapter mAdapetr;
    private AdvisoryFragment mAdvisoryFragment;
    private BuyerAskFragment mBuyerAskFragment;
    private SlidingTabLayout tabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<>();
    private LinearLayout live_fmlist_no;
    private TextView tv_shortcutTerm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shortcut_term, container, false);
        initView();
        initFragment();
        return view;
    }

    private void initView() {
        mViewPager = (ViewPager) view.findViewById(R.id.shortcut_term_viewpager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.shortcut_term_tabs);
        live_fmlist_no = (LinearLayout) view.findViewById(R.id.live_fmlist_no);

        live_fmlist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state view only hides it and does not reload anything.
                live_fmlist_no.setVisibility(View.GONE);
            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        mAdvisoryFragment = new AdvisoryFragment();
        mBuyerAskFragment = new BuyerAskFragment();
        // The host ID is compared with equals, so a null host ID here would throw. The title list
        // gets exactly one entry from this branch.
        if(CurLiveInfo.getHostID().equals(MySelfInfo.getInstance().getId())){
            Log.i("sssd","hostId:"+CurLiveInfo.getHostID()+"---myId"+MySelfInfo.getInstance().getId());
            newsClassify.add("快速解答");
        }else {
            newsClassify.add("快速咨询");
        }
        // The adapter matches pages and titles by position, so this single page pairs with the
        // single title added above.
        fragments.add(mAdvisoryFragment);
        mAdapetr = new FragmentSearchAdapter(getChildFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        // The tabs are bound last, so the strip is built from a pager that already has its
        // adapter.
        tabLayout.setViewPager(mViewPager);
    }

}
