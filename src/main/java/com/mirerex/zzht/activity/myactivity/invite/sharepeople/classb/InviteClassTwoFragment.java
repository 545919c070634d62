/*
 * Shows a paged list of invited people, loaded through InviteOnePresenter, which reports back to
 * this fragment as a RequestDataListener. The presenter is built in onAttach(Context), so that
 * must run before onCreateView calls subscrib. Each request passes type 1, the row offset
 * mStartPage and the page size mAmount. Refresh and reload reset the offset to 0 and mark the next
 * result as a replacement, while load-more moves the offset forward and appends. onSuccess and
 * onFailed both end in resetLoadState, which clears the list indicators and steps the offset back
 * when a load-more fails.
 */
package com.mirerex.zzht.activity.myactivity.invite.sharepeople.classb;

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
import com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa.ClassOneAdapter1;
import com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa.InviteOneContract;
import com.mirerex.zzht.activity.myactivity.invite.sharepeople.classa.InviteOnePresenter;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.bean.InvitePeopleBean;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InviteClassTwoFragment extends LazyFragment implements InviteOneContract.InviteView, View.OnClickListener,
        RequestDataListener, CustomeRecyclerView.OnLoadDataListener {

    /**
     * Host activity as a share callback; onAttach(Activity) rethrows a ClassCastException when the
     * activity does not implement OnShareListener.
     */
    public OnShareListener mShareListener;
    private Context mContext;
    private View mConvertView;
    private ViewStub mErrorStub;
    private InviteOnePresenter mPresenter;
    private LinearLayout mErrorLayout;
    private CustomeRecyclerView mRecyclerView;
    private FrameLayout flRoot;

    /**
     * Row offset of the next request, not a page number: it moves in steps of mAmount, so 0, 20,
     * 40 with the default size.
     */
    private int mStartPage = 0;
    private int mAmount = 20;
    /**
     * Row count of the last successful response; resetLoadState compares it with mAmount to decide
     * when load-more stops.
     */
    private int mLastPageSize = 0;

    private ClassOneAdapter1 mAdapter1;
    private List<InvitePeopleBean.InviteBean> mList = new ArrayList<>();
    /**
     * When either flag is true, the next successful response replaces mList; onLoadMore clears
     * both so its result is appended. isFirstLoad starts true, so the initData response replaces
     * the list.
     */
    private boolean isRefresh = false;
    private boolean isFirstLoad = true;

    public InviteClassTwoFragment() {
    }

    public static InviteClassTwoFragment newInstance() {
        return new InviteClassTwoFragment();
    }

    // 接口回调
    public interface OnShareListener {
        void onShareClick();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mShareListener = (OnShareListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + "must implement OnShareListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
        mPresenter = new InviteOnePresenter(mContext, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mConvertView = inflater.inflate(R.layout.fragment_invite_class_two, container, false);

        // Relies on mPresenter, created in onAttach(Context); mConvertView is assigned first so
        // initView can find views in it.
        mPresenter.subscrib();

        return mConvertView;

    }

    @Override
    public void initView() {
        mErrorStub = (ViewStub) mConvertView.findViewById(R.id.vb_invite_two);

        flRoot = ((FrameLayout) mConvertView.findViewById(R.id.fl_invite_two_root));

        mRecyclerView = (CustomeRecyclerView) mConvertView.findViewById(R.id.cl_invite_people_2_listview);
        mRecyclerView.setLoadListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @Override
    public void showErrTip(String error) {
        ToastUtils.showShort(mContext, "" + error);
    }


    @Override
    protected void initData() {
        // First page: offset mStartPage, 0 unless changed, and mAmount rows; the reply arrives in
        // onSuccess or onFailed.
        mPresenter.requestDate(1, mStartPage, mAmount, this);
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
        // errors.
        if(mErrorLayout == null){
            mErrorLayout = (LinearLayout) mErrorStub.inflate();
        }
        if(mErrorLayout.getVisibility() != View.VISIBLE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setVisibility(View.GONE);
        mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(this);
    }

    @Override
    public View loadEmptyView() {
        // Inflates a new empty layout on every call and adds it to flRoot; onSuccess calls this
        // only when it first creates the adapter, so one copy is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.invite_empty_layout, null);
        view.findViewById(R.id.bt_to_share_friends).setOnClickListener(this);
        flRoot.addView(view);
        mRecyclerView.setEmptyView(view);
        return view;
    }

    @Override
    public void hideErrorView() {
        // If the error layout was never inflated, the list was never hidden, so nothing is
        // changed.
        if(mErrorLayout != null) {
            if (mErrorLayout.getVisibility() == View.VISIBLE) {
                mErrorLayout.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_reload_icon:
                // Reloading restarts from offset 0 as a first load, so the result replaces the list.
                mStartPage = 0;
                isRefresh = true;
                isFirstLoad = true;
                mPresenter.requestDate(1, mStartPage, mAmount, InviteClassTwoFragment.this);
                break;
            case R.id.bt_to_share_friends:
                // Skips the launch when the fragment is detached or its activity is finishing.
                if(getActivity()!= null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), NewGiftShareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        Gson gson = new Gson();
        InvitePeopleBean beans = gson.fromJson(result, InvitePeopleBean.class);
        // Only res_code 200 counts as success; any other code goes through resetLoadState(false)
        // like a failed request, but without a tip.
        if (beans.res_code == 200) {
            if (isRefresh || isFirstLoad) {
                // mList now points to the response's own list, or an empty list when it is null,
                // so later appends go into that list.
                mList = beans.datas != null ? beans.datas : new ArrayList<InvitePeopleBean.InviteBean>();
            } else if (beans.datas != null) {
                mList.addAll(beans.datas);
            }
            // Counts rows in this response only: a third page of 7 rows gives 7 even though mList
            // then holds 47.
            mLastPageSize = beans.datas != null ? beans.datas.size() : 0;

            // The first successful response creates the adapter and the empty view; later ones
            // hand the adapter the current mList, which may be a new list object after a refresh.
            if (mAdapter1 == null) {
                mAdapter1 = new ClassOneAdapter1(mContext, mList);
                mRecyclerView.setAdapter(mAdapter1);
                loadEmptyView();
            } else {
                mAdapter1.setData(mList);
                mAdapter1.notifyDataSetChanged();
            }

            resetLoadState(true);
        }else{
            resetLoadState(false);
        }
    }

    @Override
    public void onFailed(String error, int errCode) {
        // Shows the error as a toast, then treats the request as failed, so a load-more offset is
        // rolled back.
        hideLoading();
        showErrTip("" + error);
        resetLoadState(false);
    }

    @Override
    public void onRefresh() {
        // Without a network connection nothing is requested; the refresh indicator is reset and a
        // tip is shown.
        if(NetUtils.isNetworkAvailable(mContext)) {
            mStartPage = 0;
            isRefresh = true;
            isFirstLoad = true;
            mPresenter.requestDate(1, mStartPage, mAmount, this);
        } else {
            mRecyclerView.refreshComplete();
            showErrTip("网络不可用");
        }
    }

    @Override
    public void onLoadMore() {
        if(NetUtils.isNetworkAvailable(mContext)) {
            // Advances the offset by one page, e.g. from 20 to 40; without a network nothing is
            // requested and the load indicator is not reset here.
            mStartPage += mAmount;
            isRefresh = false;
            isFirstLoad = false;
            mPresenter.requestDate(1, mStartPage, mAmount, this);
        }
    }
    /**
     * A failed load-more moves the offset back one page; the indicators are always cleared.
     */
    private void resetLoadState(boolean isSuccess){
        // Rollback example: a load-more at offset 40 fails, the offset returns to 20, and the next
        // load-more asks for 40 again. The mStartPage >= mAmount check keeps the offset from going
        // below 0; refreshes and first loads already use offset 0.
        if(!isSuccess && !isRefresh && !isFirstLoad && mStartPage >= mAmount){
            mStartPage -= mAmount;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadComplete();
        // A page shorter than one page size means there is nothing more to load, e.g. 15 rows < 20.
        // Once set, noMore is never cleared in this class.
        if(isSuccess && mLastPageSize < mAmount){
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the presenter subscription made in onCreateView.
        mPresenter.unSubscrib();
    }
}
