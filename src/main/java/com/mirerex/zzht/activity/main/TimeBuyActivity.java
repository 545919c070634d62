/*
 * Shows a pull-to-refresh list of goods for the "type" passed in the intent, with a banner header
 * and a loading footer, and keeps the stock counts shown in it fresh. getRecommed_comm fetches
 * pages of 10 from the shop API into recList2. The handler then replaces recList (message 200),
 * appends to it (300) or copies only inventory into it (400). The scroll listener asks for the
 * next page near the bottom, and TimeCount re-requests the visible window to drive the 400 path.
 * The flags isREQ, isEND, isTIME and isXL are shared by the listener, callback, handler and timer;
 * they keep one request in flight at a time and decide how each response is applied.
 */
package com.mirerex.zzht.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.mirerex.zzht.adapter.TimeBuyAdapter;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeBuyActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Dialog proDialog;
    private Context mContext;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView listView;
    private TimeBuyAdapter adapter;
    /**
     * Rows shown by the adapter; the same instance is handed to TimeBuyAdapter, so the handler
     * clears and fills it in place rather than replacing it.
     */
    private List<HomeButBean> recList = new ArrayList<>();
    /**
     * Holds whichever response parsed last, whether a page or a stock refresh; the handler reads
     * it after onSuccess replaces it.
     */
    private List<HomeButBean> recList2 = new ArrayList<>();
    /**
     * Set by the first pull refresh and never cleared; afterwards, page-0 responses finish the
     * refresh instead of starting the timer.
     */
    private boolean isXL = false;
    /**
     * True while any request is in flight; it blocks load-more, pull refresh and the timer's
     * refresh until the handler or onLoadFailed clears it.
     */
    private boolean isREQ = false;
    /**
     * Set when a page returns fewer than 10 items; only a pull refresh resets it.
     */
    private boolean isEND = false;
    /**
     * Marks the in-flight request as the timer's stock refresh, which routes its response to
     * message 400.
     */
    private boolean isTIME = false;
    /**
     * Set in onStop and on an order click so that onResume restarts the countdown that onStop
     * cancelled.
     */
    private boolean isCLICK = false;
    /**
     * Offset of the next page request; it grows by 10 per load-more and resets to 0 on refresh.
     */
    private int intStart = 0;
    private int intAmount = 10;
    /**
     * Last firstVisibleItem reported by the scroll listener; the timer uses it as the start of the
     * stock refresh.
     */
    private int intFIR = 0;
    /**
     * Offset of the stock-refresh request, copied from the callback so the handler knows where the
     * returned rows belong in recList.
     */
    private int inNoti = 0;
    private String type = "";
    private String title = "";

    private ImageView imgHeadTop, imgHeadBom;
    private Intent intent;
    private View footView;
    private View headView;
    private ProgressBar footPB;
    private TextView footEndText;
    private LinearLayout linFootView;
    private Button butTopBack, butTopShare, butBomBack, butBomShare;
    private TextView textTopTitle;
    private LinearLayout linfootTop, linTop;

    private String strBannerUrl;
    private TimeCount time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dropping queued messages keeps onFinish and handleMessage from
        // running against a destroyed activity.
        time.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // When CurLiveInfo reports 0, closing this screen opens MainActivity with logType "main".
        if (CurLiveInfo.getIsIntent() == 0) {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        time.cancel();
        // Marks the timer as paused so the next onResume starts it again.
        isCLICK = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate does not start the timer; the first page response
        // (message 200) does that.
        if (isCLICK) {
            isCLICK = false;
            time.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_buy);
        // type and title must be read before initView, which shows the title and sends the first
        // request with type.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        mContext = this;
        initView();
    }

    private void initView() {
        // Created before the first request, because its callbacks and onLoadFailed call
        // time.start().
        time = new TimeCount(10000, 1000);
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Dismissed by the handler or by onLoadFailed once the first response arrives.
        proDialog.show();

        intent = getIntent();
        strBannerUrl = intent.getStringExtra("url");

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.timebuy_refreshable_view);
        listView = (PullableListView) findViewById(R.id.timebuy_fmlist_listview);
        pullToRefreshLayout.setOnRefreshListener(this);
        linTop = (LinearLayout) findViewById(R.id.three_top_xml_bom);
        butTopBack = (Button) findViewById(R.id.three_com_text_back);
        butBomBack = (Button) findViewById(R.id.three_top2_text_back);
        butTopBack.setOnClickListener(this);
        butBomBack.setOnClickListener(this);
        butTopShare = (Button) findViewById(R.id.three_com_but_share);
        butBomShare = (Button) findViewById(R.id.three_top2_but_share);
        butTopShare.setVisibility(View.GONE);
        butBomShare.setVisibility(View.GONE);
        textTopTitle = (TextView) findViewById(R.id.commodity_title);
        textTopTitle.setText("" + title);
        // intStart is still 0, so a successful response comes back as message 200 and fills the
        // list.
        getRecommed_comm();
        //创建头部
        headView = LayoutInflater.from(mContext).inflate(R.layout.homebutheadview, null);
        imgHeadTop = (ImageView) headView.findViewById(R.id.home_but_headtop_img);
        imgHeadBom = (ImageView) headView.findViewById(R.id.home_but_headbom_img);
        imgHeadBom.setVisibility(View.GONE);

        //创建尾部
        footView = LayoutInflater.from(mContext).inflate(R.layout.live_list_footview, null);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linfootTop = (LinearLayout) footView.findViewById(R.id.listview_foot_top_lin);
        linfootTop.setVisibility(View.VISIBLE);
        footPB = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        footEndText = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        //加载顶部图片
        if (StringUtils.isBlank(strBannerUrl)) {
            Glide.with(mContext).load(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
        } else {
            if (strBannerUrl.contains("http://")) {
                Glide.with(mContext).load(strBannerUrl).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
            } else {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + strBannerUrl).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
            }
        }
        // Header and footer are added before setAdapter, as older ListView versions require.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        adapter = new TimeBuyAdapter(mContext, recList);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //监听列表项下单按钮的点击
        adapter.setOnItemOrderClickLitener(new TimeBuyAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                intent = new Intent(TimeBuyActivity.this, ThreeCommodityDetailsActivity.class);
                intent.putExtra("type_way", "noyulan");
                // position here indexes recList directly, with no header offset, unlike
                // onItemClick below.
                intent.putExtra("goodsId", "" + recList.get(position).getGoodsId());
                ImageView imageHead = (ImageView) view.findViewById(R.id.home_but_list_img_icon);
                if (imageHead != null) {
                    Drawable drawable = imageHead.getDrawable();   //获取imageView中的Drawable
                    // The row's loaded icon is passed as bytes in the "goodsImage" extra.
                    byte[] fig = FileUtil.bitmap2Bytes(drawable);  //Drawable转化成byte[]
                    intent.putExtra("goodsImage", fig);
                }
                intent.putExtra("strType", "yg");
                isCLICK = true;
                startActivity(intent);
            }

        });
        //监听列表各项点击余下的事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header: position 0 is the header, 1..recList.size()
                // map to recList index position-1, and the footer's position is ignored. Example:
                // with 10 items the footer is position 11 and does nothing.
                if (position != 0) { // 0表示头部,
                    if (position < recList.size() + 1) {// list有尾部
                        intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                        intent.putExtra("type_way", "noyulan");
                        intent.putExtra("goodsId", "" + recList.get(position - 1).getGoodsId());
                        intent.putExtra("strType", "yg");
                        startActivity(intent);
                    }
                }

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                         @Override
                                         public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                                         }

                                         /**
                                          * 监听滑动到列表底部开始请求新的数据
                                          */
                                         @Override
                                         public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                             intFIR = firstVisibleItem;
                                             //判断上方是否已经滑动
                                             if (getScrollY() <= 0) {
                                                 // 根据滑动距离，计算并赋值给topLayout
                                                 if (linTop != null) {
                                                     // Fades the top bar in while the header scrolls
                                                     // away. Example: a header 600 high scrolled by 100
                                                     // gives 100/400 = 0.25 after rounding to two
                                                     // decimals.
                                                     float fy = (float) Math.abs(getScrollY()) / (headView.getHeight() - 200);
                                                     float num = Math.round(fy * 100.0f) / 100.0f;
                                                     linTop.setAlpha(num);
                                                 }
                                             } else {
                                                 linTop.setAlpha(1);
                                             }
                                             //判断是否需要请求新的数据
                                             if (firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
                                                 // Only a response of exactly 10 items suggests
                                                 // another page; a shorter or failed one leaves
                                                 // recList2 smaller and blocks further paging.
                                                 if (recList2.size() == 10) {
                                                     if (!isEND && !isREQ) { //未发生加载的事件
                                                         isREQ = true;
                                                         intStart = intStart + 10;
                                                         intAmount = 10;
                                                         getRecommed_comm();
                                                     }
                                                 }
                                             }

                                         }
                                     }

        );
    }

    /**
     * Estimates list scroll by assuming every row is as tall as the first visible child. Example:
     * first visible position 2, height 300, top -50 gives 550. At position 0 the result is the
     * header's top, so it is 0 or less.
     */
    private int getScrollY() {
        //1. 先拿listview第一个可见item
        View view = listView.getChildAt(0);

        if (view != null) {
            //2. 拿到当前的scrollY值 = 当前行的 * h + 当前行滑动的偏移值
            int top = view.getTop();
            int currentPosition = listView.getFirstVisiblePosition();
            return top + currentPosition * view.getHeight();
        }
        return 0;
    }


    /**
     * 请求服务器的商品信息数据
     */
    private void getRecommed_comm() {
        // Captured because TimeCount.onFinish restores intStart right after this call returns,
        // before the response can arrive.
        final int reqStart = intStart;
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods_home_nav?userId="
                + MySelfInfo.getInstance().getId()
                + "&type=" + type+"&start="+intStart+"&amount="+intAmount;
                Log.e("sssd","type="+type);
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    // On a non-200 res_code recList2 stays empty after this clear, which also
                    // stops load-more.
                    recList2.clear();
                    JSONObject jsonObject = new JSONObject(string);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String strData = jsonObject.getString("datas");
                        recList2 = JSON.parseArray(strData, HomeButBean.class);
                        // A paging response at offset 0 replaces the list (200) and any other
                        // offset appends (300); a timer response goes to 400 with its own offset.
                        if (!isTIME) {
                            if (intStart == 0)
                                handler.sendEmptyMessage(200);
                            else
                                handler.sendEmptyMessage(300);
                        } else {
                            inNoti = reqStart;
                            handler.sendEmptyMessage(400);
                        }
                    } else {
                        onLoadFailed();
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onLoadFailed();
            }
        });
    }

    /** A failed list or stock request: the list may load again, and the stock timer runs again. */
    private void onLoadFailed() {
        // Re-enables requests and keeps the stock polling alive by restarting the timer if the
        // failed request was the timer's.
        proDialog.dismiss();
        isREQ = false;
        if (isTIME) {
            isTIME = false;
            time.start();
        }
        if (isXL)
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isXL = true;
        // A refresh is honoured only when no request is in flight; otherwise the spinner is closed
        // at once without reloading.
        if (!isREQ) {// 可以拉动刷新 false为未刷新或加载更多
            isEND = false;
            footPB.setVisibility(View.VISIBLE);
            footEndText.setText(R.string.str_base_loading);
            // Restarting from offset 0 sends the response to message 200, which replaces the list
            // and recomputes isEND.
            intStart = 0;
            intAmount = 10;
            getRecommed_comm();
        } else {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.three_com_text_back:
            case R.id.three_top2_text_back:
                finish();
                // Called after finish so the slide-out animation applies to this exit.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    /**
     * Created with the default constructor at field initialisation on the main thread, so every
     * branch runs there and may touch views; each message ends the in-flight request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            proDialog.dismiss();
            isREQ = false;
            linFootView.setVisibility(View.VISIBLE);
            if (msg.what == 200) {
                recList.clear();
                recList.addAll(recList2);
                // Example: a page of 7 items hides the progress bar, shows the no-more text and
                // sets isEND.
                if (recList2.size() < 10) {// 当请求返回的集合长度小于10,表示已加载完成
                    footPB.setVisibility(View.GONE);
                    footEndText.setText(R.string.str_no_more);
                    isEND = true;
                }
                adapter.notifyDataSetChanged();
                // After any pull refresh the timer is not restarted here; it keeps cycling through
                // message 400.
                if (isXL)
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                else
                    time.start();

            } else if (msg.what == 300) {//加载

                for (int f = 0; f < recList2.size(); f++) {
                    recList.add(recList2.get(f));
                }
                if (recList2.size() < 10) {// 当请求返回的集合长度小于10,表示已加载完成
                    footPB.setVisibility(View.GONE);
                    footEndText.setText(R.string.str_no_more);
                    isEND = true;
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 400) {
                //开始获取最新的数量,只修改库存数量
                int pos = 0;
                int pageStart = inNoti;
                isTIME = false;
                // Restarting here makes the stock refresh repeat once per countdown for as long as
                // responses succeed.
                time.start();
                int size = recList2.size();
                int recSize = recList.size();
                // Copies the first size's inventory onto the row at pageStart+i while that index
                // exists, and skips the rest. Example: inNoti 5, 8 rows, 4 returned updates rows
                // 5, 6 and 7 and skips the fourth. Each item must have at least one size entry, or
                // get(0) throws.
                for (int i = 0; i < size; i++) {
                    if (i + pageStart <= recSize - 1) {
                        recList.get(i + pageStart).getGoodsSizes().get(0).setInventory(recList2.get(pos).getGoodsSizes().get(0).getInventory());
                        pos++;
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Countdown built in initView with a 10000 ms span and 1000 ms interval; only its finish does
     * work.
     */
    class TimeCount extends CountDownTimerUtil {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // While another request is in flight the refresh is postponed by one full countdown
            // rather than queued.
            if (isREQ) {
                start();
                return;
            }
            // intStart is borrowed for this request and restored below, so page offsets for
            // load-more are unchanged; getRecommed_comm keeps its own copy of the borrowed value.
            int page = intStart;
            intStart = intFIR;
            // Asks for at most 10 rows from the first visible one. Example: 25 rows with intFIR 20
            // gives 5, and intFIR 3 gives 10; intAmount is left as set, and the next paging
            // request resets it to 10.
            if (recList.size() - intFIR > 10)
                intAmount = 10;
            else
                intAmount = recList.size() - intFIR;
            isREQ = true;
            isTIME = true;
            getRecommed_comm();
            intStart = page;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

    }
}
