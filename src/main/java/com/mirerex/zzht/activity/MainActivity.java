package com.mirerex.zzht.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LogErrorEventBean;
import com.mirerex.zzht.bean.LogToMainBean;
import com.mirerex.zzht.bean.MainEventSelectBean;
import com.mirerex.zzht.bean.imbean.UnRedBean;
import com.mirerex.zzht.fragment.BuyCarFragment;
import com.mirerex.zzht.fragment.ShopMallFragment;
import com.mirerex.zzht.fragment.UserCenterFragment;
import com.mirerex.zzht.fragment.VideoSupportFragment;
import com.mirerex.zzht.fragment.mybuy.MyBuyFragment;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部五个 tab（首页、商城、我想买、购物车、我的），切换时显示/隐藏对应的 fragment。
 * 启动参数：index（int，要选中的 tab），logType（从哪里回到主页，"sunlog" 为广告链接回首页）。
 */
public class MainActivity extends BaseFragmentActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_MALL = 1;
    public static final int TAB_WANT = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MY = 4;

    /** IM 未读消息总数 */
    public static int WDXXNUM = 0;
    /** 外部链接打开 app 带进来的数据只处理一次 */
    public static boolean isOneEvent = false;

    private static MainActivity mThis;

    private final int[] mTabIds = {R.id.main_tab_home, R.id.main_tab_mall, R.id.main_tab_want,
            R.id.main_tab_cart, R.id.main_tab_my};
    private final Fragment[] mFragments = new Fragment[mTabIds.length];
    private RadioGroup mTabGroup;
    private int mCurrentIndex = -1;

    public static Activity getThis() {
        return mThis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mThis = this;
        EventBus.getDefault().register(this);

        mTabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mTabIds.length; i++) {
                    if (mTabIds[i] == checkedId) {
                        showTab(i);
                        break;
                    }
                }
            }
        });
        TIMManager.getInstance().addMessageListener(mMessageListener);
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //客服信息（商品、订单等页面联系客服用）
        if (!ZZMainUtils.onIsLog()) {
            JsonRes.getServiceInfo();
        }

        handleIntent(getIntent(), TAB_HOME);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, mCurrentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnReadNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        unregisterReceiver(mNetReceiver);
        if (mThis == this) {
            mThis = null;
        }
    }

    private void handleIntent(Intent intent, int defIndex) {
        int index = intent.getIntExtra("index", defIndex);
        if ("sunlog".equals(intent.getStringExtra("logType"))) {
            index = TAB_HOME;
        }
        selectTab(index);
    }

    /** 选中第 index 个 tab */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabIds.length) {
            return;
        }
        if (mTabGroup.getCheckedRadioButtonId() == mTabIds[index]) {
            showTab(index);
        } else {
            mTabGroup.check(mTabIds[index]);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private void showTab(int index) {
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTabFragment(index);
            transaction.add(R.id.main_container, mFragments[index], "main_tab_" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;
    }

    /**
     * 各 tab 的页面：首页 VideoSupportFragment、商城 ShopMallFragment、我想买 MyBuyFragment（tab 模式 3：
     * 顶栏不显示返回）、购物车 BuyCarFragment.newInstance(0)（0 表示 tab 切换打开）、我的 UserCenterFragment
     */
    private Fragment createTabFragment(int index) {
        switch (index) {
            case TAB_HOME:
                return new VideoSupportFragment();
            case TAB_MALL:
                return new ShopMallFragment();
            case TAB_WANT:
                MyBuyFragment myBuyFragment = new MyBuyFragment();
                myBuyFragment.setFramlayout(3);
                return myBuyFragment;
            case TAB_CART:
                return BuyCarFragment.newInstance(0);
            default:
                return new UserCenterFragment();
        }
    }

    /** 统计单聊会话（消息列表里的会话，包括本页创建前收到的）的未读数，更新 WDXXNUM 并通知各页面 */
    private void refreshUnReadNum() {
        long num = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() != TIMConversationType.C2C) {
                continue;
            }
            num += conversation.getUnreadMessageNum();
        }
        WDXXNUM = (int) num;
        EventBus.getDefault().post(new UnRedBean(WDXXNUM));
    }

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            refreshUnReadNum();
            return false;
        }
    };

    //网络变化：恢复时各页面重新加载（LogErrorEventBean 1），断开时显示无网络（0）
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = JsonNetUtil.getNetWorkState(context);
            EventBus.getDefault().post(new LogErrorEventBean(state == JsonNetUtil.NETWORK_NONE ? 0 : 1));
        }
    };

    //购物车“去逛逛”、订单页返回主页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogToMain(LogToMainBean bean) {
        selectTab(bean.getIndex());
    }

    //首页链接切换 tab（如 want_nav 到我想买）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTab(MainEventSelectBean bean) {
        selectTab(bean.getIndex());
    }
}
