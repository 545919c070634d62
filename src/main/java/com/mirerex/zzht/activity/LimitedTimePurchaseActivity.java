/*
 * Shows the day's flash-sale sessions as tabs over a ViewPager, one LimitedTimePurchaseFragment
 * page per session. onCreate finds the views; getSessions then checks the network, fetches the
 * sessions with the user's token, fills mSessions and calls setPages. setPages builds one fragment
 * per session in the same order and picks the page shown first, or shows the empty text when there
 * is nothing to show. Each fragment later reports when its session starts or ends, and
 * changeStatus stores the new status and retitles that tab.
 */
package com.mirerex.zzht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.LimitedTimePurchaseFragment;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限时抢购：loads the day's sale sessions (buytime/getBuytimeTime) and shows one tab per session,
 * its start time over its state, each page a LimitedTimePurchaseFragment with that session's goods
 * and count-down. Opened from the home page's flash-sale block and from the reminder notification
 * (AlarmReceiver).
 */
public class LimitedTimePurchaseActivity extends BaseAPPCompatActivity implements LimitedTimePurchaseFragment.OnLimitedTimeChangeListener {

    private BaseTopLayout mTopLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTvEmpty;

    /** The sessions as served: id, start/end in epoch ms, ms left to the next of them, status 1 before, 2 running, 3 over. */
    private List<Session> mSessions = new ArrayList<>();
    /**
     * Parallel to mSessions: fragment i belongs to session i, which changeStatus relies on when it
     * maps a fragment back to its session by index.
     */
    private List<LimitedTimePurchaseFragment> mFragments = new ArrayList<>();

    public static void actionActivity(Context context) {
        Intent sIntent = new Intent(context, LimitedTimePurchaseActivity.class);
        context.startActivity(sIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_time_purchase);
        initView();
        // Runs after initView because both response paths touch the tab, pager and empty views.
        getSessions();
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.limited_time_title);
        mTabLayout = (TabLayout) findViewById(R.id.limited_time_tabs);
        mViewPager = (ViewPager) findViewById(R.id.limited_time_viewpager);
        mTvEmpty = (TextView) findViewById(R.id.limited_time_empty);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }

    /**
     * 获取今日的抢购场次
     */
    private void getSessions() {
        // A state of -1 from getNetWorkState skips the request and goes straight to a toast and
        // the empty view.
        if (JsonNetUtil.getNetWorkState(this) == -1) {
            ToastUtils.showShort(this);
            showEmpty();
            return;
        }
        onShowProdialog();
        RequestParams params = new RequestParams();
        // The session list is requested with the signed-in user's token as a Bearer Authorization
        // header.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(this).getServiceRes(params, ZzhtConstants.LIMITED_TIME_PURCHASES_TIME, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // The response can arrive after the screen has closed; updating its views then is
                // skipped.
                if (isFinishing()) {
                    return;
                }
                onDismisProDialog();
                // Cleared before parsing so a repeated load does not append duplicates. A non-200
                // code leaves the list empty. A JSONException midway keeps only the items parsed
                // before it. setPages shows whatever remains.
                mSessions.clear();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("res_code") == 200) {
                        JSONArray array = object.optJSONArray("datas");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                Session session = new Session();
                                // optInt and optLong give 0 for a missing key, so an incomplete
                                // item still becomes a session, with zero times or status 0.
                                session.id = item.optInt("goodsBuytimeTimeId");
                                session.startTime = item.optLong("startTime");
                                session.endTime = item.optLong("endTime");
                                session.remainderTime = item.optLong("remainderTime");
                                session.status = item.optInt("status");
                                mSessions.add(session);
                            }
                        }
                    } else {
                        ToastUtils.showShort(LimitedTimePurchaseActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on every success path, including a non-200 code, so an empty result
                // always ends on the empty view.
                setPages();
            }

            @Override
            public void onError(int code, String string) {
                if (isFinishing()) {
                    return;
                }
                onDismisProDialog();
                ToastUtils.showShort(LimitedTimePurchaseActivity.this);
                showEmpty();
            }
        });
    }

    private void setPages() {
        if (mSessions.isEmpty()) {
            showEmpty();
            return;
        }
        mTvEmpty.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mFragments.clear();
        // The page first shown is the running session, else the next one to start, else the first.
        int current = -1;
        for (int i = 0; i < mSessions.size(); i++) {
            Session session = mSessions.get(i);
            mFragments.add(LimitedTimePurchaseFragment.newInstance(session.id, session.remainderTime, session.status,
                    session.startTime, session.endTime, this));
            if (session.status == 2 && (current == -1 || mSessions.get(current).status != 2)) {
                current = i;
            } else if (session.status == 1 && current == -1) {
                current = i;
            }
        }
        mViewPager.setAdapter(new SessionPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps every session's page alive rather than only the
        // neighbours of the current one.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mViewPager);
        // Up to four tabs share the width; more tabs scroll.
        mTabLayout.setTabMode(mSessions.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        mViewPager.setCurrentItem(current == -1 ? 0 : current);
    }

    private void showEmpty() {
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Tab text: the start time (HH:mm) over the session's state.
     */
    private String getTabText(Session session) {
        // The epoch-millisecond start is formatted in the device's time zone; a 10:00 start shows
        // "10:00" above the state line.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(session.startTime));
        String state;
        switch (session.status) {
            case 1:
                state = "即将开始";
                break;
            case 2:
                state = "抢购中";
                break;
            // Status 3 and any unrecognised value, including 0 from a missing key, read as ended.
            default:
                state = "已结束";
                break;
        }
        return time + "\n" + state;
    }

    private void changeStatus(LimitedTimePurchaseFragment fragment, int status) {
        // A fragment not in mFragments gives -1 and is ignored, and so is any index with no
        // matching session.
        int index = mFragments.indexOf(fragment);
        if (index < 0 || index >= mSessions.size()) {
            return;
        }
        // The status is stored as well as shown, so getPageTitle gives the same text if the tabs
        // are rebuilt from the adapter.
        mSessions.get(index).status = status;
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(getTabText(mSessions.get(index)));
        }
    }

    @Override
    public void onStartLimitedTime(LimitedTimePurchaseFragment fragment) {
        changeStatus(fragment, 2);
    }

    @Override
    public void onEndLimitedTime(LimitedTimePurchaseFragment fragment) {
        changeStatus(fragment, 3);
    }

    private class SessionPagerAdapter extends FragmentPagerAdapter {

        SessionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so the fragment on a page is the same object
            // changeStatus looks up.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabText(mSessions.get(position));
        }
    }

    /**
     * One served session; only status changes after parsing, through changeStatus.
     */
    private static class Session {
        int id;
        long startTime;
        long endTime;
        long remainderTime;
        int status;
    }
}
