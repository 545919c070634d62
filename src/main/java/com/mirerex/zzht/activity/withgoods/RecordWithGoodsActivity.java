/*
 * Screen where the user picks a good to attach to a recorded video, or skips choosing one, before
 * recording starts. It is the view half of a view/presenter pair: onCreate builds the presenter,
 * whose subscrib call drives initView, initFragment and initEvent in that order. Three pager tabs
 * hold goods lists. The current choice is kept in mGoods and sent on EventBus as an '&'-delimited
 * id string. Confirming or skipping hands the list (or null) to the presenter, which runs the SDK
 * auth and then opens the recorder.
 */
package com.mirerex.zzht.activity.withgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.QavsdkApplication;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.myactivity.invite.InviteAdapter;
import com.mirerex.zzht.activity.withgoods.fragments.BoughtGoodsFragment;
import com.mirerex.zzht.activity.withgoods.fragments.HotGoodsFragment;
import com.mirerex.zzht.activity.withgoods.fragments.MyShopGoodsFragment;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.SelectGoodsEvent;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.CommonDialog;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.mirerex.zzht.utils.view.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 带货视频 - 选择商品页面
 */

public class RecordWithGoodsActivity extends BaseAPPCompatActivity implements
        RecordWithGoodsContract.RecordView, View.OnClickListener,
        HotGoodsFragment.OnSelectEventListener,
        HotGoodsFragment.CheckSlectStateListener,
        BoughtGoodsFragment.CheckSlectStateListener,
        BoughtGoodsFragment.OnSelectEventListener,
        MyShopGoodsFragment.CheckSlectStateListener,
        MyShopGoodsFragment.OnSelectEventListener,
        TabLayout.OnTabSelectedListener {

    /**
     * Request code for the search screen; its result is passed on to the presenter.
     */
    private static final int TO_SEARCH_CODE = 10;

    private TemplateTitle mTitle;
    private Button btConfirm;
    private TabLayout mTab;
    private NoScrollViewPager mViewPager;
    private CommonDialog mDialog;
    private Activity mContext;
    private int mRole;
    private TabLayout.Tab mTabAtOne, mTabAtTwo, mTabAtThree;
    private String[] tabTitls = new String[]{"热门商品", "购买过的", "我的店铺"};
    /**
     * Goods picked so far. It is replaced by resetGoods or cleared by onSelect, and passed to the
     * presenter on confirm.
     */
    private List<SelectGoodBean> mGoods;
    private RecordWithGoodsPresenter mPresenter;
    private InviteAdapter mAdapter;
    // 当前已选择的商品数
    private int mTotalSelect = 0;
    // 可选择的总数
    private int mMaxSelect = 1;

    /**
     * Takes a goods list posted on the bus by another screen and applies it through resetGoods. A
     * null list is ignored.
     */
    @Subscribe
    public void onReceiveGoods(List<SelectGoodBean> datas) {
        if (datas != null) {
            resetGoods(datas);
        }
    }

    /**
     * Any VideoFinishBean on the bus closes this screen.
     */
    @Subscribe
    public void closeEditVideo(VideoFinishBean bean) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_with_goods);
        QavsdkApplication.addActivity(this);
        mContext = this;
        // Registers before any goods event can be posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mGoods = new ArrayList<>();
        mRole = MySelfInfo.getInstance().getRole();
        // The presenter constructor also builds the model and wires its auth listener back to the
        // presenter.
        mPresenter = new RecordWithGoodsPresenter(this, this);
        // Calls initView, initFragment and, only when the network is up, initEvent. Without a
        // network, the confirm and skip buttons get no click listeners.
        mPresenter.subscrib();
        // Must run after subscrib. It needs mTab from initView, and the tab views that
        // setupWithViewPager creates in initFragment.
        setTabIndicatorWidth();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void initView() {
        mTitle = (TemplateTitle) findViewById(R.id.tt_title);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        mTab = (TabLayout) findViewById(R.id.tbl_select_goods);
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_select_goods);
        findViewById(R.id.ll_earch_record_goods).setOnClickListener(this);
        // 屏蔽TabLayout的触摸事件
        mTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void initEvent() {
        mTitle.findViewById(R.id.chat_btn_more).setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        // Starting label with none selected, e.g. "确定 0/1".
        btConfirm.setText("确定 0/" + mMaxSelect);
    }

    @Override
    public void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HotGoodsFragment.newInstance());
        fragments.add(BoughtGoodsFragment.newInstance());
        // The third page gets a flag that is true for any role other than 0.
        fragments.add(MyShopGoodsFragment.getInstance(mRole != 0));
        mAdapter = new InviteAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set only
        // after it, on the tabs it created.
        mTab.setupWithViewPager(mViewPager);

        mTabAtOne = mTab.getTabAt(0);
        mTabAtTwo = mTab.getTabAt(1);
        mTabAtThree = mTab.getTabAt(2);
        // 初始化自定义view
        if (mTabAtOne != null) mTabAtOne.setCustomView(getTabView(0));
        if (mTabAtTwo != null) mTabAtTwo.setCustomView(getTabView(1));
        if (mTabAtThree != null) mTabAtThree.setCustomView(getTabView(2));
        mTab.addOnTabSelectedListener(this);
    }


    @Override
    public void showLoadingView() {
        onShowProdialog();
    }

    @Override
    public void hideLoadingView() {
        onDismisProDialog();
    }

    @Override
    public void showTips(String msg) {
        ToastUtils.showShort(mContext, "" + msg);
    }

    @Override
    public void resetGoods(List<SelectGoodBean> list) {
        if (list != null) {
            mGoods = list;
            int size = mGoods.size();
            btConfirm.setText("确定" + size + "/" + mMaxSelect);
            mTotalSelect = size;
            EventBus.getDefault().post(new SelectGoodsEvent(getSelectId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_earch_record_goods:
                Intent intent = new Intent(mContext, SelectGoodsSearchActivity.class);
                intent.putExtra("max_count", mMaxSelect);
                startActivityForResult(intent, TO_SEARCH_CODE);
                break;
            // Passing null makes the presenter start the recorder without a select_goods extra.
            case R.id.chat_btn_more: // 不选择商品开始录制
                mPresenter.toRecord(null);
                break;
            case R.id.bt_confirm:
                mPresenter.toRecord(mGoods);
                break;
        }
    }

    // 选中商品后弹出确认录制的对话框
    @Override
    public void onSelect(SelectGoodBean bean, int goodsId, boolean isSelected) {
        mGoods.clear();
        mGoods.add(bean);
        showRecordDialog();
    }

    private void showRecordDialog() {
        // Dismisses any earlier dialog so repeated taps do not stack dialogs.
        if (mDialog != null) mDialog.dismiss();
        mDialog = new CommonDialog(mContext);
        mDialog.setInfo("温馨提示", "确认添加该商品到视频", "取消", "确定");
        mDialog.setListener(new CommonDialog.OnClickSureListener() {
            @Override
            public void onSureClick() {
                // Reads mGoods when the button is tapped, not when the dialog opened.
                mPresenter.toRecord(mGoods);
            }

            @Override
            public void onCancelClick() {

            }
        });
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the tab's custom view with its icon hidden and the title from tabTitls. A click moves
     * the pager directly, because touches on the TabLayout itself are consumed.
     */
    private View getTabView(final int position) {
        View view = View.inflate(mContext, R.layout.tab_recommend_custome_view, null);
        view.findViewById(R.id.iv_tab_icon).setVisibility(View.GONE);
        TextView tabTxt = (TextView) view.findViewById(R.id.tv_tab_txt);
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
    protected void onDestroy() {
        QavsdkApplication.removeActivity(this);
        EventBus.getDefault().unregister(this);
        // Clears the presenter's view reference, so an auth result arriving after this skips the
        // loading and tip calls.
        mPresenter.unSubscrib();
        super.onDestroy();
    }


    @Override
    public boolean isAllowSelect() {
        // Used by the fragments before they allow another pick. The fragments call toastOverLimit
        // when this is false.
        return mTotalSelect < mMaxSelect;
    }

    @Override
    public void toastOverLimit() {
        showTips("已超出最大限制");
    }

    @Override
    public String initCheckData() {
        return getSelectId();
    }

    /**
     * Joins the selected ids with '&' on both sides. Example: ids 5 and 9 give "&5&9&", and an
     * empty list gives "&". A caller can then test for "&5&" without also matching 15.
     */
    private String getSelectId() {
        StringBuilder ids = new StringBuilder();
        ids.append("&");
        for (SelectGoodBean bean : mGoods) {
            ids.append(bean.getGoodsId()).append("&");
        }
        return ids.toString();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Sends out the current selection again each time the user switches tab.
        EventBus.getDefault().post(new SelectGoodsEvent(getSelectId()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection. If the field is missing or
     * unreadable, the stack trace is printed and the layout is left unchanged.
     */
    private void setTabIndicatorWidth() {
        Class<?> tabLayoutClass = mTab.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(mTab);
            }
            if (llTab == null) {
                return;
            }
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 gives every tab an equal share. The 25dp side margins
                // then inset each tab, and the indicator drawn under it, from its neighbours.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                int marginLength = DisplayUtil.dip2px(mContext, 25);
                params.leftMargin = marginLength;
                params.rightMargin = marginLength;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
