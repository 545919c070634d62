/*
 * Loads the live category list from the server and builds one PreFMListFragment page per category,
 * tied to a SlidingTabLayout through a ViewPager. onCreateView inflates and wires the views. It
 * then either requests the list or, with no network, shows the no-network layout. Both error
 * layouts lead back to getCountryList when tapped. The parsed list is stored in the static
 * ForeShowActivity.precountryList before initFragment runs, because initFragment sizes its pages
 * and the adapter's tabs from that shared list and gives each page only its index.
 */
package com.mirerex.zzht.fragment.liveandpre;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.ForeShowActivity;
import com.mirerex.zzht.bean.LivesCategoryBean;
import com.mirerex.zzht.utils.FragmentLive_Pre_ViewPagerAdapter;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trailer (pre-sale) half of the home page's live/trailer tab: loads the live categories and
 * shows one trailer list (PreFMListFragment) per category under sliding tabs, as ForeShowActivity
 * does full screen. The trailer lists read their category from ForeShowActivity.precountryList,
 * so the loaded list is put there. A failed load shows a view that retries when tapped; with no
 * network a retry button shows instead.
 */
public class PreNewYGFragment extends BaseFragment {

    private View view;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout live_fmlist_no, linNoIntermet;
    private Button butAgain;
    /**
     * Rebuilt by initFragment on each successful load, so a retry replaces the pages instead of
     * adding more of them.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pre_new_yg, container, false);
        initView();
        // Connectivity is checked before the first request; when offline, nothing is requested
        // until butAgain is tapped with the network back.
        if (JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity())) {
            getCountryList();
        } else {
            linNoIntermet.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initView() {
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.hm2_live_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.hm2_live_mviewpager);
        live_fmlist_no = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        linNoIntermet = (LinearLayout) view.findViewById(R.id.lin_nointermet);
        butAgain = (Button) view.findViewById(R.id.again_req_btn);
        // Tapping the load-failure layout hides it and repeats the request; getCountryList shows
        // it again if that request also fails.
        live_fmlist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_fmlist_no.setVisibility(View.GONE);
                getCountryList();
            }
        });
        butAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With still no network the tap does nothing and the no-network layout stays
                // shown.
                if (JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity())) {
                    linNoIntermet.setVisibility(View.GONE);
                    getCountryList();
                }
            }
        });
    }

    //按分类创建各个预告页面
    private void initFragment() {
        fragments = new ArrayList<>();
        // Each page gets only its index into ForeShowActivity.precountryList, so a list of three
        // categories gives pages 0, 1 and 2.
        for (int i = 0; i < ForeShowActivity.precountryList.size(); i++) {
            fragments.add(PreFMListFragment.newInstance(i));
        }
        FragmentLive_Pre_ViewPagerAdapter adapter = new FragmentLive_Pre_ViewPagerAdapter(
                getChildFragmentManager(), mViewPager, fragments, ForeShowActivity.precountryList);
        mViewPager.setAdapter(adapter);
        // Keeps every loaded page alive: with 5 categories the limit is 5, more than the 4 other
        // pages, so swiping does not drop a list; Math.max keeps the limit at least 1 when the
        // list is empty.
        mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // The tab layout builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        mTabLayout.setViewPager(mViewPager);
    }

    // 获取分类列表
    private void getCountryList() {
        // The progress dialog is dismissed first in both callbacks, before the attachment check,
        // so it is closed however the request ends.
        onShowProdialog();
        RequestParams requestParams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/livesCatalogue/data?type=0";
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                // The answer can arrive after the fragment was detached; touching its views or
                // child fragment manager then would fail, so the result is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject datas = jsonObject.optJSONObject("datas");
                    // A missing datas object, a missing livesCatalogues array, or a res_code other
                    // than 200 counts as a failure and shows the retry view.
                    JSONArray ary = datas == null ? null : datas.optJSONArray("livesCatalogues");
                    if (jsonObject.optInt("res_code") == 200 && ary != null) {
                        // fastjson maps each array element to a LivesCategoryBean; the new list
                        // replaces the shared one before initFragment reads it.
                        ForeShowActivity.precountryList = JSON.parseArray(ary.toString(), LivesCategoryBean.class);
                        initFragment();
                    } else {
                        live_fmlist_no.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Text that is not valid JSON also falls back to the retry view.
                    e.printStackTrace();
                    live_fmlist_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                onDismisProDialog();
                if (getActivity() != null && isAdded()) {
                    live_fmlist_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
