/*
 * Hosts two pages for publishing a live broadcast or a preview in a ViewPager with tabs, plus a
 * back button that finishes the hosting activity. The page shown first is chosen from the static
 * fields NewLiveActivity.newLiveType and newStrType, which must be set before this view is
 * created. When the type is "historylive", newStrType "yg" opens the preview page and "zb" opens
 * the live page. In any other case the pager stays on its first page.
 */
package com.mirerex.zzht.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.NewLiveActivity;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewLiveFragment extends BaseFragment {
    private View view;
    private FragmentViewPagerAdapter mAdapetr;
    private  TabLayout tabLayout ;
    private ViewPager mViewPager;
    private Button btn_back;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> newsClassify = new ArrayList<>();

    private IssueLiveFragment mIssueLivefragment;
    private IssueHeraldFragment mIssueHeraldfragment;
    private String strType="";
    public NewLiveFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_new_live, container, false);

        initView();
        initFragment();
        Log.i("sssd", NewLiveActivity.newLiveType+"----");
        Log.i("sssd",NewLiveActivity.newStrType+"----" );

        // Runs after initFragment, so copying newStrType into strType here does not affect which
        // page is shown.
        if (NewLiveActivity.newLiveType.equals("newlive")){

        }else {
            if (NewLiveActivity.newLiveType.equals("historylive")){
                strType=NewLiveActivity.newStrType;
            }
        }
        return view;
    }

    private void initView() {
        mViewPager= (ViewPager) view.findViewById(R.id.mviewpager);
        tabLayout= (TabLayout) view.findViewById(R.id.sliding_tabs);
        // Finishing the activity from this button closes the whole publish screen, not just this
        // fragment.
        btn_back = (Button) view.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        mIssueLivefragment  = new IssueLiveFragment();
        mIssueHeraldfragment = new IssueHeraldFragment();
        // The titles are publish live and publish preview, added in the same order as the
        // fragments below.
        newsClassify.add("发布直播");
        newsClassify.add("发布预告");
        fragments.add(mIssueLivefragment);
        fragments.add(mIssueHeraldfragment);
        mAdapetr = new FragmentViewPagerAdapter(getChildFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        // setCurrentItem is called after setAdapter, because a pager with no adapter has no pages
        // to select; a newStrType value other than "yg" or "zb" leaves it on page 0.
        if (NewLiveActivity.newLiveType.equals("historylive")) {
            if (NewLiveActivity.newStrType.equals("yg")) {
                mViewPager.setCurrentItem(1);

            } else {
                if (NewLiveActivity.newStrType.equals("zb")) {
                    mViewPager.setCurrentItem(0);
                }
            }
        }
        tabLayout.setupWithViewPager(mViewPager);
        // MODE_SCROLLABLE sizes each tab to its title instead of splitting the width evenly.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
