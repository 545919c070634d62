/*
 * Lazily loaded fragment that serves as the ProfitTwoContract view for a pull-to-refresh list.
 * initViews binds the refresh layout, the list and two ViewStubs, and sets the inflated empty
 * layout as the list's empty view. showErrorLayout and hideErrorLayout swap between the list and
 * an error layout that is inflated from its stub on first use. setPresenter, initData and
 * showErrorTip have empty bodies, so nothing in this class starts a request itself.
 */
package com.mirerex.zzht.activity.myactivity.invite.shareprofit.classtwo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.base.LazyAbsFragment;
import com.mirerex.zzht.fragment.base.ViewHolder;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;

public class ProfitClassTwoFragment extends LazyAbsFragment implements ProfitTwoContract.ProfitView,View.OnClickListener {
    private PullToRefreshLayout mRefreshLayout;
    private PullableListView mListView;
    private ViewStub mErrorStub;
    /**
     * Null until showErrorLayout first inflates the error stub; a ViewStub can be inflated only
     * once, so this reference is reused after that.
     */
    private LinearLayout mErrLayout;
    private ViewStub mEmptyStub;
    /**
     * Null until loadEmptyView first inflates the empty stub; it is kept so later calls return the
     * same layout.
     */
    private LinearLayout mEmptyLayout;

    /**
     * Attaches an empty arguments Bundle, so getArguments() returns a Bundle rather than null for
     * instances made here.
     */
    public static ProfitClassTwoFragment newInstance() {
        ProfitClassTwoFragment fragment = new ProfitClassTwoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_class_two;
    }

    @Override
    protected void initViews(ViewHolder holder, View rootView) {
        mRefreshLayout = holder.get(R.id.pull_invite_profit_2_layout);
        mListView = holder.get(R.id.pull_invite_profit_2_list);
        mErrorStub = holder.get(R.id.vb_invite_profit_2);
        mEmptyStub = holder.get(R.id.vb_empty_profit_stub_2);

        // loadEmptyView inflates from mEmptyStub, so the stub must be bound above first; the list
        // then shows this layout whenever its adapter reports no items.
        mListView.setEmptyView(loadEmptyView());
    }

    @Override
    protected void initData() {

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
        // Inflates only on the first call; inflating the same stub again would throw, because the
        // stub has been replaced in its parent.
        if (mErrLayout == null) {
            mErrLayout = (LinearLayout) mErrorStub.inflate();
        }
        if (mRefreshLayout.getVisibility() == View.VISIBLE) {
            mRefreshLayout.setVisibility(View.GONE);
        }
        if (mListView.getVisibility() == View.VISIBLE) {
            mListView.setVisibility(View.GONE);
        }
        mErrLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorLayout() {
        if (mRefreshLayout.getVisibility() != View.VISIBLE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (mListView.getVisibility() != View.VISIBLE) {
            mListView.setVisibility(View.VISIBLE);
        }
        // Precondition: showErrorLayout must have run first, because mErrLayout is only assigned
        // there.
        mErrLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public View loadEmptyView() {
        if (mEmptyLayout == null) {
            mEmptyLayout = (LinearLayout) mEmptyStub.inflate();
        }
        // Re-attached on each call; setOnClickListener replaces any earlier listener, so repeated
        // calls still leave one listener.
        mEmptyLayout.findViewById(R.id.bt_to_share_friends).setOnClickListener(this);

        return mEmptyLayout;
    }

    @Override
    public void onClick(View v) {
        // Only the empty layout's share button is handled here, and tapping it only shows a toast.
        switch (v.getId()) {
            case R.id.bt_to_share_friends:
                toast("前往邀请好友", 0);
                break;
        }
    }
}
