/*
 * Shows search results as a tab strip over a ViewPager of child fragments: goods, buyers and,
 * unless the pending state from MySelfInfo is set, a video tab. onCreateView reads the arguments
 * and resolves that pending state first. It then runs initView to wire the header and initFragment
 * to build the pages, because both the hint text and the tab count depend on mPendingState.
 * Tapping the header, the keyword text or back finishes the host activity, and the clear icon
 * empties the keyword text.
 */
package com.mirerex.zzht.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.utils.FragmentSearchAdapter;
import com.mirerex.zzht.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private LinearLayout linTopFinish;
    private FragmentSearchAdapter mAdapetr;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    private List<String> newsClassify = new ArrayList<>();
    private ViewPager mViewPager;
    private SearchBuyerFragment mSearchBuyerFragment;
    private SearchCommFragment mSearchCommFragment;
    private SearchLiveFragment mSearchLiveFragment;
    private String default_search = "";
    private int position = 0;
    private SharedPreferences ZzShare;
    private String history_shar;
    private boolean isLoaction = false;
    private boolean backHandled = true;
    private ImageView imgKefu, result_back, result_iv_clear;
    /**
     * Resolved once in onCreateView from the install channel; true hides the video tab and selects
     * the pending hint string.
     */
    private boolean mPendingState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // getArguments() returns null when the fragment was created without a Bundle, so these
        // reads need arguments to be set; "position" falls back to 0 when absent.
        default_search = getArguments().getString("default_search");
        position = getArguments().getInt("position", 0);
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", android.content.Context.MODE_PRIVATE);
        String channel = IntentUtil.getChannel(getActivity());
        // Must run before initView and initFragment, since both branch on this flag.
        mPendingState = MySelfInfo.getInstance().getPendingState(channel,getActivity());
        initView();
        isLoaction = false;
        initFragment();
        return view;
    }

    private LinearLayout live_fmlist_no;
    private TextView result_et_put_identify;

    private void initView() {
        linTopFinish = (LinearLayout) view.findViewById(R.id.search_layout);
        linTopFinish.setOnClickListener(this);
        mViewPager = (ViewPager) view.findViewById(R.id.search_result_viewpager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.search_result_tabs);
        live_fmlist_no = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        live_fmlist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                live_fmlist_no.setVisibility(View.GONE);
            }
        });
        result_back = (ImageView) view.findViewById(R.id.result_back);
        result_et_put_identify = (TextView) view.findViewById(R.id.result_et_put_identify);
        result_et_put_identify.setOnClickListener(this);
        // A non-empty default_search is shown as is; otherwise the hint string is chosen by
        // mPendingState.
        if(default_search!=null && !default_search.equals(""))
            result_et_put_identify.setText(default_search);
        else{
            if (!mPendingState){
                result_et_put_identify.setText(R.string.str_desc_search_unpend);
            }else {
                result_et_put_identify.setText(R.string.str_desc_search_pending);
            }
        }
        result_et_put_identify.setText(SearchResultShowActivity.search_keyword);
        result_iv_clear = (ImageView) view.findViewById(R.id.result_iv_clear);
        result_iv_clear.setVisibility(View.GONE);
        result_back.setOnClickListener(this);
        result_iv_clear.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
            // Both the search bar and the keyword text close the host activity rather than
            // allowing editing in place.
            case R.id.result_et_put_identify:
                getActivity().finish();
                break;
            // Clearing also hides the icon, since nothing is left to clear.
            case R.id.result_iv_clear:
                result_et_put_identify.setText("");
                result_iv_clear.setVisibility(View.GONE);
                break;
            case R.id.result_back:
                getActivity().finish();
                break;
        }
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        mSearchCommFragment = new SearchCommFragment();
        mSearchBuyerFragment = new SearchBuyerFragment();
        mSearchLiveFragment = new SearchLiveFragment();
        // Titles and fragments are added in the same order under the same condition, so the
        // adapter pairs index 0 with goods, 1 with buyers and 2, when present, with video; change
        // both lists together or titles and pages drift apart.
        newsClassify.add(getString(R.string.str_commodity));
        newsClassify.add(getString(R.string.str_buyer));
        if (!mPendingState){
            newsClassify.add(getString(R.string.str_video));
        }
        fragments.add(mSearchCommFragment);
        fragments.add(mSearchBuyerFragment);
        if (!mPendingState){
            fragments.add(mSearchLiveFragment);
        }
        mAdapetr = new FragmentSearchAdapter(getChildFragmentManager(), mViewPager, fragments, newsClassify);
        mViewPager.setAdapter(mAdapetr);
        tabLayout.setViewPager(mViewPager);
        // isLoaction is set false in onCreateView just before this call, so only the else branch
        // runs here.
        if (isLoaction) {

        } else {
            // The pager starts on item 0, so only a non-zero position needs moving; the tab strip
            // and the pager are both set so they show the same tab.
            if (position != 0) {
                tabLayout.setCurrentTab(position);
                mViewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Shows the clear icon when the text captured in beforeTextChanged is non-empty and hides it
     * when that text is empty.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // Kept so afterTextChanged can check its length.
            temp = s;
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (temp.length() == 0) {
                result_iv_clear.setVisibility(View.GONE);
            } else {
                result_iv_clear.setVisibility(View.VISIBLE);
            }
        }
    }
}
