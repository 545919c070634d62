/*
 * Runs the screen where a user searches goods to attach to a video and hands the pick to the video
 * recorder. A keyword search goes through SearchSelectPresenter, whose replies come back to
 * onSuccess or onFailed, with method 0 meaning search results and any other value meaning
 * recommendations. An empty first page of results triggers a recommendation request, and
 * changeViewState swaps between the search list and the recommendation list. Picking a good keeps
 * it as the only entry in mGoods, then a dialog or the confirm button opens RecordVideoActivity2
 * with it. mIsStopLoading, set on leaving, makes late network callbacks do nothing.
 */
package com.mirerex.zzht.activity.withgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.QavsdkApplication;
import com.google.gson.Gson;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.video.recorder.RecordVideoActivity2;
import com.mirerex.zzht.activity.withgoods.adapter.RecommendAdapter;
import com.mirerex.zzht.activity.withgoods.adapter.SearchSelectAdapter;
import com.mirerex.zzht.activity.withgoods.mvp.SearchSelectGoodsContract;
import com.mirerex.zzht.activity.withgoods.mvp.SearchSelectPresenter;
import com.mirerex.zzht.bean.SearchCommBean;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.SelectRecommendBean;
import com.mirerex.zzht.bean.SelectSearchBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.impl.RequestDataListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.CommonDialog;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索带货商品的页面
 */

public class SelectGoodsSearchActivity extends BaseAPPCompatActivity implements SearchSelectGoodsContract.SearchSelectGoodView, View.OnClickListener
        , TextView.OnEditorActionListener, RequestDataListener, CustomeRecyclerView.OnLoadDataListener, SearchSelectAdapter.onSelectListener, SearchSelectAdapter.OnSelectAdapterListener, RecommendAdapter.OnSelectAdapterListener {

    private CustomeRecyclerView mRecyclerView;
    private InputMethodManager mInputManager;
    private TextView tvEmptyTop;
    private EditText etInput;
    private SearchSelectPresenter mPresenter;
    private List<SearchCommBean> mSearchList;
    private SearchSelectAdapter mSAdapter;
    private Context mContext;
    private ViewStub mVbErr;
    /**
     * Page index sent to the presenter with amount as the page size; a new search or a refresh
     * resets it to 0, and each load-more adds one, so 0 becomes 1 for the second batch of 15.
     */
    private int startPage = 0;
    private int amount = 15;
    /**
     * True for a new search or a refresh, false for load-more; onSuccess uses it to decide whether
     * to replace the list or append to it, and whether an empty reply falls back to
     * recommendations.
     */
    private boolean isRefresh = false;
    private String mKeyWorld;
    /**
     * Stays true until the first non-empty page of results arrives, so an empty first reply is
     * treated like a refresh and shows recommendations.
     */
    private boolean isInit = true;
    private LinearLayout llRecommendTop;
    /**
     * Set when the page is being left (back, finish, or the video-finished event) so onSuccess and
     * onFailed return at once and touch no views.
     */
    private boolean mIsStopLoading;
    private CustomeRecyclerView mRecommendListView;
    private List<SearchCommRecommedBean> mRecommendList;
    private RecommendAdapter mRAdapter;
    /**
     * Goods ids joined with "&"; the bind methods mark a row as selected when its id text appears
     * in it, and clear every mark when it is empty.
     */
    private String mIdsArray = "";
    private Button btConfirm;
    private int mSelectCount = 0;
    private int mMaxCount;
    private CommonDialog mDialog;
    /**
     * Holds the picked good; onCheck keeps at most one entry, and it is the list passed to the
     * recorder as "select_goods".
     */
    private List<SelectGoodBean> mGoods;
    private ImageView ivEmptyIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before init because init reads etInput and btConfirm, which initView looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods_search);
        mContext = this;
        QavsdkApplication.addActivity(this);
        // Registration lets closeEditVideo receive VideoFinishBean; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new SearchSelectPresenter(this, this);
        initView();
        init();
    }

    private void init() {
        mSearchList = new ArrayList<>();
        mRecommendList = new ArrayList<>();
        mGoods = new ArrayList<>();
        // Falls back to a limit of 5 when the caller sends no "max_count" extra.
        mMaxCount = getIntent().getIntExtra("max_count", 5);
        if (mGoods != null && !mGoods.isEmpty()) {
            mSelectCount = mGoods.size();
            StringBuilder sBuilder = new StringBuilder();
            for (SelectGoodBean bean : mGoods) {
                sBuilder.append(bean.getGoodsId()).append("&");
            }
            mIdsArray = sBuilder.toString();
        }
        // Button label shows picked count over the limit, for example "确定0/5" with the default
        // limit.
        btConfirm.setText("确定" + mSelectCount + "/" + mMaxCount);

        etInput.setFocusable(true);
        etInput.requestFocus();
        etInput.setFocusableInTouchMode(true);
        mInputManager = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focuses the search box and asks for the soft keyboard so the user can type at once.
        mInputManager.showSoftInputFromInputMethod(etInput.getWindowToken(), 0);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back_select).setOnClickListener(this);
        etInput = (EditText) findViewById(R.id.et_search_seelct_goods);
        tvEmptyTop = (TextView) findViewById(R.id.tv_search_goods_empty);
        llRecommendTop = (LinearLayout) findViewById(R.id.ll_select_recommend_goods);
        mRecyclerView = (CustomeRecyclerView) findViewById(R.id.crl_search_select_goods);
        ivEmptyIcon = (ImageView) findViewById(R.id.iv_empty_icon);
        mVbErr = (ViewStub) findViewById(R.id.vsb_net_err);
        mRecommendListView = (CustomeRecyclerView) findViewById(R.id.crl_recommend_select_goods);
        btConfirm = (Button) findViewById(R.id.bt_confirm);

        // The recommendation list is a fixed set, so pull-to-refresh and load-more are turned off
        // on it; only the search list gets this activity as its load listener.
        mRecommendListView.setEnableLoadMore(false);
        mRecommendListView.setEnableRefresh(false);
        mRecommendListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLoadListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ivEmptyIcon.setOnClickListener(this);
        // Shows a search key on the keyboard; onEditorAction starts the query when it is pressed.
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etInput.setOnEditorActionListener(this);
        btConfirm.setOnClickListener(this);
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
    public void tipMsg(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtils.showShort(mContext, ""+msg);
    }

    @Override
    public void loadEmptyView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_select:
                // Stops pending responses from updating this screen while it closes.
                mIsStopLoading = true;
                finish();
                break;
            case R.id.bt_confirm:
                Intent intent = new Intent(mContext, RecordVideoActivity2.class);
                if (mGoods != null && !mGoods.isEmpty()) {
                    // The cast holds because init always creates mGoods as an ArrayList.
                    intent.putParcelableArrayListExtra("select_goods", (ArrayList<? extends Parcelable>) mGoods);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Keeps the trimmed keyword in mKeyWorld so refresh and load-more query the same text
            // later.
            mKeyWorld = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(mKeyWorld)) {
                tipMsg("请输入关键词");
            } else {
                // A new search drops old rows at once and starts from page 0 before the request
                // goes out.
                startPage = 0;
                isRefresh = true;
                if (mSearchList != null) {
                    mSearchList.clear();
                }
                if (mSAdapter != null) {
                    mSAdapter.notifyDataSetChanged();
                }
                showLoading();
                mPresenter.requestSearchData(startPage, amount, mKeyWorld, this);
            }
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    @Override
    public void onSuccess(int method, String data) {
        if (mIsStopLoading) {
            return;
        }
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            // method 0 marks a search reply; any other value is handled as a recommendation reply.
            if (method == 0) {
                SelectSearchBean searchBean = gson.fromJson(data, SelectSearchBean.class);
                int resCode = searchBean.getRes_code();
                switch (resCode) {
                    case 200:
                        List<SearchCommBean> datas = searchBean.getDatas();
                        if (datas != null && !datas.isEmpty()) {
                            // First page or refresh replaces the list; load-more appends, so two
                            // pages of 15 give 30 rows.
                            if (isRefresh || isInit) {
                                mSearchList.clear();
                                isInit = false;
                            }
                            mSearchList.addAll(datas);
                            hideLoading();
                        } else {
                            // No results on a first search or a refresh fetch recommendations
                            // instead; an empty later page tells the list there is nothing more to
                            // load.
                            if (isInit || isRefresh) {
                                mPresenter.requestRecommendData(this);
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                        break;
                }
                // Runs for every search reply, including a non-200 code that no case handles, so
                // the list and loading state are always reset.
                bindSearchData();
                stopLoading();
                hideLoading();
            } else {
                SelectRecommendBean recommendBean = gson.fromJson(data, SelectRecommendBean.class);
                int code = recommendBean.getRes_code();
                if (code == 200) {
                    List<SearchCommRecommedBean> datas = recommendBean.getDatas();
                    if (datas != null && !datas.isEmpty()) {
                        // Keeps the previous list when the reply has no data, so bindRecommendData
                        // still has a list to show.
                        mRecommendList = datas;
                    }
                }
                bindRecommendData();
                stopLoading();
                hideLoading();
            }
        }
    }

    /**
     * Creates the adapter on first use, refreshes each row's selected flag from mIdsArray, shows
     * the search list and hides the recommendation views.
     */
    private void bindSearchData() {
        if (mSAdapter == null) {
            mSAdapter = new SearchSelectAdapter(mContext, mSearchList, this, this);
            mRecyclerView.setAdapter(mSAdapter);
        }
        boolean noSelect = false;
        if (TextUtils.isEmpty(mIdsArray)) {
            noSelect = true;
        }
        for (SearchCommBean bean : mSearchList) {
            if (noSelect) {
                bean.setSelected(false);
            } else {
                bean.setSelected(mIdsArray.contains("" + bean.getGoodsId()));
            }
        }
        changeViewState(false);
        mSAdapter.setData(mSearchList);
    }

    /**
     * Mirrors bindSearchData for recommendations: marks rows from mIdsArray, then shows the
     * recommendation views in place of the search list.
     */
    private void bindRecommendData() {
        if (mRAdapter == null) {
            mRAdapter = new RecommendAdapter(mContext, mRecommendList, this, this);
            mRecommendListView.setAdapter(mRAdapter);
        }
        boolean noSelect = false;
        if (TextUtils.isEmpty(mIdsArray)) {
            noSelect = true;
        }
        for (SearchCommRecommedBean bean : mRecommendList) {
            if (noSelect) {
                bean.setSelected(false);
            } else {
                bean.setSelected(mIdsArray.contains("" + bean.getGoodsId()));
            }
        }
        changeViewState(true);
        mRAdapter.setData(mRecommendList);
    }


    /**
     * Ends both the load-more and refresh indicators, since either kind of request may be the one
     * finishing.
     */
    private void stopLoading() {
        mRecyclerView.loadComplete();
        mRecyclerView.refreshComplete();
    }


    @Override
    public void onFailed(int errCode, String err) {
        if (mIsStopLoading) {
            return;
        }
        stopLoading();
        hideLoading();
        // Shows the failure code to the user; the list keeps whatever rows it already had.
        tipMsg("请求失败 errCode:" + errCode);
    }

    @Override
    public void onBackPressed() {
        mIsStopLoading = true;
        super.onBackPressed();
    }

    /**
     * true shows the empty-result text, the recommendation header and list and hides search
     * results; false does the reverse.
     */
    private void changeViewState(boolean isShow) {
        tvEmptyTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llRecommendTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mRecommendListView.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Whenever recommendations are hidden their rows are cleared, so stale suggestions do not
        // reappear with a later empty search.
        if (mRecommendListView.getVisibility() != View.VISIBLE) {
            mRecommendList.clear();
            if (mRAdapter != null) {
                mRAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        QavsdkApplication.removeActivity(this);
        EventBus.getDefault().unregister(this);
        // Lets the presenter drop its pending requests before the activity is torn down.
        mPresenter.unSubscrib();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            // Refresh reuses the current keyword and restarts from page 0.
            isRefresh = true;
            startPage = 0;
            // The keyword last entered in the search box is sent again.
            mPresenter.requestSearchData(startPage, amount, mKeyWorld, this);
        } else {
            tipMsg("请检查网络");
            stopLoading();
        }

    }

    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            startPage++;
            // Moves to the next page before the request; onSuccess appends the result because
            // isRefresh is false.
            mPresenter.requestSearchData(startPage, amount, mKeyWorld, this);
        } else {
            tipMsg("请检查网络");
            stopLoading();
        }
    }

    @Override
    public boolean allowSelect() {
        // Checked by the adapters before a row may be selected; with mSelectCount 0 and the
        // default limit 5 the check passes.
        return mSelectCount < mMaxCount;
    }

    @Override
    public void toastNotAllow() {
        tipMsg("所选商品已达到上限");
    }

    @Override
    public void onCheck(boolean isCheck, int goodsId, SelectGoodBean bean) {
        // Clearing first keeps only the latest pick, so the recorder receives one good.
        mGoods.clear();
        mGoods.add(bean);
        showRecordDialog();
    }

    private void showRecordDialog() {
        // Dismisses any dialog still open so only one confirmation is on screen.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new CommonDialog(mContext);
        mDialog.setInfo("温馨提示", "确认添加该商品到视频?", "取消", "确定");
        mDialog.setListener(new CommonDialog.OnClickSureListener() {
            @Override
            public void onSureClick() {
                Intent intent = new Intent(mContext, RecordVideoActivity2.class);
                if (mGoods != null && !mGoods.isEmpty()) {
                    intent.putParcelableArrayListExtra("select_goods", (ArrayList<? extends Parcelable>) mGoods);
                }
                // Cancel leaves mGoods holding the pick, so the confirm button can still send it
                // later.
                startActivity(intent);
            }

            @Override
            public void onCancelClick() {

            }
        });
        mDialog.show();
    }

    @Subscribe
    public void closeEditVideo(VideoFinishBean bean) {
        // A finished video from elsewhere closes this page and stops late responses from reaching
        // it.
        mIsStopLoading = true;
        finish();
    }
}
