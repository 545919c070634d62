/*
 * Base class for the pages of MyBuyFragmentNew. It stores the height the parent uses for the
 * sheet's peek height. It wires an optional toggle view that asks the parent to minimise or
 * restore the sheet. It looks up the purchase fee from the cached "want_buy_fee" config entry and
 * declares empty hooks for pages to override.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.zzhtpresenters.MyBuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;

import java.util.List;

public class MyBuyFragmentTab extends BaseFragment implements BaseNewCallback {


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Set by subclasses once laid out; 0 means not yet measured, which the parent treats as
     * unknown.
     */
    protected int height;

    public void setSwitch(boolean isSelect) {
        if (tvSwitch != null) {
            tvSwitch.setSelected(isSelect);
        }
    }

    public View getTvSwitch() {
        return tvSwitch;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Nothing in this class assigns it, so the null checks skip the toggle until something else
     * sets it.
     */
    View tvSwitch;

    private MyBuyFragmentTab activity;
    protected MyBuyFragmentNew fragment;
    protected MyBuyHelper myBuyHelper;
    /**
     * Fee as text, "10" unless the config entry supplies a non-empty value.
     */
    protected String price = "10";
    public static MyBuyFragmentTab newInstance(int position, int ConvertView) {
        MyBuyFragmentTab tabFragment = new MyBuyFragmentTab();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("ConvertView", ConvertView);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Runs the lookup only when the config list is cached; otherwise price keeps its default.
     */
    private void initPzList() {
        List<WLPZBean> pzList = MySelfInfo.getInstance().getWlpzBeanList();
        if (pzList != null) {
            ToolFunUtil.checkWlpzKey("want_buy_fee", new ToolFunUtil.OnResultListener() {
                @Override
                public void onResult(String src, String onOff, WLPZBean wlpzBean) {
                    if (!TextUtils.isEmpty(wlpzBean.getSrc())) {
                        MyBuyFragmentTab.this.price = wlpzBean.getSrc();
                    } else {
                        price = "10";
                    }
                }
            });
        }
    }


    @Override
    public void initDataNew() {
        myBuyHelper = new MyBuyHelper(getActivity(), this);
        // Requires this page to be a child of MyBuyFragmentNew, or the cast fails.
        fragment = (MyBuyFragmentNew) getParentFragment();
        initPzList();
        initAddress();
        if (tvSwitch != null) {
            // Starts selected; a tap sends the current state to initBehavior, which minimises the
            // sheet and then deselects the toggle.
            tvSwitch.setSelected(true);
            tvSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.initBehavior(tvSwitch.isSelected());
                }
            });
        }
        super.initDataNew();
    }

    public void initAddress() {

    }

    @Override
    public void onSuccess(int typeCode, Object msg) {

    }

    @Override
    public void onSuccess(int typeCode, List list) {

    }

    @Override
    public void onError(int errCode, String string) {

    }

    public void onSetGoodsName(String goodsName) {

    }

    public void onSearchHistory(String history) {

    }

    public void OnPaySuccess(int demandId) {
    }
}
