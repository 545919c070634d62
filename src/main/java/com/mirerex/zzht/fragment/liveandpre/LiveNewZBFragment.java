/*
 * Loads the live category list from the server and builds one page per category in a ViewPager
 * tied to a sliding tab strip. onCreate samples network state and builds the progress dialog.
 * onCreateView registers for EventBus, wires the views and starts the request. A successful
 * response replaces countryList and calls initFragment, which pairs each category index with a
 * page fragment. Error events from EventBus show the no-network panel, and a later event can
 * trigger a reload.
 */
package com.mirerex.zzht.fragment.liveandpre;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.adapter.MyFragmentPagerAdapter;
import com.mirerex.zzht.bean.AgainEventBusBean;
import com.mirerex.zzht.bean.LivesCategoryBean;
import com.mirerex.zzht.bean.LogErrorEventBean;
import com.mirerex.zzht.utils.FragmentLive_Pre_ViewPagerAdapter;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveNewZBFragment extends BaseFragment {
    private View view;
    /**
     * Page fragments in tab order. initFragment replaces the list, and TabPagerAdapter indexes it
     * in step with countryList.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * Mviewpager适配器
     */
    private FragmentLive_Pre_ViewPagerAdapter mAdapetr;
    private MyFragmentPagerAdapter mAdapetr2;
    private SlidingTabLayout mTabLayout;
    private LiveFMListFragment[] mFragments;
    /**
     * Static, so it is shared by every instance and visible to other classes. Each successful
     * response replaces it whole, and onDestroy clears it and sets it to null.
     */
    public static List<LivesCategoryBean> countryList = new ArrayList<>();
    private FrameLayout frameLayout;
    /**
     * linNoIntermet is the no-network panel. live_fmlist_no is the load-failed panel, which
     * retries when tapped.
     */
    private LinearLayout linNoIntermet, live_fmlist_no;
    private Button butAgain;
    /**
     * Sampled in onCreate and again on each tap of butAgain. onError reads it to choose whether to
     * show the load-failed panel.
     */
    private boolean isNet;
    private Dialog proDialog;
    /**
     * Becomes true once an error event with a log type other than 1 arrives, which allows the
     * automatic retry in onNoInterMet.
     */
    private boolean isOne = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sampled before the view exists so initView can choose between the no-network panel and
        // the progress dialog.
        isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_new_zb, container, false);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        getCountryList();
        return view;
    }

    /**
     * Runs on the main thread. Log type 1 reloads only if an earlier error event set isOne and no
     * categories are loaded. Any other type sets isOne, shows the no-network panel and hides the
     * dialog. Example: a type-2 event, then a type-1 event while the list is empty, gives one
     * extra getCountryList call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoInterMet(LogErrorEventBean eventBean) {
        if (eventBean.getLogType() == 1) {
            // The null check covers the state after onDestroy, which sets countryList to null.
            if (countryList != null && countryList.isEmpty() && isOne) {
                getCountryList();
            }
        } else {
            isOne = true;
            linNoIntermet.setVisibility(View.VISIBLE);
            if (proDialog != null) {
                proDialog.dismiss();
            }
        }
    }

    private void initView() {
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.hm2_live_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.hm2_live_mviewpager);
        live_fmlist_no = (LinearLayout) view.findViewById(R.id.live_fmlist_no);
        live_fmlist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_fmlist_no.setVisibility(View.GONE);
                getCountryList();
            }
        });
        linNoIntermet = (LinearLayout) view.findViewById(R.id.lin_nointermet);
        butAgain = (Button) view.findViewById(R.id.again_req_btn);
        // When offline, the panel is shown instead of the dialog, but onCreateView still sends the
        // request.
        if (!isNet) {
            linNoIntermet.setVisibility(View.VISIBLE);
        } else {
            proDialog.show();
        }
        // Rechecks the network and does nothing while still offline. When online, it shows the
        // dialog, posts AgainEventBusBean for other subscribers and hides the panel. It does not
        // call getCountryList itself.
        butAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNet = JsonRes.getInstance(getActivity()).isNetworkAvailable(getActivity());
                if (isNet) {
                    if (proDialog != null) {
                        proDialog.show();
                    }
                    EventBus.getDefault().post(new AgainEventBusBean());
                    linNoIntermet.setVisibility(View.GONE);
                }
            }
        });
    }

    //按分类创建各个页面
    private void initFragment() {
        linNoIntermet.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        // Page i is built from category i, so getItem(i) and getPageTitle(i) describe the same
        // category.
        int size = countryList.size();
        for (int i = 0; i < size; i++) {
            // A category with id 54321, or whose name contains the marker text, gets the country
            // grid page; any other gets a list page keyed by its id. Example: ids [54321, 7] give
            // NationalCountryFragment(0) and LiveFMListFragment(1, 7).
            if (countryList.get(i).getId() == 54321 || countryList.get(i).getName().contains("国家馆")) {
                fragments.add(NationalCountryFragment.newInstance(i));
            } else {
                fragments.add(LiveFMListFragment.newInstance(i, countryList.get(i).getId()));
            }
        }
        //设置适配器
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeps all N pages alive off screen instead of rebuilding them when swiped away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Must follow setAdapter, because the tab strip reads its tab count and titles from the
        // pager's adapter.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requests the categories with type=0. On res_code 200 it parses datas.livesCatalogues into
     * countryList, hides the dialog and rebuilds the pages. Any other code changes nothing and
     * leaves the dialog showing. A JSONException is only printed.
     */
    private void getCountryList() {

        RequestParams requestParams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/livesCatalogue/data?type=0";
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("res_code") == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        JSONArray ary = datas.optJSONArray("livesCatalogues");
                        countryList = JSON.parseArray(ary.toString(), LivesCategoryBean.class);
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        initFragment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // When the network was thought to be down, the no-network panel is already
                // visible, so the load-failed panel is shown only in the online case.
                if (isNet) {
                    live_fmlist_no.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the static list at the same position as getItem.
            return countryList.get(position).getName();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countryList != null) {
            countryList.clear();
            countryList = null;
            mViewPager = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
