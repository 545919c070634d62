/*
 * Hosts the first page's four swipeable pages (three VideoTabFragment pages and one
 * FollowFragment) behind a fixed TabLayout, plus a search bar and a promotional coupon panel.
 * onCreateView inflates the layout, wires views and pages, then asks ToolFunUtil.checkWlpzKey for
 * two configuration entries whose callbacks fill the search hint and the coupon images. Coupon
 * state is shared through wLPZBean, first_coupon_to_src and the "ZzhtShare" preferences, and is
 * read later by the click handlers. Child pages report back through selectDataListener, and those
 * reports are forwarded to a parent-supplied TranslateFragmentListener.
 */
package com.mirerex.zzht.fragment.firstpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.main.SpecialActivity;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.activity.preview.activity.SearchActivity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.LogToMainBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.NoScrollViewPager;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, page-change and tab-selection listener, and as the selectDataListener
 * handed to each VideoTabFragment, so all of those callbacks land in this one instance.
 */
public class FirstVideoFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, RecommendFragment.selectDataListener {

    private View mConvertView;
    private NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    private Context mContext;
    private List<Fragment> fragments;
    /**
     * Order must match the fragments list built in initFragments, because FragmentAdapter pairs
     * titles and pages by index and getTabView reads titles by position.
     */
    private String[] tabTitls = {"发现","直播","短视频","关注"};
    /**
     * onActivityResult only reacts to results carrying this code.
     */
    private static final int LOGIN_REQUEST_CODE = 10;//用户登录界面
    private TextView tvSearch;
    private String default_search;
    private RelativeLayout rl_first_coupon;
    private ImageView img_first_coupon,img_first_coupon_small;
    private TextView tv_first_close;
    /**
     * Stays null until the "activity-icon" callback runs; applyFirstCoupon and toFirstCouponHtml
     * both do nothing while it is null.
     */
    private WLPZBean wLPZBean;
    /**
     * First comma-separated field of the coupon configuration; the target link opened by
     * toFirstCouponHtml.
     */
    private String first_coupon_to_src;
    /**
     * Assigned in onCreateView before initFirstCouponData, whose callback may call
     * applyFirstCoupon, which reads it.
     */
    private SPUtils sp;

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can touch views; it returns
     * the pager to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(LogToMainBean mainBean) {
        changeTabState(mTabLayout.getTabAt(0),true);
        selectFragment(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Registration lasts for the whole fragment lifetime, not the view's, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConvertView = inflater.inflate(R.layout.fragment_first_video, container, false);
        sp = SPUtils.getInstance("ZzhtShare");
        initView();
        // Runs after initView so the coupon views it shows or hides already exist when the
        // callback fires.
        initFirstCouponData();
        return mConvertView;
    }

    /**
     * Only VideoTabFragment pages are refreshed; the FollowFragment page and any null entry are
     * skipped.
     */
    public void autoRefresh() {
        for (Fragment fragment:fragments) {
            if (fragment!=null) {
                if (fragment instanceof VideoTabFragment){
                    ((VideoTabFragment)fragment).autoRefresh();
                }
            }
        }
    }

    private void initView() {
        mViewPager = (NoScrollViewPager) mConvertView.findViewById(R.id.vp_first_page);
        View view = mConvertView.findViewById(R.id.tbl_home_list_tab);
        mTabLayout = (TabLayout) mConvertView.findViewById(R.id.tbl_home_list_tab);

        mConvertView.findViewById(R.id.linear_layout).setOnClickListener(this);
        mConvertView.findViewById(R.id.tv_my_buy).setOnClickListener(this);
        tvSearch = (TextView) mConvertView.findViewById(R.id.tv_search);

        // Fixed mode spreads the four tabs across the full width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//tab固定标签模式
        mViewPager.setNoScroll(false);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        rl_first_coupon=(RelativeLayout)mConvertView.findViewById(R.id.rl_first_coupon);
        img_first_coupon_small=(ImageView)mConvertView.findViewById(R.id.img_first_coupon_small);
        img_first_coupon=(ImageView)mConvertView.findViewById(R.id.img_first_coupon);
        tv_first_close=(TextView)mConvertView.findViewById(R.id.tv_first_close);
        img_first_coupon_small.setOnClickListener(this);
        img_first_coupon.setOnClickListener(this);
        tv_first_close.setOnClickListener(this);
        // initFragments runs before initPzList, and tvSearch is looked up above both, so the
        // search-hint callback can write to it.
        initFragments();
        initPzList();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.linear_layout://搜索框
                Intent intentSearch=new Intent(getActivity(),SearchActivity.class);
                // default_search stays null if initPzList found no list or its callback has not
                // run yet.
                intentSearch.putExtra("default_search",default_search);
                startActivity(intentSearch);
                break;
            case R.id.tv_my_buy://我的代购

                intent = new Intent(getActivity(), WantBuyActivity.class);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
                startActivity(intent);

                break;
            case R.id.img_first_coupon_small://首页小优惠券
                toFirstCouponHtml();
                break;
            case R.id.img_first_coupon://首页优惠券
                toFirstCouponHtml();
                // The large image both opens the coupon page and tries to claim the coupon; the
                // small icon only opens the page.
                applyFirstCoupon();
                break;
            case R.id.tv_first_close://首页优惠券关闭
                // Hides only the large panel; the small icon keeps its own visibility.
                rl_first_coupon.setVisibility(View.GONE);
                break;
        }
    }


    private void initPzList() {
        // If the cached list is null, no lookup happens and the search box keeps its layout text.
        List<WLPZBean> wlpzBeanList= MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList!=null) {
            ToolFunUtil.checkWlpzKey("search-placeholder", new ToolFunUtil.OnResultListener() {
                @Override
                public void onResult(String webdomain, String openfunction, WLPZBean wlpzBean) {
                    // A missing bean or an empty title falls back to the literal placeholder "搜索".
                    if (wlpzBean!=null&&!TextUtils.isEmpty(wlpzBean.getTitle()))
                        default_search=String.valueOf(wlpzBean.getTitle());
                    else
                        default_search="搜索";

                    tvSearch.setText(String.valueOf(default_search));
                }
            });
        }
    }

    private void initFirstCouponData() {
        // webDomain holds comma-separated fields: link, large image path, small image path. For
        // "a,b,c" the link is a, the large image loads from ZZHT_URL_TEST+"b" and the small one
        // from ZZHT_URL_TEST+"c". "a,b" shows only the large one, and a value without a comma sets
        // nothing.
        ToolFunUtil.checkWlpzKey("activity-icon", new ToolFunUtil.OnResultListener() {
            @Override
            public void onResult(String webDomain, String openFunction, WLPZBean wlpzBean) {
                //domain,onoff
                wLPZBean=wlpzBean;
                // Only the exact string "1" enables the coupon; any other value, or an empty one,
                // hides both coupon views.
                if (!TextUtils.isEmpty(openFunction)&&openFunction.equals("1")){
                    // Called after wLPZBean was assigned just above, so the claim request can read
                    // its subtitle.
                    applyFirstCoupon();
                    if (!TextUtils.isEmpty(webDomain)&&webDomain.contains(",")) {
                        String[] coups = webDomain.split(",");
                        if (coups.length>0)
                            first_coupon_to_src=coups[0];
                        if (coups.length>1) {
                            rl_first_coupon.setVisibility(View.VISIBLE);
                            // Height is 7/15 of the screen width in integer math; a 1080px-wide
                            // screen gives 1080*7/15 = 504px.
                            int width = ScreenUtils.getScreenWidth()*7/15;
                            RelativeLayout.LayoutParams pl=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
                            img_first_coupon.setLayoutParams(pl);
                            GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + coups[1], img_first_coupon);
                        }
                        if (coups.length>2) {
                            img_first_coupon_small.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + coups[2], img_first_coupon_small);
                        }
                    }
                }else{
                    rl_first_coupon.setVisibility(View.GONE);
                    img_first_coupon_small.setVisibility(View.GONE);
                }
            }
        });
    }

    private void applyFirstCoupon() {
        // Defaults to false when the key was never written, so no request is sent unless something
        // else stored true.
        boolean is_unapply=sp.getBoolean("is_unapply_new_user_coupon",false);
        if (is_unapply&&wLPZBean!=null&&!TextUtils.isEmpty(wLPZBean.getSubtitle())) {//如果还没有领取新用户优惠券
            RequestParams rp=new RequestParams();
            rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            // The bean's subtitle is used as the couponId query value, which is why an empty
            // subtitle skips the request.
            String goodUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/coupon/gainCoupon?couponId="+wLPZBean.getSubtitle();
            JsonRes.getInstance(mContext).getServiceRes(rp, goodUrl, new JsonCallback() {
                @Override
                public void onSuccess(String data) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(data);
                        int res_code = jsonObject.getInt("res_code");
                        // Runs only if res_code parses as an int; if getInt throws, the flag stays
                        // true and the next call sends the request again.
                        sp.put("is_unapply_new_user_coupon", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int res_code, String errorMsg) {
                }
            });
        }
    }

    private void toFirstCouponHtml() {
        // Needs both the parsed link and the bean, since the bean's title becomes the page title.
        if (!TextUtils.isEmpty(first_coupon_to_src)&&wLPZBean!=null) {
            // Opening the page also dismisses the large coupon panel.
            rl_first_coupon.setVisibility(View.GONE);
            Intent intent=new Intent(getActivity(), SpecialActivity.class);
            intent.putExtra("url",first_coupon_to_src);
            intent.putExtra("title",wLPZBean.getTitle());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
        }
    }

    //初始化fragment
    private void initFragments() {
        fragments = new ArrayList<>();
        // Type values 1, 2 and 3 select each page's content, and passing this registers the host
        // for changeFragment callbacks.
        VideoTabFragment liveVideoFragment = VideoTabFragment.newInstance(1,this);
        VideoTabFragment shortVideoFragment = VideoTabFragment.newInstance(2,this);
        VideoTabFragment shortVideoFragmentHZH = VideoTabFragment.newInstance(3,this);
        FollowFragment followFragment = new FollowFragment();

        fragments.add(liveVideoFragment);
        fragments.add(shortVideoFragment);
        fragments.add(shortVideoFragmentHZH);
        fragments.add(followFragment);
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabTitls));

        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive at once, so autoRefresh and onRefresh reach
        // pages that are not on screen.
        mViewPager.setOffscreenPageLimit(3);

        selectFragment(0);

        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the adapter must be
        // set first.
        mTabLayout.setupWithViewPager(mViewPager);

        changeTabState(mTabLayout.getTabAt(0),true);

        // Must follow setupWithViewPager, because the tab strip has no children to resize before
        // the tabs exist.
        setTabIndicatorWidth(); // 设置TabLayout指示器的宽度
    }

    /**
     * Forwards the refresh to every page implementing OnLoadDataListener, whichever page is
     * currently visible.
     */
    public void onRefresh() {
        for (Fragment fragment:fragments) {
            if (fragment!=null) {
                if (fragment instanceof CustomeRecyclerView.OnLoadDataListener){
                    ((CustomeRecyclerView.OnLoadDataListener)fragment).onRefresh();
                }
            }
        }
    }

    private void  selectFragment(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * position indexes tabTitls directly, so it must be 0 to 3; clicking the returned view jumps
     * the pager to that page.
     */
    public View getTabView(final int position) {
        View view = View.inflate(mContext, R.layout.tab_recommend_custome_view, null);
        view.findViewById(R.id.iv_tab_icon).setVisibility(View.GONE);
        TextView tabTxt = (TextView) view.findViewById(R.id.tv_tab_txt);
        tabTxt.setTextSize(15);
        tabTxt.setText(tabTitls[position]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate; leaving it out would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        mTabLayout.clearOnTabSelectedListeners();
    }

    //viewPager滑动监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //viewPager选中监听
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //tab选中
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When ZZMainUtils.onIsLog() returns true, choosing the tab at position 1 also opens the
        // login screen; every other case only updates the tab state.
        if (ZZMainUtils.onIsLog()) {
            if (tab.getPosition() == 1) {  //视频 要登录
                changeTabState(tab,true);
                onInttentLogin();
            }else {
            changeTabState(tab,true);

            }
        } else {
        changeTabState(tab,true);
        }
    }

    //tab未选中
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        changeTabState(tab,false);
    }

    //tab再被选中
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
    }

    private void  changeTabState(TabLayout.Tab tab,boolean selected) {
    }


    /**
     * 通过反射来设置TabLayout指示器下划线的宽
     */
    private void setTabIndicatorWidth() {
        Class<?> tabLayoutClass = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            // mTabStrip is a private TabLayout field, and if the support library lacks it the
            // method simply returns with default widths.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                // A null strip also ends the method, so the loop below never runs on a missing
                // layout.
                layout = (LinearLayout) tabStrip.get(mTabLayout);
                if (layout == null) {
                    return;
                }
            } else {
                return;
            }

            for (int i = 0; i < layout.getChildCount(); i++) {

                View child = layout.getChildAt(i);

                child.setPadding(0, 0, 0, 0);

                // Zero width with weight 1 makes every tab share the strip equally, whatever its
                // title length.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

                // The 10dp margin on each side narrows the indicator under each tab; DisplayUtil
                // converts it to pixels for the current density.
                int dip = DisplayUtil.dip2px(mContext, 10);

                params.leftMargin = dip;
                params.rightMargin = dip;

                child.setLayoutParams(params);

                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInttentLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Started for a result so onActivityResult can choose a tab once the login screen closes.
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ZZMainUtils.onIsLog() returns true after login the first tab is selected, otherwise
        // the second.
        if(requestCode == LOGIN_REQUEST_CODE){
            if (ZZMainUtils.onIsLog()) {
                changeSelectTab(0);
            } else {
                changeSelectTab(1);
            }
        }
    }

    private void changeSelectTab(int tabIndex) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(tabIndex);
        // getTabAt returns null for an index with no tab, so an out-of-range index is ignored.
        if (tabAt != null) {
            tabAt.select();
            changeTabState(tabAt,true);
        }
    }

    @Override
    public void changeFragment(List<LiveBean> datas, int currentPos, String videoUrl) {
        // Data from a child page is dropped when no parent listener has been set.
        if (mListener!=null){
            mListener.onTranslate(datas,currentPos,videoUrl);
        }
    }

    /**
     * Set by the parent through setTranslateListener; it stays null until then.
     */
    private TranslateFragmentListener mListener;
    /**
     *提供将视图转换为fragment的相关信息给父类的接口对象
     */
    public interface TranslateFragmentListener{
        void onTranslate(List<LiveBean> datas,int currentPos, String videoUrl);
    }
    public void setTranslateListener(TranslateFragmentListener listener) {
        this.mListener = listener;
    }
}
