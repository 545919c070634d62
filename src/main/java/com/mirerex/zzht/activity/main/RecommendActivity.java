/*
 * Shows a list of recommended goods, fetched from the hot-goods search endpoint, below a banner
 * header, and lets pull-to-refresh reload the whole list. initView builds the views, shows a
 * progress dialog and starts the request. The network callback parses the response into recList2
 * and posts message 200 to the handler. The handler copies recList2 into recList, the adapter's
 * list, and closes the refresh indicator once a pull has happened. Tapping a goods row opens the
 * detail screen, passing the row image, the goods id and any order-source extras from the
 * launching intent.
 */
package com.mirerex.zzht.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.HomeRecommedCommAdapter;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Backing list given to the adapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<SearchCommRecommedBean> recList = new ArrayList<>();  //商品数据
    /**
     * Filled from the network callback and reassigned on each successful response, then copied
     * into recList by the handler on the main thread.
     */
    private List<SearchCommRecommedBean> recList2 = new ArrayList<>();  //商品数据
    private PullableListView listView;
    private PullToRefreshLayout pullToRefreshLayout;   //下拉刷新
    private HomeRecommedCommAdapter adapter;

    private Context mContext;

    private Intent intent;


    private View headView;
    private ImageView imgHeadTop;
    private ImageView imgHeadBom;


    private String strBannerUrl;

    private Dialog proDialog;

    private View footView;
    private LinearLayout linFootView;
    private ProgressBar footPB;
    private TextView footEndText;

    //页面滑动状态初始化布局
    private LinearLayout linTop;
    private LinearLayout linBom;

    private Button butTopBack;
    private Button butBomBack;

    private Button butTopShare;
    private Button butBomShare;

    /**
     * Both hold -1 when the launching intent has no source_type or source_id extra, and -1
     * disables forwarding and saving of the source.
     */
    private int mOrderSourceType;
    private int mOrderSourceId;
    private String mOrderSource;
    /**
     * Set by onRefresh and never cleared here, so after the first pull every later response also
     * closes the refresh indicator.
     */
    private boolean isXL = false;

    private TextView textTopTitle;
    private String title = "";
    /**
     * Kept true while a pull-triggered request is in flight; onRefresh starts no new request until
     * a callback or the handler sets it false again.
     */
    private boolean isreq = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        title = getIntent().getStringExtra("title");
        mContext = this;

        initView();

    }

    private void initView() {


        // Shown before the first request; onSuccess, onError and the handler all dismiss it.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        intent = getIntent();
        strBannerUrl = intent.getStringExtra("url");


        mOrderSourceType = intent.getIntExtra("source_type", -1);
        mOrderSourceId = intent.getIntExtra("source_id", -1);


        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.home_rec_refreshable_view);
        listView = (PullableListView) findViewById(R.id.home_reco_listview);
        pullToRefreshLayout.setOnRefreshListener(this);


        linTop = (LinearLayout) findViewById(R.id.three_top_xml_bom);
        linBom = (LinearLayout) findViewById(R.id.three_top_xml_top);
        butTopBack = (Button) findViewById(R.id.three_com_text_back);
        butBomBack = (Button) findViewById(R.id.three_top2_text_back);
        butTopBack.setOnClickListener(this);
        butBomBack.setOnClickListener(this);
        butTopShare = (Button) findViewById(R.id.three_com_but_share);
        butBomShare = (Button) findViewById(R.id.three_top2_but_share);
        // Both share buttons are hidden because this screen offers no sharing.
        butTopShare.setVisibility(View.GONE);
        butBomShare.setVisibility(View.GONE);

        textTopTitle = (TextView) findViewById(R.id.commodity_title);
        textTopTitle.setText(""+title);

        //请求 商品的推荐数据
        getRecommed_comm();


        headView = LayoutInflater.from(mContext).inflate(R.layout.homebutheadview, null);
        imgHeadTop = (ImageView) headView.findViewById(R.id.home_but_headtop_img);
        imgHeadBom = (ImageView) headView.findViewById(R.id.home_but_headbom_img);

        footView = LayoutInflater.from(mContext).inflate(R.layout.live_list_footview, null);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        footPB = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        footEndText = (TextView) footView.findViewById(R.id.live_bom_vg_text);


        //判断是否有标签的 banner
        if (StringUtils.isBlank(strBannerUrl)) {
            Glide.with(mContext).load(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
        } else {
            Glide.with(mContext).load(strBannerUrl).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
        }
        Glide.with(mContext).load(R.drawable.home_hot_head_bom).into(imgHeadBom);

        // The header takes list position 0, so every data row sits one position after its index in
        // recList.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);


        adapter = new HomeRecommedCommAdapter(mContext, recList);
        listView.setAdapter(adapter);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions run header 0, rows 1 to size, footer size+1. With 3 goods, position 3
                // maps to recList index 2 and position 4, the footer, is ignored.
                if (position == 0) {
                    //do nothing
                } else if (position < recList.size() + 1) {
                    int dataPosition = position - 1;
                    intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                    ImageView imageHead = (ImageView) view.findViewById(R.id.home_rec_iv_commodity);
                    // The row's current image is passed as bytes so the detail screen can show it
                    // without loading it again.
                    if (imageHead != null) {
                        Drawable drawable = imageHead.getDrawable();
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }

                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("goodsId", "" + recList.get(dataPosition).getGoodsId());
                    intent.putExtra("strType", "yg");

                    // Source extras are forwarded and saved only when source_type was given; a
                    // missing source_id falls back to mOrderSource.
                    if (mOrderSourceType != -1) {
                        intent.putExtra("source_type", mOrderSourceType);
                        if (mOrderSourceId != -1) {
                            intent.putExtra("source_id", mOrderSourceId);
                            ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
                        } else {
                            intent.putExtra("source_id", mOrderSource);
                            ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSource);
                        }
                    }

                    startActivity(intent);
                }

            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An estimated offset above 0 means a data row is at the top, so the top bar is
                // fully opaque.
                if (getScrollY() > 0) {
                    linTop.setAlpha(1);
                } else {
                    if (null != linTop) {
                        // Alpha grows with the scroll distance inside the header and is rounded to
                        // two decimals. With a 600-pixel header scrolled 200 pixels, fy is 200 /
                        // 400 = 0.5.
                        float fy = (float) Math.abs(getScrollY()) / (headView.getHeight() - 200);
                        float num = (float) (Math.round(fy * 100)) / 100;
                        linTop.setAlpha(num);
                    }

                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When CurLiveInfo reports 0, closing this screen brings up MainActivity with logType
        // "main".
        if (CurLiveInfo.getIsIntent() == 0) {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }
    }

    /**
     * Estimates the list offset as the first visible row's height times its position plus its top.
     * It returns 0 or less while the header is the first visible child, and 0 when the list has no
     * children.
     */
    private int getScrollY() {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        return c.getHeight() * firstVisiblePosition + top;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Saves the source again each time the screen comes to the foreground, but only when a
        // source_type was given.
        if (mOrderSourceType != -1) {
            ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
        }

    }


    /**
     * 获取推荐商品数据
     */
    private void getRecommed_comm() {
        // The request carries the signed-in user's token as a Bearer Authorization header and
        // sends no paging parameters.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotgoods";

        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String bankCardsJson) {
                try {
                    proDialog.dismiss();
                    recList2.clear();
                    JSONObject jsonObject = new JSONObject(bankCardsJson);
                    int resCode = jsonObject.getInt("res_code");
                    // Only res_code 200 is treated as data. The "datas" array is parsed with
                    // fastjson and handed to the main thread. Any other code shows a toast and
                    // lets a new pull start a request.
                    if (resCode == 200) {
                        String strDatas = jsonObject.getString("datas");
                        recList2 = JSON.parseArray(strDatas, SearchCommRecommedBean.class);
                            handler.sendEmptyMessage(200);
                    } else {
                        isreq=false;
                        ToastUtils.showShort(mContext);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errcode, String msg) {
                // On failure the dialog is closed, a new pull may start a request, and a pending
                // pull indicator is closed as succeeded.
                proDialog.dismiss();
                isreq=false;
                if(isXL){
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }

            }
        });

    }

    /**
     * Applies parsed results on the main thread; only message 200 is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                isreq=false;
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Clearing and then adding keeps recList as the same object the adapter holds, so
                // notifyDataSetChanged below shows the new rows.
                recList.clear();

                // The endpoint returns the whole list at once, so the footer always shows the
                // no-more text and never its progress bar.
                linFootView.setVisibility(View.VISIBLE);
                footPB.setVisibility(View.GONE);
                footEndText.setText(getString(R.string.str_no_more));


                recList.addAll(recList2);
                if(isXL){
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                adapter.notifyDataSetChanged();

            }
        }
    };


    @Override
    public void onClick(View v) {
        // Both back buttons close the screen with the same slide-right exit animation.
        switch (v.getId()) {
            case R.id.three_top2_text_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.three_com_text_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Marks that a pull happened so the response closes the indicator, and starts a reload
        // only when no pull-triggered request is running.
        isXL=true;
        if (!isreq) {
            isreq = true;
            getRecommed_comm();
        }
    }

    /**
     * Does nothing, because the whole list comes from one request and the footer already reads no
     * more.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


}
