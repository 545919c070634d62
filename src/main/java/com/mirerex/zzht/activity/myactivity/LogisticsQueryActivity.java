/*
 * Shows the tracking history for one order. onCreate reads the order id and a fallback carrier
 * name and tracking number from the intent, shows a progress dialog, and posts the order id to the
 * real-time express query endpoint. The callback fills logisList and messages the handler, which
 * builds the adapters. A 200 reply replaces logisList with the parsed shipments. Any other reply
 * appends one placeholder shipment built from the intent extras with state "100". Each shipment is
 * a row holding its own ListView: a header with status, carrier and number, then its tracking
 * entries.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.LogisticsBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LogisticsQueryActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private TemplateTitle temp_logistics_query;
    private Context mContext;
    private PullableListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    private CommonAdapter allAdapter;
    private CommonAdapter adapter;
    private boolean isXL = false ;
    private LogisticsBean bean;
    private boolean isREQ = false;
    /**
     * Unlike isClick in IdentificationCardActivity, true here means taps are allowed: the back
     * button sets it false and onResume sets it back to true.
     */
    private boolean isClick = true;
    private String orderId = "";

    private List<LogisticsBean.DataBean> list = new ArrayList<>();

    private View headView;

    private TextView tv_logistics_input, tv_logistics_gs_input, tv_logistics_id_input;
    private TextView tv_logistics_query_wang_input;

    private LinearLayout no_logistics_listno;
    private String logistics_number = "";
    private String logistics_company = "";

    private boolean isG = false;

    /**
     * Backing list for the outer adapter, one entry per shipment; the request callback may swap it
     * for a freshly parsed list, so the adapters are built only from the handler, after that swap.
     */
    private List<LogisticsBean> logisList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_query);
        AppManager.getAppManager().addActivity(this);

        // orderId is sent to the server; logistics_number and logistics_company only fill the
        // placeholder shown when the query does not return 200.
        orderId = getIntent().getStringExtra("orderId");
        logistics_number = getIntent().getStringExtra("logistics_number");
        logistics_company = getIntent().getStringExtra("logistics_company");


        mContext = this;

        onShowProdialog();

        // The request starts before initView, but its results reach the views only through the
        // handler. The handler's messages run on the main looper after onCreate returns, so
        // listView and pullToRefreshLayout are assigned by then.
        initData();

        initView();
    }

    private void initView() {
        temp_logistics_query = (TemplateTitle) findViewById(R.id.temp_logistics_query);

        temp_logistics_query.setTitle(getString(R.string.str_logistics_query_title_g));

        temp_logistics_query.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                    LogisticsQueryActivity.this.finish();
                    LogisticsQueryActivity.this.overridePendingTransition(0,
                            R.anim.base_slide_right_out);
                }
            }
        });

        no_logistics_listno = (LinearLayout) findViewById(R.id.no_logistics_listno);

        // An empty listener still makes this view clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        no_logistics_listno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.logistics_refreshable_view);
        listView = (PullableListView) findViewById(R.id.logistics_fmlist_listview);

        pullToRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Each call builds a fresh outer adapter over the current logisList and sets it on listView,
     * replacing any earlier adapter.
     */
    private void initAdapter() {

        allAdapter = new CommonAdapter<LogisticsBean>(mContext, R.layout.logistics_item_layout,logisList) {
            @Override
            protected void convert(ViewHolder viewHolder, final LogisticsBean item, final int position) {
                final ListView itemView = (ListView) viewHolder.getView(R.id.logisticsItem);

                // Inner adapter over this shipment's tracking entries; the adapter field is
                // overwritten each time a row is bound.
                adapter = new CommonAdapter<LogisticsBean.DataBean>(LogisticsQueryActivity.this,
                        R.layout.logistics_list_item, logisList.get(position).getData()) {
                    @Override
                    protected void convert(ViewHolder viewHolder, LogisticsBean.DataBean item, int i) {
                        // The entry at index 0 gets a transparent upper line, the first status
                        // drawable and the tabhost text colour; every later entry gets the divider
                        // line, the second drawable and the liuliu colour.
                        if (i == 0) {
                            viewHolder.setBackgroundRes(R.id.View_logistic_tracking_line1, R.color.transparent);
                            viewHolder.setBackgroundRes(R.id.mgView_logistic_tracking_status, R.drawable.logistics_img_first);
                            viewHolder.setTextColorRes(R.id.tv_logistic_tracking_address, R.color.tabhost_text_color);
                            viewHolder.setTextColorRes(R.id.tv_logistic_tracking_time, R.color.tabhost_text_color);
                        } else {
                            viewHolder.setBackgroundRes(R.id.View_logistic_tracking_line1, R.color.fengexian6);
                            viewHolder.setBackgroundRes(R.id.mgView_logistic_tracking_status, R.drawable.logistics_img_two);
                            viewHolder.setTextColorRes(R.id.tv_logistic_tracking_address, R.color.liuliu);
                            viewHolder.setTextColorRes(R.id.tv_logistic_tracking_time, R.color.liuliu);
                        }

                        viewHolder.setText(R.id.tv_logistic_tracking_address, "" + item.getContext());
                        viewHolder.setText(R.id.tv_logistic_tracking_time, "" + item.getFtime());

                    }
                };
                // isAdd lives on the bean, so the header is inflated and added only the first time
                // this shipment's row is bound. convert runs again on rebinding and would
                // otherwise stack extra headers on the same inner ListView.
                if (logisList.get(position).isAdd() == false) {
                    logisList.get(position).setAdd(true);
                    headView = LayoutInflater.from(mContext).inflate(R.layout.logistics_query_head_layout, null);
                    tv_logistics_input = (TextView) headView.findViewById(R.id.tv_logistics_input);// 物流状态

                    tv_logistics_gs_input = (TextView) headView.findViewById(R.id.tv_logistics_gs_input);

                    tv_logistics_id_input = (TextView) headView.findViewById(R.id.tv_logistics_id_input);

                    tv_logistics_query_wang_input = (TextView) headView.findViewById(R.id.tv_logistics_query_wang_input);

                    // State codes "0" to "7" and "100" each select a status string; any other
                    // value leaves the status text as inflated.
                    switch (logisList.get(position).getState()) {
                        case "0":
                            tv_logistics_input.setText(R.string.str_on_the_way_g);
                            break;
                        case "1":
                            tv_logistics_input.setText(R.string.str_has_lanshou_g);
                            break;
                        case "2":
                            tv_logistics_input.setText(R.string.str_difficult_g);
                            break;
                        case "3":
                            tv_logistics_input.setText(R.string.str_have_to_sign_for_g);
                            break;
                        case "4":
                            tv_logistics_input.setText(R.string.str_back_to_sign_g);
                            break;
                        case "5":
                            tv_logistics_input.setText(R.string.str_in_the_city_to_send_g);
                            break;
                        case "6":
                            tv_logistics_input.setText(R.string.str_back_to_the_g);
                            break;
                        case "7":
                            tv_logistics_input.setText(R.string.str_turn_the_single_g);
                            break;
                        case "100":
                            tv_logistics_input.setText(R.string.str_no_logistics_message_g);
                            break;
                    }

                    tv_logistics_gs_input.setText("" + logisList.get(position).getCom());// 物流公司
                    tv_logistics_id_input.setText("" + logisList.get(position).getNu());//物流单号
                    itemView.addHeaderView(headView);
                }
                // On older Android versions, ListView accepts a header only if it is added before
                // setAdapter, hence this order.
                itemView.setAdapter(adapter);

            }
        };

        listView.setAdapter(allAdapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /* 物流实时查询接口 */
    private void initData() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");

        rp.addFormDataPart("orderId", orderId);
        // type is sent as the integer 1 alongside the order id.
        rp.addFormDataPart("type", 1);

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/expressQuery/realTimeQueryExpress";

        JsonRes.getInstance(LogisticsQueryActivity.this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                // logisList is cleared before the result code is checked, so after a non-200 reply
                // the 404 branch leaves only the placeholder in the list.
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                onDismisProDialog();
                logisList.clear();
                if (baseBean != null) {
                    if (baseBean.getRes_code() == 200) {
                        // datas is turned back into JSON text and parsed as an array, giving one
                        // LogisticsBean per shipment.
                        logisList = JSON.parseArray(JSON.toJSONString(baseBean.getDatas()), LogisticsBean.class);
                        handler.sendEmptyMessage(200);
                    }else{
                        handler.sendEmptyMessage(404);
                    }
                }else{
                    handler.sendEmptyMessage(404);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onDismisProDialog();
                ToastUtils.showShort(LogisticsQueryActivity.this);
                handler.sendEmptyMessage(400);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Closes the dialog, resets the request flags and builds the adapters; the refresh
                // layout is told to finish only when isXL is set.
                case 200:
                    onDismisProDialog();
                    isREQ = false;
                    isG = false;
                    initAdapter();

                    if (isXL)
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                    break;
                case 300:
                    isREQ = false;
                    break;
                case 404:
                    // Marks the fallback and adds a shipment with state "100", the intent's
                    // carrier and number, and an empty entry list, so the screen shows one header
                    // and no tracking lines.
                    isG = true;
                    LogisticsBean logisticsBean = new LogisticsBean();
                    logisticsBean.setState("100");
                    logisticsBean.setCom("" + logistics_company);
                    logisticsBean.setNu("" + logistics_number);
                    List<LogisticsBean.DataBean> dataList = new ArrayList<>();
                    logisticsBean.setData(dataList);
                    logisList.add(logisticsBean);
                    initAdapter();
                    break;
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the back button when the user returns to this screen.
        if (isClick == false) {
            isClick = true;
        }
    }

}
