/*
 * Shows a paged, selectable list of hot goods fetched through ListDataPresenter and passes each
 * check, and each selection-limit question, to the hosting activity. initData starts the first
 * request. onRefresh restarts at offset 0 and onLoadMore advances the offset. onSuccess parses the
 * JSON reply into mList, and setDataToView hands mList to one shared HotGoodsAdapter. Selection
 * state in mList is also rewritten whenever a SelectGoodsEvent arrives over EventBus, and the host
 * context must implement both nested listener interfaces.
 */
package com.mirerex.zzht.activity.withgoods.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.withgoods.fragments.adapter.HotGoodsAdapter;
import com.mirerex.zzht.activity.withgoods.fragments.mvp.ListDataContract;
import com.mirerex.zzht.activity.withgoods.fragments.mvp.ListDataPresenter;
import com.mirerex.zzht.bean.HotGoodsBean;
import com.mirerex.zzht.bean.HotGooodsItemBean;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.SelectGoodsEvent;
import com.mirerex.zzht.fragment.base.LazyAbsFragment;
import com.mirerex.zzht.fragment.base.ViewHolder;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotGoodsFragment extends LazyAbsFragment implements View.OnClickListener,
        ListDataContract.ListDataView, RequestDataListener, CustomeRecyclerView.OnLoadDataListener,
        HotGoodsAdapter.OnSelectAdapterListener,HotGoodsAdapter.AllowSelectListener{

    private ViewStub mErrorStub;
    private LinearLayout mErrorLayout;
    private CustomeRecyclerView mRecyclerView;
    private ListDataPresenter mPrenster;
    private List<HotGooodsItemBean> mList;
    private HotGoodsAdapter mAdapter;

    /**
     * True until the first non-empty page arrives. While it is set, that page replaces mList
     * instead of being appended, and an empty reply shows the empty view.
     */
    private boolean isInit = true;
    /**
     * Item offset of the next request, not a page number: it goes 0, 10, 20 as onLoadMore adds
     * amount each time.
     */
    private int startPage = 0;
    private int amount = 10;

    private Context mContext;
    private FrameLayout rlRoot;
    private View mEmptyView;
    /**
     * Set by onRefresh and cleared by onLoadMore; onSuccess uses it to decide whether to clear
     * mList before adding the reply.
     */
    private boolean isRefresh;

    private OnSelectEventListener mListener;
    private CheckSlectStateListener mListener2;

    /**
     * Runs whenever a SelectGoodsEvent is posted. An item counts as selected when its goods id is
     * one of the &-separated ids in the string; for example, id 34 matches "12&34". If nothing has
     * loaded yet, mList is null and the event is ignored.
     */
    @Subscribe
    public void resetData(SelectGoodsEvent goodsEvent) {
        String ids = goodsEvent.getGoodsIds();
        if (mList != null) {
            for (HotGooodsItemBean entity : mList) {
                if (ids.equals("&")) {
                    entity.setSelected(false);
                }
                // Wrapping both sides in & makes only whole ids match. With ids "12&34", id 3
                // becomes "&3&", which is not in "&12&34&", so a partial run of digits never
                // selects an item.
                entity.setSelected(("&" + ids + "&").contains("&" + entity.getGoodsId() + "&"));
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the host; receives each check or uncheck made in the adapter, with the goods
     * id and its bean.
     */
    public interface OnSelectEventListener {
        void onSelect(SelectGoodBean bean, int goodsid, boolean isCheck);
    }

    /**
     * Implemented by the host so the adapter can ask whether one more item may be selected, and
     * can tell the user when the limit is reached.
     */
    public interface CheckSlectStateListener {
        boolean isAllowSelect();
        void toastOverLimit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Registered here and unregistered in onDetach, so resetData receives events only while
        // the fragment is attached.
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
                    + " must implement CheckSelectStateListener");
        }
    }

    public static HotGoodsFragment newInstance() {
        return new HotGoodsFragment();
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
        // A fresh list each time, so the adapter is bound to an empty list before the first reply
        // comes back.
        mList = new ArrayList<>();
        setDataToView();
        showLoading();
        // The reply arrives through onSuccess or onFailed, and both end by calling hideLoading.
        mPrenster.requestHot(startPage, amount, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reload_icon:
                // Retries with the current offset and refresh flag, so a failed load-more is
                // retried as a load-more at the same offset.
                mPrenster.requestHot(startPage, amount, this);
                break;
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
        // Also ends any pull-to-refresh or load-more animation on the list, which is why the
        // no-network path of onRefresh calls it too.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadComplete();
    }

    @Override
    public void showErrorLayout() {
        controlErrorLayout(true);
    }

    @Override
    public void hideErrorLayout() {
        controlErrorLayout(false);
    }

    @Override
    public void showTipMsg(String errorMsg) {
        showTip(errorMsg);
    }

    /**
     * Each call inflates a new empty view and adds it to rlRoot in place of the previous one.
     */
    @Override
    public void loadEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.select_goods_empty_layout, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_select_goods_img);
        iv.setImageResource(R.drawable.kongbainoimg);

        if (mEmptyView != null) {
            rlRoot.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        rlRoot.addView(emptyView);
        mRecyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onSuccess(String success) {

        Gson mGson = new Gson();
        // An empty reply skips parsing and only hides the loading state. A non-200 code keeps
        // mList as it was and shows a tip.
        if (!TextUtils.isEmpty(success)) {
            HotGoodsBean hotGoodsBean = mGson.fromJson(success, HotGoodsBean.class);
            int code = hotGoodsBean.getRes_code();
            if (code == 200) {
                List<HotGooodsItemBean> list = hotGoodsBean.getDatas();
                if (list != null && !list.isEmpty()) {
                    // A refresh or the first load replaces the list, and a load-more page is
                    // appended. For example, after offset 0 returned 10 items, offset 10 adds up
                    // to 10 more, for 20 in all.
                    if (isRefresh || isInit) {
                        mList.clear();
                        isInit = false;
                    }
                    mList.addAll(list);
                } else {
                    // An empty load-more page leaves the list as it is; only an empty first page
                    // or an empty refresh shows the empty view.
                    if (isRefresh || isInit) {
                        loadEmptyView();
                    }
                }
                setDataToView();
            } else {
                showTip("网络出错啦..");
            }

        }

        hideLoading();
    }

    @Override
    public void onFailed(String error, int code) {
        showTip(error);
        hideLoading();
    }

    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            startPage = 0;
            isRefresh = true;
            mPrenster.requestHot(startPage, amount, this);
        } else {
            showTip(R.string.str_qqsb);
            hideLoading();
        }

    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            startPage += amount;
            isRefresh = false;
            mPrenster.requestHot(startPage, amount, this);
        } else {
            // Without network the offset is not advanced, so a later load-more asks for the same
            // page.
            hideLoading();
        }
    }


    private void setDataToView() {
        // The adapter is created once and reused; later calls only hand it mList again.
        if(mAdapter == null){
            mAdapter = new HotGoodsAdapter(mContext, this, this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setData(mList);
    }

    private void controlErrorLayout(boolean isShow) {
        // A ViewStub can be inflated only once, so the inflated layout is kept and its reload icon
        // is wired up on first use.
        if (mErrorLayout == null) {
            mErrorLayout = (LinearLayout) mErrorStub.inflate();
            mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(this);
        }
        mErrorLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The error layout and the list are always shown in turn, never together.
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCheck(boolean isCheck, int goodsid, SelectGoodBean bean) {
        mListener.onSelect(bean, goodsid, isCheck);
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
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mListener = null;
        mListener2 = null;
        // Clearing here means a SelectGoodsEvent arriving before initData builds a new list finds
        // no items to change.
        if(mList != null){
            mList.clear();
        }
    }
}
