/*
 * Shows a paged, selectable list of the user's own shop goods fetched through ListDataPresenter,
 * or only an empty view when the fragment is created with loading turned off. getInstance stores
 * that switch in the arguments, onCreate reads it back, and initData either requests offset 0 or
 * shows the empty view. onRefresh and onLoadMore move the offset, and onSuccess appends to or
 * replaces mList. setData2View then picks the empty view, applies the host's initial selection on
 * the first load, and hands the list to one ShopAdapter. Later selection changes come through
 * SelectGoodsEvent, and the host must implement both nested interfaces.
 */
package com.mirerex.zzht.activity.withgoods.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.withgoods.fragments.adapter.ShopAdapter;
import com.mirerex.zzht.activity.withgoods.fragments.mvp.ListDataContract;
import com.mirerex.zzht.activity.withgoods.fragments.mvp.ListDataPresenter;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.SelectGoodsEvent;
import com.mirerex.zzht.bean.ShopGoodsBean;
import com.mirerex.zzht.fragment.base.LazyAbsFragment;
import com.mirerex.zzht.fragment.base.ViewHolder;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopGoodsFragment extends LazyAbsFragment implements ListDataContract.ListDataView,
        CustomeRecyclerView.OnLoadDataListener, RequestDataListener, View.OnClickListener,
        ShopAdapter.AllowSelectListener, ShopAdapter.OnSelectAdapterListener {

    /**
     * Argument key under which getInstance stores whether this fragment should request data at
     * all.
     */
    private static final String IS_LOAD = "isLoadData";
    private ViewStub mErrorStub;
    private LinearLayout mErrorLayout;
    private CustomeRecyclerView mRecyclerView;
    private ListDataPresenter mPrenster;
    private List<NewCommBean> mList;
    private ShopAdapter mAdapter;

    private int startPage = 0;
    private int amount = 10;
    /**
     * While true, the next setData2View marks items from the host's initCheckData string. Showing
     * the error layout sets it again, so a reload applies that selection once more.
     */
    private boolean isInit = true;

    private Context mContext;
    private FrameLayout rlRoot;
    private boolean isRefresh;
    /**
     * Read from the arguments in onCreate; when it is false, initData never calls the presenter.
     */
    private boolean isLoadData;

    private OnSelectEventListener mListener;
    private CheckSlectStateListener mListener2;
    private View mEmptyView;

    /**
     * Splits on every run of non-digits, so any separator works and only whole numbers match. For
     * example, "12&34" yields 12 and 34, so "34" matches but "3" does not.
     */
    private static boolean containsId(String ids, String id) {
        return Arrays.asList(ids.split("\\D+")).contains(id);
    }

    /**
     * An item is selected when its goods id appears as a whole number in the ids string. Every
     * item is set explicitly either way, so the result does not depend on its previous state.
     */
    @Subscribe
    public void resetData(SelectGoodsEvent goodsEvent) {
        String ids = goodsEvent.getGoodsIds();
        if (mList != null) {
            for (NewCommBean entity : mList) {
                if (ids.equals("&")) {
                    entity.setSelected(false);
                }
                if (containsId(ids, entity.getGoodsId() + "")) {
                    entity.setSelected(true);
                } else {
                    entity.setSelected(false);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface OnSelectEventListener {
        void onSelect(SelectGoodBean bean, int goodsid, boolean isCheck);
    }

    public interface CheckSlectStateListener {
        boolean isAllowSelect();

        void toastOverLimit();
       /**
        * Returns the ids the host has already selected, in the same form as a SelectGoodsEvent
        * string; it is read only while isInit is set.
        */
       String initCheckData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Registered here and removed in onDetach, so selection events reach the fragment only
        // while it is attached.
        EventBus.getDefault().register(this);
        mPrenster = new ListDataPresenter(this, context);
        // Attaching fails with a RuntimeException unless the host implements both listener
        // interfaces.
        if (context instanceof OnSelectEventListener) {
            mListener = (OnSelectEventListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectEventListener");
        }

        if (context instanceof CheckSlectStateListener) {
            mListener2 = (CheckSlectStateListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CheckSlectStateListener");
        }
    }

    public static MyShopGoodsFragment getInstance(boolean isLoad) {
        MyShopGoodsFragment mGoodsFragment = new MyShopGoodsFragment();
        Bundle bundle = new Bundle();
        // The flag goes into the fragment arguments rather than a field, so it is still there when
        // the platform recreates the fragment.
        bundle.putBoolean(IS_LOAD, isLoad);
        mGoodsFragment.setArguments(bundle);
        return mGoodsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than initData, so one list lasts as long as the fragment
        // instance and reloads add to that same list.
        mList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLoadData = bundle.getBoolean(IS_LOAD);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_goods;
    }

    @Override
    protected void initViews(ViewHolder holder, View fragmentRootView) {
        mErrorStub = holder.get(R.id.vs_error_layout);
        mRecyclerView = holder.get(R.id.crl_goods_list);
        rlRoot = holder.get(R.id.fl_select_goods_root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setLoadListener(this);

    }

    @Override
    protected void initData() {
        // No loading dialog is shown before this request, but onSuccess and onFailed still call
        // hideLoading.
        if (isLoadData) {
            mPrenster.requestShop(startPage, amount, this);
        } else {
            loadEmptyView();
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {
        onShowProdialog();
    }

    @Override
    public void hideLoading() {
        onDismisProDialog();
    }

    @Override
    public void showErrorLayout() {
        controErrorLayout(true);
    }

    @Override
    public void hideErrorLayout() {
        controErrorLayout(false);
    }

    @Override
    public void showTipMsg(String errorMsg) {
        showTip(errorMsg);
    }

    @Override
    public void loadEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.select_goods_empty_layout, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_select_goods_img);
        int role = MySelfInfo.getInstance().getRole();
        // A role of 0 gets its own empty image; every other role gets the same image as the hot
        // goods list.
        if (role == 0) {
            iv.setImageResource(R.drawable.icon_not_be_business);
        } else {
            iv.setImageResource(R.drawable.kongbainoimg);
        }
        // Removing the previous empty view keeps only one in rlRoot, however often this runs.
        if (mEmptyView != null) {
            rlRoot.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        rlRoot.addView(emptyView);
        mRecyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            startPage = 0;
            isRefresh = true;
            mPrenster.requestShop(startPage, amount, this);
        } else {
            showTip(R.string.str_qqsb);
            controlLoadingView();
        }

    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            // startPage is an item offset and moves 0, 10, 20 by amount on each load-more.
            startPage += amount;
            isRefresh = false;
            mPrenster.requestShop(startPage, amount, this);
        } else {
            // Without network the offset is not advanced, so the next load-more asks for the same
            // page again.
            showTip(R.string.str_qqsb);
            controlLoadingView();
        }
    }

    @Override
    public void onSuccess(String success) {

        // A non-200 code or an empty page leaves mList unchanged; only an empty reply body shows a
        // tip.
        if (!TextUtils.isEmpty(success)) {
            Gson mGson = new Gson();
            ShopGoodsBean shopGoodsBean = mGson.fromJson(success, ShopGoodsBean.class);
            int code = shopGoodsBean.getRes_code();
            if (code == 200) {
                List<NewCommBean> list = shopGoodsBean.getDatas();
                if (list != null && !list.isEmpty()) {
                    // Only a refresh replaces the list. The first load and each load-more append,
                    // which works for the first load because mList starts empty from onCreate.
                    if(isRefresh){
                        mList.clear();
                    }
                    mList.addAll(list);
                }
            }
        } else {
            showTip("请求数据失败");
        }
        // The view is updated after every reply, including ones with errors, so the first-load
        // selection pass and the empty-view check still run.
        hideLoading();
        setData2View();
        controlLoadingView();
    }

    @Override
    public void onFailed(String error, int code) {
        hideLoading();
        controlLoadingView();
    }

    /**
     * Ends both the pull-to-refresh and load-more animations, since either one may have started
     * the request.
     */
    private void controlLoadingView() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadComplete();
    }

    private void setData2View() {
        // Any refresh, or a first load that ends with no items, installs a new empty view.
        if (isRefresh||(isInit&&mList.isEmpty())) {
            loadEmptyView();
        }
        if (mAdapter == null) {
            mAdapter = new ShopAdapter(mContext, this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Runs once per load cycle. Items whose ids appear in the host's string are marked, and
        // items not in it keep their current state.
        if(isInit&&mList!=null){
            String ids = mListener2.initCheckData();
            for(NewCommBean combean:mList){
                if (ids.equals("&")) {
                    combean.setSelected(false);
                }
                if (containsId(ids, combean.getGoodsId() + "")) {
                    combean.setSelected(true);
                }
            }
            isInit = false;
        }
        mAdapter.setData(mList);
    }


    private void controErrorLayout(boolean isShow) {
        if (mErrorLayout == null) {
            mErrorLayout = (LinearLayout) mErrorStub.inflate();
            mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(this);
        }
        if(isShow){
            // Showing the error sets the initial selection pass again, so the reply to a reload
            // marks the host's ids once more.
            isInit = true;
        }
        mErrorLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reload_icon:
                // Reload goes through initData, so it obeys isLoadData and requests at the current
                // offset.
                initData();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mListener2 = null;
        EventBus.getDefault().unregister(this);
        // mList is not rebuilt by initData here, so after detach the same instance stays empty
        // until new pages are added.
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public boolean allowSelect() {
        return mListener2.isAllowSelect();
    }

    @Override
    public void toastNotAllow() {
        mListener2.toastOverLimit();
    }

    @Override
    public void onCheck(boolean isCheck, int goodsid, SelectGoodBean bean) {
        mListener.onSelect(bean, goodsid, isCheck);
    }
}
