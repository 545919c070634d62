/*
 * Lists one seller's goods, whose id arrives in the "zbID" extra, with a keyword search, sort
 * controls and paging by scroll. initData builds a GET URL from zbId, the offset start, a page
 * size of 20, sortType and the optional encoded goodsName, then sends it with a bearer token. Its
 * success callback parses the reply into mData and posts 200 (first page, replace) or 300 (later
 * page, append) to the handler. The handler merges mData into mList, which backs the adapter.
 * Keyword submit, sort taps and scrolling near the bottom each reset or advance start before
 * calling initData, while isPrepared and isEnd gate the scroll-driven loads.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.SearchZBGoodsAdapter;
import com.mirerex.zzht.bean.ZBSearchGoodsBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

public class MyZBSearchGoodsAcativity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    private TextView textCancel, textSearch, textJG;
    private EditText editText;
    private ListView listView;
    private View emptyView;
    private Button butZH, butXL;
    private LinearLayout linSearch, linJG;
    private ImageView imgJG, imgCancel;

    private SearchZBGoodsAdapter adapter;
    private Intent intent;

    /**
     * Rebuilt on every initData call, so it always reflects the current offset, sort and keyword.
     */
    private String strHttpUrl = "";
    /**
     * Static, so the keyword outlives a single instance; onDestroy resets it to "" so the next
     * screen opens unfiltered, and "" means the goodsName query parameter is left off.
     */
    public static String goodsName = "";
    private String zbId = "";
    /**
     * Sent as the sort parameter: 0 for the ZH button, 3 for XL, and alternating 1 and 2 on the
     * price control.
     */
    private int sortType = 0;
    /**
     * Row offset of the page being requested; always 0 or a multiple of 20, since it is only reset
     * to 0 or advanced by 20.
     */
    private int start = 0;

    private RequestParams requestParams;

    /**
     * mList is the adapter's backing list and accumulates pages, while mData holds only the most
     * recent page parsed from the server.
     */
    private List<ZBSearchGoodsBean> mList = new ArrayList<>();
    private List<ZBSearchGoodsBean> mData = new ArrayList<>();

    /**
     * isEnd becomes true once a page returns fewer than 20 rows, stopping scroll paging;
     * isPrepared stays true while a scroll-triggered request is pending, so repeated onScroll
     * calls do not request the same page twice.
     */
    private boolean isEnd = false;
    private boolean isPrepared = false;

    /**
     * Created as a field of the activity, so it runs messages on the main thread; 200 replaces the
     * list with a first page and 300 appends a later one.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    mList.clear();
                    mList.addAll(mData);
                    adapter.notifyDataSetChanged();
                    isPrepared = false;
                    // A full page of 20 rows leaves paging open; a page of, say, 7 rows marks the
                    // end.
                    isEnd = mData.size() < 20;
                    if (mList.isEmpty()) {
                        listView.setEmptyView(emptyView);
                    }
                    break;
                case 300:
                    // No clear here, so the new page is added after the rows already shown.
                    mList.addAll(mData);
                    adapter.notifyDataSetChanged();
                    isPrepared = false;
                    isEnd = mData.size() < 20;
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zbsearch_goods_acativity);
        mContext = this;

        intent = getIntent();
        zbId = intent.getStringExtra("zbID");

        initFindView();
        // The first load runs straight away with an empty keyword and sort 0, showing the seller's
        // whole list.
        initData();

    }

    private void initFindView() {
        editText = (EditText) findViewById(R.id.myzb_search_base_edit);
        textCancel = (TextView) findViewById(R.id.myzb_search_base_cancel);

        emptyView = findViewById(R.id.myzb_emptyview);
        listView = (ListView) findViewById(R.id.myzb_agentlive_goods_listview2);

        butZH = (Button) findViewById(R.id.myzb_agentlive_btn_zh2);
        butXL = (Button) findViewById(R.id.myzb_agentlive_btn_xl2);
        textJG = (TextView) findViewById(R.id.myzb_agentlive_btn_jg2);
        imgJG = (ImageView) findViewById(R.id.myzb_agentlive_img_jg2);
        linJG = (LinearLayout) findViewById(R.id.myzb_agentlive_lin_jg2);

        butZH.setOnClickListener(this);
        butXL.setOnClickListener(this);
        linJG.setOnClickListener(this);
        textCancel.setOnClickListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; IME_ACTION_NONE just shows the hint
                // toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager im = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Whitespace-only input is rejected, but the stored keyword is the untrimmed
                    // text.
                    if (!(editText.getText().toString().trim().length() == 0)) {
                        goodsName = editText.getText().toString();
                        // Resetting the offset makes the result arrive as message 200, replacing
                        // the old rows rather than appending.
                        start = 0;
                        initData();
                        // Returning true consumes the action; every other path returns false and
                        // lets the default handling run.
                        return true;
                    } else {
                        ToastUtils.showShort(mContext, R.string.str_no_sermsg);
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NONE) {
                    ToastUtils.showShort(mContext, R.string.str_no_sermsg);
                }
                return false;
            }
        });

        // The adapter is given mList itself, so changing mList and then calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new SearchZBGoodsAdapter(mContext, mList);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires within 3 rows of the end when the last page was full; e.g. totalItemCount
                // 20 with first 12 and 6 visible gives 18 >= 17, so start becomes 20 and the
                // second page loads.
                if (mList != null && (firstVisibleItem + visibleItemCount) >= totalItemCount - 3 && mData.size() >= 20 && !isEnd) {
                    if (!isPrepared) {
                        isPrepared = true;
                        start = start + 20;
                        initData();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                // The row image is optional; when present its drawable is sent as bytes under
                // "goodsImage".
                ImageView imageHead = (ImageView) view.findViewById(R.id.search_iv_commodity);
                if (imageHead != null) {
                    Drawable draw = imageHead.getDrawable();
                    byte[] imageBytes = FileUtil.bitmap2Bytes(draw);
                    intent.putExtra("goodsImage", imageBytes);
                }
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType", MyZbAllLivePerActivity3.strType2);
                // The id is concatenated with "" so the extra is always a String.
                intent.putExtra("goodsId", mList.get(position).getGoodsId() + "");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myzb_search_base_cancel:
                // Hides the keyboard only if it is active for the search box, moving focus to the
                // cancel text first.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive(editText)) {
                    textCancel.requestFocus();
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                Handler finishHandler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        finish();
                    }
                };
                // finish is posted 90 ms later through a one-off handler instead of being called
                // directly.
                finishHandler.sendEmptyMessageDelayed(0, 90);
                break;
            case R.id.myzb_agentlive_btn_zh2:
                // Each sort control highlights itself, dims the other two and resets the price
                // arrow, then reloads from offset 0.
                butZH.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                butXL.setTextColor(getResources().getColor(R.color.liuliu));
                textJG.setTextColor(getResources().getColor(R.color.liuliu));
                imgJG.setImageResource(R.drawable.apply_mr_img);
                sortType = 0;
                start = 0;
                initData();
                break;
            case R.id.myzb_agentlive_btn_xl2:
                butXL.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                butZH.setTextColor(getResources().getColor(R.color.liuliu));
                textJG.setTextColor(getResources().getColor(R.color.liuliu));
                imgJG.setImageResource(R.drawable.apply_mr_img);
                sortType = 3;
                start = 0;
                initData();
                break;
            case R.id.myzb_agentlive_btn_jg2:
            case R.id.myzb_agentlive_lin_jg2:
                textJG.setTextColor(getResources().getColor(R.color.tabhost_text_color));
                butZH.setTextColor(getResources().getColor(R.color.liuliu));
                butXL.setTextColor(getResources().getColor(R.color.liuliu));
                // The price control alternates: from any other mode the first tap gives 1 with the
                // up arrow, the next gives 2 with the down arrow, then 1 again.
                if (sortType == 1) {
                    sortType = 2;
                    imgJG.setImageResource(R.drawable.apply_dom_img);
                } else {
                    sortType = 1;
                    imgJG.setImageResource(R.drawable.apply_top_img);
                }
                start = 0;
                initData();
                break;
        }
    }


    private void initData() {
        // The progress dialog is shown on every request and dismissed in both the success and the
        // error callback.
        onShowProdialog();
        if (goodsName.equals("")) {
            strHttpUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/user/goods?userId=" + zbId + "&start=" + start + "&amount=20&sort=" + sortType;
        } else {
            // Uri.encode percent-encodes the keyword, so spaces or non-ASCII text survive as one
            // query value.
            strHttpUrl = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/shop/user/goods?userId=" + zbId + "&start=" + start + "&amount=20&sort=" + sortType + "&goodsName=" + Uri.encode(goodsName);
        }
        requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        JsonRes.getServiceData(requestParams, strHttpUrl, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                onDismisProDialog();
                mData.clear();
                // parseArray returns a new list that replaces mData; the clear above only empties
                // the previous page's list.
                mData = JSON.parseArray(response, ZBSearchGoodsBean.class);
                // An empty first page is handled inline, clearing the shown rows and showing the
                // empty view without going through the handler.
                if (start == 0) {
                    if (mData != null && !mData.isEmpty()) {
                        handler.sendEmptyMessage(200);
                    } else {
                        mList.clear();
                        adapter.notifyDataSetChanged();
                        listView.setEmptyView(emptyView);
                    }
                } else {
                    // Later pages always go to 300 and are appended.
                    handler.sendEmptyMessage(300);
                }

            }

            @Override
            public void onError(int code, String message) {
                onDismisProDialog();
                // A failed request shows the empty view and a toast and leaves the current rows
                // and offset unchanged.
                listView.setEmptyView(emptyView);
                ToastUtils.showShort(mContext);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goodsName = "";
    }
}
