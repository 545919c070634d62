/*
 * Lists goods fetched page by page through ListDataPresenter.requestBought and shows them with a
 * BoughtAdapter in a CustomeRecyclerView that has refresh and load-more. Presenter results arrive
 * in onSuccess, which merges them into mList and calls setData2View. On the first pass,
 * setData2View also marks items as selected from the host's initCheckData string. Later selection
 * changes arrive as SelectGoodsEvent over EventBus and re-mark the items. The host context must
 * implement OnSelectEventListener and CheckSlectStateListener, and the adapter's selections and
 * permission checks are forwarded to it.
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
import com.mirerex.zzht.activity.withgoods.fragments.adapter.BoughtAdapter;
import com.mirerex.zzht.activity.withgoods.fragments.mvp.ListDataContract;
import com.mirerex.zzht.activity.withgoods.fragments.mvp.ListDataPresenter;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.SelectGoodsEvent;
import com.mirerex.zzht.bean.selectgoods.BoughtGoods;
import com.mirerex.zzht.bean.selectgoods.Datas;
import com.mirerex.zzht.fragment.base.LazyAbsFragment;
import com.mirerex.zzht.fragment.base.ViewHolder;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoughtGoodsFragment extends LazyAbsFragment implements CustomeRecyclerView.OnLoadDataListener,ListDataContract.ListDataView,View.OnClickListener,RequestDataListener,BoughtAdapter.AllowSelectListener, BoughtAdapter.OnSelectAdapterListener {

    private Context mContext;
    private CustomeRecyclerView mRecyclerView;
    /**
     * Offset of the first item to request, not a page number. It is 0 on start and on refresh and
     * rises by amount on each load-more: 0, 10, 20 and so on.
     */
    private int startPage = 0;
    private int amount = 10;
    private ListDataPresenter mPrenster;
    private LinearLayout mErrorLayout;
    private ViewStub mErrorStub;
    /**
     * True while the pending request is a refresh, so that onSuccess replaces mList instead of
     * appending to it.
     */
    private boolean isRefresh;
    private OnSelectEventListener mListener;
    private CheckSlectStateListener mListener2;
    private FrameLayout rlRoot;
    private View mEmptyView;
    private BoughtAdapter mAdapter;
    private List<NewCommBean> mList;
    /**
     * True until the first data pass applies initCheckData. Showing the error layout sets it
     * again, so the next load redoes the empty view and the initial checks.
     */
    private boolean isInit = true;

    /**
     * Each item's flag ends up set from whether its goods id occurs in the event's id string. The
     * list is changed in place, then the adapter, if it has been created yet, redraws all rows.
     */
    @Subscribe
    public void resetData(SelectGoodsEvent event){
        String goodsIds = event.getGoodsIds();
        if (mList != null) {
            for (NewCommBean bean : mList) {
                if (goodsIds.equals("&")){
                    bean.setSelected(false);
                }
                // Matches whole ids only, so id 12 does not match when only "123" is in the
                // string.
                if (containsId(goodsIds, bean.getGoodsId()+"")) {
                    bean.setSelected(true);
                }else {
                    bean.setSelected(false);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Splits on runs of non-digits and compares each run as text. For example, "12&123" yields 12
     * and 123, so goods id 12 matches and 1 does not.
     */
    private static boolean containsId(String ids, String goodsId) {
        for (String part : ids.split("\\D+")) {
            if (part.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws a RuntimeException unless the host context implements both listener interfaces. It
     * also registers for EventBus events, which onDetach undoes, and builds the presenter that
     * initData needs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        EventBus.getDefault().register(this);
        mPrenster = new ListDataPresenter(this,context);
        if (context instanceof OnSelectEventListener) {
            mListener = (OnSelectEventListener) context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectEventListener");
        }
        if (context instanceof CheckSlectStateListener) {
            mListener2 = (CheckSlectStateListener) context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement CheckSlectStateListener");
        }
    }

    public static BoughtGoodsFragment newInstance() {
        BoughtGoodsFragment fragment = new BoughtGoodsFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_goods;
    }

    @Override
    protected void initViews(ViewHolder holder, View root) {
        mErrorStub = holder.get(R.id.vs_error_layout);
        mRecyclerView = holder.get(R.id.crl_goods_list);
        rlRoot = holder.get(R.id.fl_select_goods_root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setLoadListener(this);
    }

    @Override
    protected void initData() {
        // mList is created here, so onSuccess and setData2View depend on initData running before
        // any response arrives.
        mList = new ArrayList<>();
        showLoading();
        mPrenster.requestBought(startPage,amount,this);
    }

    @Override
    public void onRefresh() {
        // Without a network nothing is requested, and isRefresh and startPage stay as they were.
        if (NetUtils.isNetworkAvailable(mContext)) {
            isRefresh = true;
            startPage = 0;
            mPrenster.requestBought(startPage,amount,this);
        } else {
            showTip(R.string.str_qqsb);
        }
    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            // Advances the offset by one page before the request, for example from 10 to 20.
            startPage += amount;
            mPrenster.requestBought(startPage,amount,this);
        } else {
            showTip(R.string.str_qqsb);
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
        // Ends both the refresh and the load-more indicators, since the same callbacks serve
        // either kind of request.
        onDismisProDialog();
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
    public void showTipMsg(String msg) {
        showTip(msg);
    }

    @Override
    public void loadEmptyView() {
        // Replaces the previous empty view in rlRoot on each call; setData2View calls this whenever
        // isInit is set or a refresh comes back empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.select_goods_empty_layout,null);
        ImageView emptyImage = ((ImageView) emptyView.findViewById(R.id.iv_select_goods_img));
        emptyImage.setImageResource(R.drawable.kongbainoimg);
        if (mEmptyView != null) {
            rlRoot.removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        rlRoot.addView(emptyView);
        mRecyclerView.setEmptyView(emptyView);
    }
    private void controlErrorLayout(boolean isShow) {
        // A ViewStub can be inflated only once, so the inflated layout is kept and reused. The
        // reload icon's listener is wired at that point.
        if (mErrorLayout == null) {
            mErrorLayout = (LinearLayout) mErrorStub.inflate();
            mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(this);
        }
        if (isShow) {
            isInit = true;
        }
        mErrorLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reload_icon:
                // Retries with the current offset, so a failed load-more is repeated at the same
                // offset rather than restarted at 0.
                mPrenster.requestBought(startPage,amount,this);
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        // An empty result skips parsing but still runs setData2View and hideLoading.
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(result)) {
            BoughtGoods goodsBean = gson.fromJson(result,BoughtGoods.class);
            Datas datas = goodsBean.getDatas();
            List<NewCommBean> list = datas.getGoodsList();
            if (list != null && !list.isEmpty()) {
                // A refresh, or any page arriving into an empty list, replaces the contents, and
                // any other non-empty page is appended. An empty page leaves mList unchanged.
                if (isRefresh || mList.isEmpty()) {
                    mList.clear();
                }
                mList.addAll(list);
            }
        }
        setData2View();
        hideLoading();
    }

    @Override
    public void onFailed(String error, int errCode) {
        showTip("数据请求失败");
        hideLoading();
    }
    private void setData2View() {
        if (isInit || (isRefresh && (mList == null || mList.isEmpty()))){
            loadEmptyView();
        }
        // The adapter is created once, with this fragment as both its permission listener and its
        // selection listener.
        if (mAdapter == null) {
            mAdapter = new BoughtAdapter(mContext,this,this);
            mRecyclerView.setAdapter(mAdapter);
        }
        if (isInit && mList != null) {
            // Example: with ids "5&9", items with goods ids 5 and 9 become selected and the rest
            // keep whatever flag they had.
            String ids = mListener2.initCheckData();
            for (NewCommBean bean : mList) {
                if (ids.equals("&")){
                    bean.setSelected(false);
                }
                // A whole-id match, like resetData, and it only ever sets flags, never clears
                // them.
                if (containsId(ids, bean.getGoodsId()+"")) {
                    bean.setSelected(true);
                }
            }
            isInit = false;
        }
        mAdapter.setData(mList);
    }
    /**
     * Drops the host listeners and the EventBus registration made in onAttach, and empties mList.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mListener2 = null;
        EventBus.getDefault().unregister(this);
        if (mList != null) {
            mList.clear();
        }
    }

    public interface OnSelectEventListener{
        void onSelect(SelectGoodBean bean, int position, boolean isCheck);
    }
    public interface CheckSlectStateListener{
        boolean isAllowSelect();
        void toastOverLimit();
        String initCheckData();
    }

    /**
     * Select permission and the over-limit message are both delegated to the host through
     * CheckSlectStateListener.
     */
    @Override
    public boolean allowSelect() {
        return mListener2.isAllowSelect();
    }

    @Override
    public void toastNotAllow() {
        mListener2.toastOverLimit();
    }

    /**
     * The adapter's goods id is passed as the position argument of the host's onSelect.
     */
    @Override
    public void onCheck(boolean isCheck, int goodsId, SelectGoodBean bean) {
        mListener.onSelect(bean,goodsId,isCheck);
    }
}
