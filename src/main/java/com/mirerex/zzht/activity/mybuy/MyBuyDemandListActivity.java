/*
 * Shows the current user's buy requests, ten per page. getMyDemandList fetches the page at
 * intStart with the user's bearer token. On success it parses the page into mList and sends a
 * message to the handler. The handler appends the page to demandList, or replaces the list when
 * intStart is 0. It then builds the adapter the first time and refreshes it after that. Scrolling
 * near the bottom moves intStart forward and fetches the next page, and isRequest lets only one
 * such fetch start per merged page. A PalyEventBean event, or coming back from a detail screen
 * opened by a tap, reloads from offset 0.
 */
package com.mirerex.zzht.activity.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.AccomplisthActivity2;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity2;
import com.mirerex.zzht.bean.MyBuyAllDemand;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/MyBuyDemandListActivity")
public class MyBuyDemandListActivity extends BaseActivity {
    private Intent intent;
    private Context mContext;
    private ListView listView;
    private LinearLayout listEmpty;
    private RequestParams params;

    /**
     * The adapter keeps this exact list object, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<MyBuyAllDemand> demandList = new ArrayList<>();
    /**
     * The most recent page, replaced by each parse and then copied into demandList by the handler.
     */
    private List<MyBuyAllDemand> mList = new ArrayList<>();
    private CommonAdapter adapter;

    /**
     * Set true after each merged page and set false when the scroll listener starts a fetch.
     * onScroll fires many times, and this flag keeps it from starting several page requests.
     */
    private boolean isRequest;
    /**
     * Row offset sent as "start". 0 means a fresh load, so the handler replaces the list instead
     * of appending.
     */
    private int intStart = 0;
    private int intAmount = 10;
    private boolean isEnd = true;

    /**
     * Set when a row opens another screen, so onResume reloads the list once when the user comes
     * back.
     */
    private boolean isCK = false;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_demand_list);
        // Paired with unregister in onDestroy, and needed for setEventData to receive events.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.demand_listview);
        listEmpty = (LinearLayout) findViewById(R.id.demand_listview_empty);
        // The progress dialog is dismissed in both the success and the error callback of the
        // request.
        onShowProdialog();
        getMyDemandList();
    }


    /**
     * Delivered on the main thread. Resetting the offset to 0 makes the handler replace the rows,
     * not append to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventData(PalyEventBean playevent) {
        intStart = 0;
        getMyDemandList();
    }


    /**
     * 初始化求购信息的适配器
     */
    private void initDemandAdapter() {
        adapter = new CommonAdapter<MyBuyAllDemand>(mContext, R.layout.mybuy_demand_list_adapter, demandList) {
            @Override
            protected void convert(ViewHolder holder, MyBuyAllDemand myBuyAllDemand, int position) {
                CircleImageView headImg = holder.getView(R.id.demand_list_img);
                GlideUtils.loadHeadImage(mContext, myBuyAllDemand.getBuyer().getIcon(), headImg);
                holder.setText(R.id.demand_list_name, myBuyAllDemand.getBuyer().getNickname());
                holder.setText(R.id.demand_list_demand, myBuyAllDemand.getName());
                // For status 0, the row shows "待接单" with the creation time while this value is
                // greater than getElapseTime(). Otherwise it shows "已关闭" with the close time.
                long mWantTime = ZZMainUtils.getWantTime();
                // The status picks both the label and the timestamp shown.
                switch (myBuyAllDemand.getStatus()) {
                    case 0:
                        if (mWantTime > myBuyAllDemand.getElapseTime()) {
                            holder.setText(R.id.demand_list_status, "待接单");
                            holder.setText(R.id.demand_list_time, format.format(myBuyAllDemand.getCreateTime()));
                        } else {
                            holder.setText(R.id.demand_list_status, "已关闭");
                            holder.setText(R.id.demand_list_time, format.format(myBuyAllDemand.getCloseTime()));
                        }
                        break;
                    case 1:
                        holder.setText(R.id.demand_list_status, "已报价");
                        holder.setText(R.id.demand_list_time, format.format(myBuyAllDemand.getPriceTime()));
                        break;
                    case 2:
                        holder.setText(R.id.demand_list_status, "已成交");
                        holder.setText(R.id.demand_list_time, format.format(myBuyAllDemand.getOrderTime()));
                        break;
                    // Statuses 8 and 10 share the same closed label and close time.
                    case 8:
                    case 10:
                        holder.setText(R.id.demand_list_status, "已关闭");
                        holder.setText(R.id.demand_list_time, format.format(myBuyAllDemand.getCloseTime()));
                        break;
                    case 9:
                        holder.setText(R.id.demand_list_status, "已取消");
                        holder.setText(R.id.demand_list_time, format.format(myBuyAllDemand.getCancelTime()));
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (demandList != null) {
                    // Fires when the last visible row is within three of the end. For example,
                    // with 10 rows, first visible 4 and 4 visible, 8 >= 7, so it fetches with
                    // intStart going from 0 to 10.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
                        if (!isEnd) {
                            if (isRequest) {
                                isRequest = false;
                                intStart = intAmount + intStart;
                                getMyDemandList();
                            }
                        }
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isCK = true;
                // Status 2 opens one of three order screens, picked by getOrderStatus() 1, 2 or 3,
                // with the order id parsed by Integer.valueOf. Any other order status opens
                // nothing, but isCK is still set. Every other demand status opens WantBuyActivity
                // with the demand id.
                switch (demandList.get(position).getStatus()) {
                    case 2:
                        if (demandList.get(position).getOrderStatus() == 1) {
                            intent = new Intent(mContext, WaitPostActivity2.class);
                            intent.putExtra("waitorder", Integer.valueOf(demandList.get(position).getOrderId()));
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else if (demandList.get(position).getOrderStatus() == 2) {
                            intent = new Intent(mContext, DeliveryOrderActivity2.class);
                            intent.putExtra("deliveryorder", Integer.valueOf(demandList.get(position).getOrderId()));
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        } else if (demandList.get(position).getOrderStatus() == 3) {
                            intent = new Intent(mContext, AccomplisthActivity2.class);
                            intent.putExtra("accomplisth", Integer.valueOf(demandList.get(position).getOrderId()));
                            startActivity(intent);
                            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        }
                        break;
                    default:
                        intent = new Intent(mContext, WantBuyActivity.class);
                        intent.putExtra("demandId", demandList.get(position).getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        break;
                }
            }
        });
    }


    /**
     * 获取我的求购信息
     */

    private void getMyDemandList() {
        params = new RequestParams();
        // The token goes in the Authorization header. The user id and the start and amount values
        // are appended to the MYBUY_DEMANDLIST URL.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getServiceData(params, ZzhtConstants.MYBUY_DEMANDLIST + MySelfInfo.getInstance().getId() +
                "&start=" + intStart + "&amount=" + intAmount, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                onDismisProDialog();
                mList.clear();
                // Each parse replaces mList, so the clear above only empties the previous page
                // object.
                mList = JSON.parseArray(s, MyBuyAllDemand.class);
                // An empty page is not merged and shows the empty view. isRequest stays false, so
                // scroll paging stops after an empty page.
                if (!mList.isEmpty()) {
                    // The merge runs in handleMessage. The handler is created with the activity,
                    // so it runs on the main thread, where the adapter and list may be changed.
                    hanler.sendEmptyMessage(0);
                } else {
                    listView.setEmptyView(listEmpty);
                }
            }

            @Override
            public void onError(int i, String s) {
                onDismisProDialog();
            }
        });
    }

    /**
     * 异步
     */
    Handler hanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mList.size() < intAmount) {
                isEnd = true;
            }
            isRequest = true;
            // Offset 0 comes from the first load, an event or a resume, so the old rows are
            // dropped before the page is added.
            if (intStart == 0) {
                demandList.clear();
            }
            demandList.addAll(mList);
            isEnd = false;
            // The adapter is created only on the first non-empty page, and creating it also
            // installs the scroll and click listeners.
            if (adapter == null) {
                initDemandAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only once after returning from a screen opened by a row tap, and reloads from
        // offset 0.
        if (isCK) {
            isCK = false;
            intStart = 0;
            getMyDemandList();
        }
    }
}
