/*
 * Lists the likes the current user received, fetched from the server page by page with the user's
 * token. Each request carries a start offset and a fixed amount of 20. onRefresh and the error
 * page's retry reset the offset to 0, and onLoadMore sets it to the number of rows already held.
 * onSuccess uses that same offset to decide whether to replace or append to the shared list the
 * adapter renders. An empty first page, or a failure with nothing loaded, swaps the list for a
 * lazily inflated error layout.
 */
package com.mirerex.zzht.activity.imactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 收到的赞（“我的”页的获赞入口）：谁赞了我的什么（头像、昵称、被赞的内容、封面、时间），
 * 新的在上，下拉刷新、上滑按页（start/amount）加载；没有内容或加载失败时显示可点重试的错误页。
 */
public class UnReadPariseListActivity extends BaseActivity implements CustomeRecyclerView.OnLoadDataListener, JsonCallback {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rcv_first_list)
    CustomeRecyclerView mRecyclerVIew;
    /**
     * showErrorView inflates this stub the first time an error page is needed.
     */
    @BindView(R.id.vb_error_layout_stub)
    ViewStub mError;

    private Unbinder unbinder;
    private Context mContext;
    private LinearLayout mErrorLayout;
    private CommonAdapter<PraiseBean> adapter;
    /**
     * This list is handed to the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<PraiseBean> mList = new ArrayList<>();
    /**
     * Offset for the next request. A value of 0 means the response replaces the list instead of
     * extending it.
     */
    private int mStartNum = 0;
    private final int mAmountNum = 20;
    /**
     * One formatter is reused for every row, and createTime is formatted as epoch milliseconds.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_read_parise_list);
        unbinder = ButterKnife.bind(this);
        mContext = this;

        tv_title.setText(R.string.screensc_praise_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        mRecyclerVIew.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerVIew.setEnableLoadMore(true);
        mRecyclerVIew.setLoadListener(this);
        adapter = new CommonAdapter<PraiseBean>(this, R.layout.item_unread_praise, mList) {
            @Override
            protected void convert(ViewHolder holder, PraiseBean bean, int position) {
                CircleImageView head = holder.getView(R.id.praise_item_head);
                GlideUtils.loadHeadImage(mContext, bean.getIcon(), head);
                holder.setText(R.id.praise_item_name, bean.getNickname() == null ? "" : bean.getNickname());
                holder.setText(R.id.praise_item_content, bean.getContent() == null ? "" : bean.getContent());
                // A createTime of 0 is treated as unknown and shown blank, not as the epoch date.
                holder.setText(R.id.praise_item_time, bean.getCreateTime() == 0 ? "" : format.format(bean.getCreateTime()));
                ImageView cover = holder.getView(R.id.praise_item_img);
                // Holders are recycled, so visibility must be set on both branches. Otherwise a
                // row without a cover could keep a hidden or visible state from an earlier row.
                if (bean.getImg() == null || bean.getImg().isEmpty()) {
                    cover.setVisibility(View.GONE);
                } else {
                    cover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContext, bean.getImg(), cover);
                }
            }
        };
        mRecyclerVIew.setAdapter(adapter);

        // The dialog opened here is dismissed by onSuccess or onError.
        onShowProdialog();
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Paging is by offset. For example, after two full pages the request asks for
        // start=40&amount=20.
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/inform/likes?userId=" + MySelfInfo.getInstance().getId()
                + "&start=" + mStartNum + "&amount=" + mAmountNum;
        JsonRes.getServiceData(params, url, this);
    }

    @Override
    public void onRefresh() {
        mStartNum = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The offset equals the rows already held, so the next page follows the last loaded row
        // even if an earlier page came back short.
        mStartNum = mList.size();
        getData();
    }

    @Override
    public void onSuccess(String s) {
        // A response that arrives after the activity starts finishing is dropped, so no views are
        // touched.
        if (isFinishing()) {
            return;
        }
        onDismisProDialog();
        List<PraiseBean> datas = null;
        try {
            // A body that fails to parse is handled like an empty page, not as an error.
            datas = JSON.parseArray(s, PraiseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Offset 0 means a first load, refresh or retry. The list is replaced, and the error page
        // shows only when that first page is empty.
        if (mStartNum == 0) {
            mList.clear();
            mList.addAll(datas);
            adapter.notifyDataSetChanged();
            if (mList.isEmpty()) {
                showErrorView();
            } else {
                hideErrorView();
            }
        } else {
            mList.addAll(datas);
            adapter.notifyDataSetChanged();
        }
        // A page shorter than 20 rows, including an empty or unparsable one, marks the end and
        // stops further load-more.
        mRecyclerVIew.setNoMore(datas.size() < mAmountNum);
        // Both completion calls run because the request may have come from either the pull or the
        // scroll gesture.
        mRecyclerVIew.refreshComplete();
        mRecyclerVIew.loadComplete();
    }

    @Override
    public void onError(int code, String s) {
        if (isFinishing()) {
            return;
        }
        onDismisProDialog();
        // If rows are already shown, a failure only shows a toast and the loaded content stays
        // visible.
        if (mList.isEmpty()) {
            showErrorView();
        } else {
            ToastUtils.showShort(mContext);
        }
        mRecyclerVIew.refreshComplete();
        mRecyclerVIew.loadComplete();
    }

    private void showErrorView() {
        // A ViewStub can inflate only once, so the layout is kept and its retry listener is wired
        // just that one time.
        if (mErrorLayout == null) {
            mErrorLayout = (LinearLayout) mError.inflate();
            mErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry always restarts from the first page, so a successful response replaces
                    // whatever was held.
                    mStartNum = 0;
                    onShowProdialog();
                    getData();
                }
            });
        }
        mRecyclerVIew.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
        mRecyclerVIew.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 一条收到的赞：点赞的用户（userId、nickname、icon），被赞的内容的说明（content）和封面（img），
     * 点赞时间（createTime，毫秒）。
     */
    public static class PraiseBean {
        /**
         * fastjson fills these fields through the setters from each array element, so property
         * names must match the server's keys.
         */
        private int userId;
        private String nickname;
        private String icon;
        private String content;
        private String img;
        private long createTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
