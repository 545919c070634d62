/*
 * Shows a paged grid of goods for the category passed in the intent's "type" extra, with a banner
 * header, a footer that reports the end of the data, a fading top bar, pull-to-refresh and loading
 * on scroll. getRecommed_comm requests one page using the intStart and intAmount offsets and
 * parses it into recList2. A handler message then either replaces recList (code 200, first page)
 * or appends to it (code 300). recList backs the adapter. Favourite toggles post codes 20 and 21
 * with the row position in arg1. A SellBean event from the detail screen updates the row that was
 * last opened.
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
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.PopularAdapter;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.bean.SellBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyGridViewHeadFoot;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {
    private MyGridViewHeadFoot listView;
    private PopularAdapter adapter;
    /**
     * Backs the adapter. Every click and favourite lookup indexes into this list.
     */
    private List<HomeButBean> recList = new ArrayList<>();
    /**
     * Holds only the most recently parsed page. Its size is compared with 20 to decide whether
     * more data may exist.
     */
    private List<HomeButBean> recList2 = new ArrayList<>();
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Set by pull-to-refresh. While it is true, first-page results and errors also close the
     * refresh indicator.
     */
    private boolean isXL = false;
    /**
     * Blocks duplicate next-page requests while scrolling. It is set before the request and
     * cleared only when message 300 is handled.
     */
    private boolean isREQ = false;
    /**
     * Set once a page returns fewer than 20 items. After that, scrolling no longer requests pages.
     */
    private boolean isEND = false;
    private Dialog proDialog;
    /**
     * Request offset: 0 means the first page. For example, after two scroll loads it is 40.
     */
    private int intStart = 0;
    private int intAmount = 20;
    /**
     * Position of the row last opened in the detail screen, so onReSell knows which row to update.
     */
    private int intPos = 0;
    private Context mContext;
    private LinearLayout linFootView;
    private ProgressBar footPB;
    private TextView footEndText;
    private Intent intent;
    private String type = "";
    private String title = "";
    private ImageView imgHeadTop;
    private ImageView imgHeadBom;
    private View headView;
    private View footView;
    private String strBannerUrl;
    private LinearLayout linTop;
    private Button butTopBack, butBomBack, butTopShare, butBomShare;    //返回与分享按钮
    private TextView textTopTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular);
        // The type extra is sent as the request's type parameter. The title extra is shown in the
        // top bar.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        MySelfInfo.getInstance().setIsQue(true);
        mContext = this;
        // Needed for onReSell to receive SellBean events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown before the first request. It is dismissed by message 200, by onError, or by a
        // non-200 result code.
        proDialog.show();
        intent = getIntent();
        strBannerUrl = intent.getStringExtra("url");
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.popula_refreshable_view);
        listView = (MyGridViewHeadFoot) findViewById(R.id.popular_fmlist_listview);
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
        textTopTitle.setText(title+"");
        // The request starts before the header, footer and adapter exist. Results reach the list
        // only through handler messages, which run on the main thread after this setup returns.
        getRecommed_comm();
        headView = LayoutInflater.from(mContext).inflate(R.layout.homebutheadview, null);
        imgHeadTop = (ImageView) headView.findViewById(R.id.home_but_headtop_img);
        imgHeadBom = (ImageView) headView.findViewById(R.id.home_but_headbom_img);
        imgHeadBom.setVisibility(View.GONE);
        footView = LayoutInflater.from(mContext).inflate(R.layout.live_list_footview, null);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        footPB = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        footEndText = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // With no banner URL, the placeholder drawable itself is loaded as the header image.
        if (StringUtils.isBlank(strBannerUrl)) {
            Glide.with(mContext).load(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
        } else {
            Glide.with(mContext).load(strBannerUrl).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(imgHeadTop);
        }
        // The header and footer are attached before setAdapter so the list wraps the adapter with
        // them.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        adapter = new PopularAdapter(mContext, recList);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(listView.OVER_SCROLL_NEVER);
        //item条目中收藏按钮点击事件
        adapter.setOnItemClickLitener(new PopularAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                proDialog.show();
                // isFavorite 0 means not yet favourited, so a tap adds the favourite. Any other
                // value removes it.
                if (recList.get(position).getIsFavorite() == 0) {
                    butSC(position);
                } else {
                    deliteSC(recList.get(position).getGoodsId(), position);
                }
            }
        });
        //item条目中店铺点击事件，跳转到商家页面
        adapter.setOnItemOrderClickLitener(new PopularAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                intent = new Intent(mContext, UserLookMerchantsActivity.class);
                // The merchant's user id is passed as a string extra and also stored as the
                // current host id.
                intent.putExtra("lookUserId", String.valueOf(recList.get(position).getUserId()));
                CurLiveInfo.setHostID(recList.get(position).getUserId() + "");
                PopularActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                startActivity(intent);
            }
        });
        //为listview增加点击跳转事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the size of recList are ignored, as is any tap while the
                // list is empty.
                if (position < recList.size() && recList.size() > 0) {
                    intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                    intent.putExtra("type_way", "noyulan");
                    intent.putExtra("goodsId", recList.get(position).getGoodsId() + "");
                    // Remembered so a later SellBean event marks this same row.
                    intPos = position;
                    ImageView imageHead = (ImageView) view.findViewById(R.id.home_but_grid_img_icon);
                    if (imageHead != null) {
                        Drawable drawable = imageHead.getDrawable();
                        // The row's current image is passed to the detail screen as bytes. This
                        // happens only when the tapped view contains that ImageView.
                        byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                        intent.putExtra("goodsImage", bytes);
                    }
                    intent.putExtra("strType", "yg");
                    startActivity(intent);
                }
            }
        });
        /**
         * 监听listview滚动事件，实现如下效果:
         * 1、只滚动背景图头view时，按滚动距离设置top布局的透明度
         * 2、滚动整个listview时，top布局透明度为最大
         * 3、接近底部时加载下一页
         * */
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A value of 0 or less means the header is still partly visible. Alpha then grows
                // with scroll distance. For example, a header height of 700 gives fyMax 500; a
                // scroll of -250 gives 250/500 = 0.5, which rounds to alpha 0.50.
                if (getScrollY() <= 0) {
                    //滑动渐变效果
                    if (linTop != null) {
                        float fyMax = headView.getHeight() - 200;
                        float fyScroll = Math.abs(getScrollY());//滚动距离
                        float fyFloat = (float) fyScroll / fyMax; //计算滚动百分比
                        float alpha = Math.round( fyFloat * 100.0f ) / 100.0f;
                        linTop.setAlpha(alpha);
                    }
                } else {
                    // Once the header has scrolled past, the top bar stays fully opaque.
                    linTop.setAlpha(1f);    //不透明
                }
                // 接近底部时自动加载下一页
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 ) {
                    // Loads the next page only if the last page was full (20 items), the end has
                    // not been reached, and no page request is pending. The offset then advances
                    // by 20.
                    if (recList2.size() == 20 && !isEND) {
                        if (!isREQ) {
                            isREQ = true;
                            intStart = intStart + 20;
                            intAmount = 20;
                            getRecommed_comm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread and sets the favourite state of the row at intPos from the event,
     * then redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReSell(SellBean sellBean) {
        if (sellBean.isSell()) {
            recList.get(intPos).setIsFavorite(1);
        } else {
            recList.get(intPos).setIsFavorite(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Created on the main thread, so every message is handled there. Codes: 200 replaces the list
     * with the first page, 300 appends a page, 20 marks row arg1 as favourited, 21 unmarks it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // The list is cleared before adding so a refresh replaces the old rows instead of
                // duplicating them.
                recList.clear();
                linFootView.setVisibility(View.VISIBLE);
                proDialog.dismiss();
                recList.addAll(recList2);
                // A short page means no more data. For example, 7 items hide the footer spinner
                // and show the end text.
                if (recList2.size() < 20) {
                    footPB.setVisibility(View.GONE);
                    footEndText.setText(R.string.str_no_more);
                    isEND = true;
                }
                adapter.notifyDataSetChanged();
                // Closes the pull-to-refresh indicator only when this load was started by a pull.
                if (isXL) {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 20) {
                recList.get(msg.arg1).setIsFavorite(1);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 21) {
                recList.get(msg.arg1).setIsFavorite(0);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 300) {
                // Appends the next page after the existing rows.
                for (int i = 0; i < recList2.size(); i++) {
                    recList.add(recList2.get(i));
                }
                if (recList2.size() < 20) {
                    footPB.setVisibility(View.GONE);
                    footEndText.setText(R.string.str_no_more);
                    isEND = true;
                }
                // Clearing the flag here allows the next scroll-triggered request.
                isREQ = false;
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events and drops pending handler messages, so no list update runs after destroy.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // When CurLiveInfo's intent flag is 0, closing this screen opens MainActivity with logType
        // "main".
        if (CurLiveInfo.getIsIntent() == 0) {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }
    }

    /**
     * 获取 scrollY：监听ListView滚动时的动态距离
     */
    private int getScrollY(){
        // Estimates the scroll offset from the first child: its top plus the first visible
        // position times that child's height. For example, if position 0 is visible with top -120,
        // the result is -120. This assumes rows share the first child's height.
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return top + firstVisiblePosition * c.getHeight() ;
    }

    /**
     * 获取精品推荐
     */
    private void getRecommed_comm() {
        RequestParams params = new RequestParams();
        // Every page request carries the user's token as a Bearer authorization header.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The query carries the user id, category type, offset and page size. For example, the
        // second page uses start=20&amount=20.
        String strUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods_home_nav?" +
                "userId=" + MySelfInfo.getInstance().getId() + "&type=" + type +
                "&start=" + intStart + "&amount=" + intAmount;
        JsonRes.getInstance(mContext).getServiceRes(params, strUrl, new JsonCallback() {
            @Override
            public void onError(int code, String response) {
                proDialog.dismiss();
                if (isXL) {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
            @Override
            public void onSuccess(String response) {
                try {
                    // The old page is dropped before parsing. The parse result then replaces the
                    // list object.
                    recList2.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String strData = jsonObject.getString("datas");
                        recList2 = JSON.parseArray(strData, HomeButBean.class);
                        // An offset of 0 means a first page or a refresh, so the list is replaced.
                        // Any other offset appends.
                        if (intStart == 0) {
                            handler.sendEmptyMessage(200);
                        } else {
                            handler.sendEmptyMessage(300);
                        }
                    } else {
                        // For a non-200 result code, the spinner closes, the refresh indicator
                        // shows failure and a short toast appears.
                        proDialog.dismiss();
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting the offset to 0 makes the result arrive as message 200, which replaces the
        // whole list.
        isXL = true;
        intStart = 0;
        getRecommed_comm();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onClick(View view) {
        // Both back buttons, top and bottom, finish the screen with the same slide-out animation.
        switch (view.getId()) {
            case R.id.three_top2_text_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.three_com_text_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            default:
                break;
        }
    }

    /**
     * Adds pos's goods to favourites. Result 200, or 22008 together with the toast shown for that
     * case, marks the row favourited through message 20. Other codes leave the row unchanged.
     */
    public void butSC(final int pos) {
        proDialog.show();
        JsonRes.getInstance(mContext).getCollection(recList.get(pos).getGoodsId() + "", new JsonCallback() {
            @Override
            public void onError(int code, String response) {
                proDialog.dismiss();
            }
            @Override
            public void onSuccess(String response) {
                try {
                    proDialog.dismiss();
                    JSONObject jb = new JSONObject(response);
                    int resCode = jb.getInt("res_code");
                    if (resCode == 200) {
                        Message message = new Message();
                        message.arg1 = pos;
                        message.what = 20;
                        handler.sendMessage(message);
                    } else if (resCode == 22008) {
                        handler.sendMessage(handler.obtainMessage(20, pos, 0));
                        Toast.makeText(mContext, R.string.str_yjsc, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes the goods from favourites. Only result 200 clears the row's favourite state, through
     * message 21.
     */
    public void deliteSC(int goodId, final int pos) {
        JsonRes.getInstance(mContext).getDeleteCollection(goodId + "", new JsonCallback() {
            @Override
            public void onError(int code, String response) {
                proDialog.dismiss();
            }
            @Override
            public void onSuccess(String response) {
                try {
                    proDialog.dismiss();
                    JSONObject jb = new JSONObject(response);
                    int resCode = jb.getInt("res_code");
                    if (resCode == 200) {
                        Message message = new Message();
                        message.arg1 = pos;
                        message.what = 21;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
