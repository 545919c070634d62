/*
 * Shows a paged list of invited people with pull-to-refresh, load-more, an error view and an empty
 * view. onAttach(Context) builds the presenter, and onCreateView calls subscrib, which calls back
 * into initView to look up the views. initData requests the first page. Responses come back
 * through onSuccess or onFailed, which replace or extend mList, rebind the adapter and stop the
 * list indicators. The refresh and load-more callbacks move an item offset before each request.
 * The hosting activity must implement OnShareListener.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.adapter.SpacesItemDecoration;
import com.mirerex.zzht.bean.InvitePeopleBean;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InviteClassOneFragment extends LazyFragment implements InviteOneContract.InviteView,View.OnClickListener,
                                         RequestDataListener,CustomeRecyclerView.OnLoadDataListener{

    private View mConvertView;
    /**
     * An item offset, not a page index: each load-more adds mAmount, so it runs 0, 20, 40.
     */
    private int mStartPage = 0;
    private int mAmount = 20;
    /**
     * Size of the latest successful response only, not of the whole list; resetLoadState uses it
     * to end paging.
     */
    private int mLastPageSize = 0;
    private CustomeRecyclerView mRecyclerView;
    private List<InvitePeopleBean.InviteBean> mList = new ArrayList<>();
    private ClassOneAdapter1 mAdapter1;
    private InviteOnePresenter mPresenter;
    private Context mContext;
    private ViewStub mErrorStub;
    private LinearLayout mErrorLayout;
    /**
     * isRefresh and isFirstLoad choose between replacing and appending in onSuccess; isFirstLoad
     * starts true, so the first response replaces the list.
     */
    private boolean isRefresh = false;
    private boolean isFirstLoad = true;
    private FrameLayout flRoot;
    //添加分享按钮回调
    public OnShareListener mListener;

    public interface OnShareListener{
        void onShareClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws unless the host activity implements OnShareListener, and the catch
            // rethrows it as a ClassCastException, so attaching to any other activity fails at
            // once.
            mListener = (OnShareListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()+ "must implement OnShareListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The presenter has to exist here because onCreateView calls mPresenter.subscrib right
        // after inflating.
        mPresenter = new InviteOnePresenter(context,this);
    }

    public InviteClassOneFragment() {

    }

    public static InviteClassOneFragment newInstance(){
        return new InviteClassOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConvertView = inflater.inflate(R.layout.fragment_invite_class_one, container, false);
        // subscrib runs initView, which reads mConvertView, so the inflate above must come first.
        mPresenter.subscrib();
        return mConvertView;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoadingDialog() {
         onShowProdialog();
    }

    @Override
    public void hideLoading() {
        onDismisProDialog();
    }

    @Override
    public void loadErrorView() {
        // A ViewStub can be inflated only once, so the inflated layout is kept and reused on later
        // errors; mErrorStub must already be set by initView.
        if (this.mErrorLayout == null) {
            mErrorLayout = (LinearLayout) mErrorStub.inflate();
        }
        mRecyclerView.setVisibility(View.GONE);
        if (mErrorLayout.getVisibility() != View.VISIBLE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        this.mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(this);
    }

    @Override
    public void showErrTip(String error) {
        ToastUtils.showShort(mContext, "" + error);
    }

    @Override
    public void hideErrorView() {
        // If the error layout was never inflated, there is nothing to hide and the list visibility
        // is left as it is.
        if (mErrorLayout != null) {
            if (mErrorLayout.getVisibility() == View.VISIBLE) {
                mErrorLayout.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        mRecyclerView = (CustomeRecyclerView)mConvertView.findViewById(R.id.cl_invite_people_listview);
        flRoot = (FrameLayout)mConvertView.findViewById(R.id.fl_invite_one_root);
        mErrorStub = (ViewStub) mConvertView.findViewById(R.id.vb_invite_one);
        mRecyclerView.setLoadListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2));
    }

    @Override
    public View loadEmptyView() {
        // Called only when the adapter is first created, so the empty layout is added to flRoot a
        // single time and registered as the list's empty view.
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.invite_empty_layout,null);
        emptyLayout.findViewById(R.id.bt_to_share_friends).setOnClickListener(this);
        flRoot.addView(emptyLayout);
        mRecyclerView.setEmptyView(emptyLayout);
        return emptyLayout;
    }

    @Override
    protected void initData() {
        // Request type 0 makes the presenter ask the model for class A data.
        mPresenter.requestDate(0,mStartPage,mAmount,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_reload_icon:
                // Reload restarts from offset 0 as a first load, so the result replaces the list.
                mStartPage = 0;
                isRefresh = true;
                isFirstLoad = true;
                mPresenter.requestDate(0,mStartPage,mAmount,this);
                break;
            case R.id.bt_to_share_friends:
//            分享找朋友
                if (getActivity() != null && !getActivity().isFinishing()){
                    Intent intent = new Intent(getActivity(),NewGiftShareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        Gson gson = new Gson();
        InvitePeopleBean beans = gson.fromJson(result, InvitePeopleBean.class);
        // Any code other than 200 stops the refresh and load indicators; the list stays as it is
        // and a load-more offset is moved back.
        if (beans.res_code == 200) {
            // Here mList takes the response list itself, or an empty list when it is null; on
            // later appends the null check skips a missing page.
            if (isRefresh || isFirstLoad) {
                mList = beans.datas != null ? beans.datas : new ArrayList<InvitePeopleBean.InviteBean>();
            } else {
                if (beans.datas != null) {
                    mList.addAll(beans.datas);
                }
            }
            mLastPageSize = beans.datas != null ? beans.datas.size() : 0;
            // The first successful response creates the adapter; later ones pass the current mList
            // again, because a refresh assigns mList a new list object.
            if(mAdapter1 == null){
                mAdapter1 = new ClassOneAdapter1(mContext,mList);
                mRecyclerView.setAdapter(mAdapter1);
                loadEmptyView();
            }else{
                mAdapter1.setData(mList);
                mAdapter1.notifyDataSetChanged();
            }
            resetLoadState(true);
        }else{
            rollBackPage();
            resetLoadState(false);
        }
    }

    @Override
    public void onFailed(String error, int errCode) {
        hideLoading();
        showErrTip(""+error);
        rollBackPage();
        resetLoadState(false);
    }

    /**
     * Only load-more moves the offset ahead, so only then is it moved back: a failed load-more at
     * 40 returns to 20. The mStartPage >= mAmount check keeps the offset from going below 0.
     */
    private void rollBackPage() {
        if (!isRefresh && !isFirstLoad && mStartPage >= mAmount) {
            mStartPage = mStartPage - mAmount;
        }
    }

    private void resetLoadState(boolean isSuccess){
        // Both indicators are stopped whatever started the request, because the response does not
        // record whether it came from refresh or load-more.
        mRecyclerView.loadComplete();
        mRecyclerView.refreshComplete();
        // A page shorter than mAmount ends paging; for example, 20 requested and 13 returned sets
        // no-more. A failed request never sets it.
        if(isSuccess && mLastPageSize < mAmount){
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the indicators are stopped without a request and the offset is left unchanged.
        if (!NetUtils.isNetworkAvailable( mContext)) {
            resetLoadState(false);
        }else{
            // Refresh restarts at offset 0 and sets both flags, so the response replaces the list.
            mStartPage = 0;
            isRefresh = true;
            isFirstLoad = true;
            mPresenter.requestDate(0,mStartPage, mAmount, InviteClassOneFragment.this);
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            resetLoadState(false);
        } else {
            // Offsets grow by one page size: 0, 20, 40. The offset moves forward before the
            // response arrives and is moved back if the request fails.
            mStartPage = mStartPage+ mAmount;
            // Clearing both flags makes onSuccess append the page and lets rollBackPage undo the
            // offset step.
            isRefresh = false;
            isFirstLoad = false;
            mPresenter.requestDate(0,mStartPage,mAmount,InviteClassOneFragment.this);
        }
    }
}
