/*
 * Hosts the home video page: a header with a search bar and two buy buttons, plus an embedded
 * FirstVideoFragment child that lists the videos. onCreateView runs initView and then setSelect.
 * initView finds the header views and fills the search hint from MySelfInfo's cached config list.
 * setSelect adds the child fragment. Refresh calls from outside are passed on to the child, and
 * when the child reports a tapped video, onTranslate opens VideoStreamActivity. Large video lists
 * are handed over through the static videoList field instead of the Intent.
 */
package com.mirerex.zzht.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.VideoStreamActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyReleaseActivity;
import com.mirerex.zzht.activity.mybuy.WantBuyActivity;
import com.mirerex.zzht.activity.preview.activity.SearchActivity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.fragment.firstpage.FirstVideoFragment;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToolFunUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSupportFragment extends BaseFragment implements View.OnClickListener, FirstVideoFragment.TranslateFragmentListener {

    private LinearLayout search_layout;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FirstVideoFragment mVideoFragment;
    private ImageView imgBuy;
    private View view;
    private Intent intent;
    private Context mContext;
    private ImageView home_kefu1;
    /**
     * Hint text from the "search-placeholder" config entry, sent to SearchActivity as
     * "default_search". It stays null if no config list is cached.
     */
    private String default_search;
    private List<WLPZBean> pzList;
    private TextView tvSearchHint;
    /**
     * Written by onTranslate only when a list has more than 40 entries, in place of putting that
     * list into the Intent.
     */
    public static List<LiveBean> videoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_fragment3, container, false);

        // initView must run first because it finds tvSearchHint, which the config callback inside
        // initPzList writes to.
        initView();
        setSelect();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // mVideoFragment is null until setSelect has run from onCreateView, so a refresh before
        // the view exists does nothing.
        if (mVideoFragment != null) mVideoFragment.autoRefresh();
    }

    private void initPzList() {
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        // With no cached config list, the hint keeps whatever initView set. Otherwise a missing
        // entry or a blank title sets default_search to "" and empties the hint.
        if (pzList == null) return;
        ToolFunUtil.checkWlpzKey("search-placeholder", new ToolFunUtil.OnResultListener() {
            @Override
            public void onResult(String src, String onOff, WLPZBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                    default_search = bean.getTitle() + "";
                } else {
                    default_search = "";
                }
                tvSearchHint.setHint(default_search + "");
            }
        });
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        if (mVideoFragment != null) mVideoFragment.onRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        imgBuy = (ImageView) view.findViewById(R.id.home_my_buy);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        home_kefu1 = (ImageView) view.findViewById(R.id.home_kefu1);
        tvSearchHint = (TextView) view.findViewById(R.id.result_et_put_identify);
        home_kefu1.setBackgroundResource(R.mipmap.ic_want_buy_without_txt);

        home_kefu1.setOnClickListener(this);
        imgBuy.setOnClickListener(this);
        search_layout.setOnClickListener(this);
        // On a fresh fragment default_search is still null here, so the string resource is shown.
        // A view recreated on the same instance reuses the earlier title.
        if (!TextUtils.isEmpty(default_search)) {
            tvSearchHint.setHint(default_search + "");
        } else {
            tvSearchHint.setHint(R.string.str_desc_search_unpend);
        }
        initPzList();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.home_my_buy:
                // Reports the tap through JsonRes before opening MyBuyReleaseActivity with a
                // slide-in transition.
                JsonRes.getInstance(mContext).onUserWantBuy(0, 100, 10010);
                intent = new Intent(getActivity(), MyBuyReleaseActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.home_kefu1:     //wanbuy btn
                intent = new Intent(getActivity(), WantBuyActivity.class);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
                break;
            case R.id.home_search:
            case R.id.search_layout:
                intent = new Intent(getActivity(), SearchActivity.class);
                // Passes the current hint, which may be null or empty, so the search screen can
                // show the same placeholder.
                intent.putExtra("default_search", default_search);
                startActivity(intent);
                break;
        }
    }

    //显示默认的fragment
    private void setSelect() {
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // On the first call the child is created, placed in hm_content and given this fragment as
        // its listener, so its taps come back to onTranslate. Later calls only show the existing
        // child.
        if (mVideoFragment == null) {
            mVideoFragment = new FirstVideoFragment();
            fragmentTransaction.add(R.id.hm_content, mVideoFragment);
            mVideoFragment.setTranslateListener(this);
        } else {
            fragmentTransaction.show(mVideoFragment);
        }
        // Commits even if the state has already been saved, accepting that the transaction can be
        // lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a "home_pg" analytics event on every resume, not only on first display.
        MobclickAgent.onEvent(getActivity(), "home_pg");
    }

    @Override
    public void onTranslate(List<LiveBean> datas, int currentPos, String videoUrl) {
        if (datas == null) return;
        Intent intent = new Intent(mContext, VideoStreamActivity.class);
        // Keeps big lists out of the Intent's Bundle, which has a transaction size limit. For
        // example, 41 items go through the static videoList with the flag true and no list extra,
        // while 40 items are serialized into the Intent with the flag false.
        if (datas.size() > 40) {
            videoList = datas;
            intent.putExtra("live_bean_list_big", true);
        } else {
            intent.putExtra("live_bean_list_big", false);
            intent.putExtra("live_bean_list", (Serializable) datas);
        }
        intent.putExtra("live_bean_current_postion", currentPos);
        intent.putExtra("live_bean_current_url", videoUrl);
        // Uses the Activity context saved in onCreate.
        mContext.startActivity(intent);
    }
}
