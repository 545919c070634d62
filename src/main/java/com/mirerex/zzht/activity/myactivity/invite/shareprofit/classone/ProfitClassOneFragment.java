/*
 * Shows a paged list of invite-profit records with pull-to-refresh and load-more, fetched in
 * blocks of mAmount rows. The refresh and load-more callbacks set the offset and the
 * replace-or-append flags, then initData asks ProfitOnePresenter for a block and passes this
 * fragment as the RequestDataListener. The answer arrives in onSuccess or onFailed. These merge
 * rows into mDatas, create or update RecyclerProfitAdapter, and call resetLoadState to stop the
 * loading indicators. The host activity must implement OnShareListener, and the empty-state button
 * finishes that activity and then calls onShare.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classone;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.bean.InviteProfitBean;
import com.mirerex.zzht.fragment.base.LazyAbsFragment;
import com.mirerex.zzht.fragment.base.ViewHolder;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProfitClassOneFragment extends LazyAbsFragment implements ProfitOneContract.ProfitView, View.OnClickListener, PullToRefreshLayout.OnRefreshListener, RequestDataListener, CustomeRecyclerView.OnLoadDataListener{

    private ViewStub mErrorStub;
    private ViewStub mEmptyStub;
    private LinearLayout mErrLayout;
    private FrameLayout flRoot;

    private Context mContext;
    private CustomeRecyclerView mRecyclerView;
    private RecyclerProfitAdapter mAdapter1;
    private ProfitOnePresenter mPresenter;
    private List<InviteProfitBean.Datas> mDatas;
    public OnShareListener mShareListener;

    /**
     * Row offset of the next request, not a page index: it moves 0, 10, 20 as load-more steps by
     * mAmount, and goes back to 0 on refresh.
     */
    private int mStartPage = 0;
    /**
     * Rows per request, and also the threshold below which the list counts as exhausted.
     */
    private int mAmount = 10;
    /**
     * With isFirstLoad, this decides in onSuccess whether a response replaces mDatas or is
     * appended to it, and whether a failure rolls back mStartPage.
     */
    private boolean isRefresh = false;
    private boolean isFirstLoad = true;

    public interface OnShareListener {
        void onShare();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attach fails with ClassCastException when the host does not implement
            // OnShareListener, so the empty-state button has a listener to call.
            mShareListener = (OnShareListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + "need to implement OnShareListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The list is created here so that onSuccess's append path has a list before the first
        // response arrives; the presenter keeps this fragment as its view.
        mDatas = new ArrayList<>();
        mPresenter = new ProfitOnePresenter(context, this);
    }

    public static ProfitClassOneFragment newInstance() {
        return new ProfitClassOneFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_class_one;
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        mErrorStub = (ViewStub) holder.get(R.id.vb_invite_profit_one);
        flRoot = (FrameLayout) holder.get(R.id.fl_invite_profit_root);
        mRecyclerView = (CustomeRecyclerView) holder.get(R.id.cl_invite_profit_listview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLoadListener(this);
        mRecyclerView.setEnableRefresh(true);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void initData() {
        // Requests from the current offset; the response comes back through onSuccess or onFailed,
        // not as a return value.
        mPresenter.request(mStartPage, mAmount, this);
    }

    @Override
    public void setPresenter(Object presenter) {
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
    public void showErrorLayout() {
        if (mErrLayout == null) {
            // A ViewStub can be inflated only once, so the inflated layout is kept and reused on
            // later calls.
            mErrLayout = (LinearLayout) mErrorStub.inflate();
        }
        mRecyclerView.setVisibility(View.GONE);
        mErrLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorLayout() {
        // Expects showErrorLayout to have run first, since mErrLayout is set only there.
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTip(String error) {
        toast("" + error, 0);
    }

    @Override
    public View loadEmptyView() {
        // Runs only when the first successful response creates the adapter; the layout is added to
        // flRoot and given to the recycler view to show while it has no rows.
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.invite_empty_layout, null);
        emptyLayout.findViewById(R.id.bt_to_share_friends).setOnClickListener(this);
        flRoot.addView(emptyLayout);
        mRecyclerView.setEmptyView(emptyLayout);
        return emptyLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_to_share_friends:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                // The listener is still called after the activity has been finished, as long as
                // onAttach set it.
                if (mShareListener != null) {
                    mShareListener.onShare();
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // When offline, no request is made and only the indicators are stopped; when online, the
        // offset goes back to 0 so that the response replaces the list.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            resetLoadState(false);
        } else {
            mStartPage = 0;
            isRefresh = true;
            isFirstLoad = false;
            initData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            resetLoadState(false);
        } else {
            // Offset advances before the request; a failed load-more rolls it back, so the next
            // attempt asks for the same block again.
            mStartPage = mStartPage + mAmount;
            isRefresh = false;
            isFirstLoad = false;
            initData();
        }
    }

    @Override
    public void onSuccess(String result) {
        // The response can arrive after the host activity has closed, and the views are not
        // touched in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Gson gson = new Gson();
        InviteProfitBean profitBean = gson.fromJson(result, InviteProfitBean.class);
        if (profitBean.res_code == 200) {
            if (isRefresh || isFirstLoad) {
                // A refresh or first load replaces the whole list, so mDatas becomes null when the
                // response carries no datas.
                mDatas = profitBean.datas;
            } else {
                if (profitBean.datas != null){
                    // a previous refresh may have returned no list
                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    mDatas.addAll(profitBean.datas);
                }
            }
            if (mAdapter1 == null) {
                // The adapter holds this same mDatas list, so later addAll appends appear in it
                // once it is notified.
                mAdapter1 = new RecyclerProfitAdapter(mContext, mDatas);
                mRecyclerView.setAdapter(mAdapter1);
                loadEmptyView();
            } else {
                mAdapter1.setData(mDatas);
                mAdapter1.notifyDataSetChanged();
            }
           resetLoadState(true);
           // Only a load-more checks the size of the new block here: a block of 4 when 10 were
           // asked means the server has no more rows.
           if (!isRefresh && !isFirstLoad && (profitBean.datas == null || profitBean.datas.size() < mAmount)) {
               mRecyclerView.setNoMore(true);
           }
        } else {
            if (!isRefresh && !isFirstLoad) {
                // A failed refresh or first load leaves the offset at 0, so only a load-more is
                // rolled back, for example from 20 to 10.
                mStartPage = mStartPage - mAmount;
            }
            resetLoadState(false);
            showErrorTip("请求服务出错啦,稍后再试..");
        }
    }

    /**
     * Same steps as the PullToRefreshLayout variant; this no-argument form is the
     * OnLoadDataListener callback that initViews registers on the recycler view.
     */
    @Override
    public void onRefresh() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            resetLoadState(false);
        } else {
            mStartPage = 0;
            isRefresh = true;
            isFirstLoad = false;
            initData();
        }
    }

    /**
     * Same offset step as the PullToRefreshLayout variant: from 10 to 20, for example, and undone
     * by onSuccess or onFailed if the load fails.
     */
    @Override
    public void onLoadMore() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            resetLoadState(false);
        } else {
            mStartPage = mStartPage + mAmount;
            isRefresh = false;
            isFirstLoad = false;
            initData();
        }
    }

    @Override
    public void onFailed(String error, int errCode) {
        showErrorTip(error);
        // Mirrors the rollback in onSuccess's non-200 branch, so a retried load-more asks for the
        // same block.
        if (!isRefresh && !isFirstLoad) {
            mStartPage = mStartPage - mAmount;
        }
        resetLoadState(false);
    }

    private void resetLoadState(boolean isSuccess) {
        // Both indicators are stopped whichever action started the load.
        mRecyclerView.loadComplete();
        mRecyclerView.refreshComplete();
        // Fewer rows than one request size, e.g. 7 of 10, marks the end of data; with 20 rows
        // loaded, a short later page sets no-more in onSuccess.
        if (mDatas != null && mDatas.size() < mAmount){
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this fragment.
        mPresenter.unSubscrib();
    }
}
