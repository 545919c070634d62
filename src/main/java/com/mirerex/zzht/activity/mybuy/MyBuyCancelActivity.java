/*
 * Screen for cancelling one buy request, identified by the "demandId" extra. It asks
 * MyBuyDemandHelper for the cancel reasons, and they come back through the list onSuccess with
 * code 3, which builds the adapter. Tapping a row stores its position in isCkPos and redraws the
 * list. Submit sends the demand id with the chosen reason's code. The object onSuccess then shows
 * a toast and closes the screen, and onError closes it too.
 */
package com.mirerex.zzht.activity.mybuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.CancelReasonBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.zzhtpresenters.MyBuyDemandHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购取消的界面
 */
public class MyBuyCancelActivity extends BaseActivity implements BaseNewCallback {

    private Context mContext;
    /**
     * Built with this activity as both context and callback, so every result comes back through
     * onSuccess or onError below.
     */
    private MyBuyDemandHelper deMandHelper;//订单的Presenter
    private Intent intent;

    private ListView listView;
    private CommonAdapter adapter;
    private Button btnSubmit;
    /**
     * Stays 0 if the launching intent carries no "demandId" extra.
     */
    private int demandId = 0;


    //定义一个点击 的条目
    private int isCkPos = 1000;

    /**
     * 原因的数据的集合
     */
    private List<CancelReasonBean> reasonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_cancel);
        mContext = this;
        // Must come before initView, because initView asks this helper for the reasons at once.
        deMandHelper = new MyBuyDemandHelper(this, this);
        initView();
    }

    private void initView() {
        intent = getIntent();
        demandId = intent.getIntExtra("demandId", 0);
        listView = (ListView) findViewById(R.id.my_buy_cancel_listview);
        btnSubmit = (Button) findViewById(R.id.my_buy_cancel_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons loaded and a row picked: send the cancel. Reasons loaded but no row
                // picked: ignore the tap. No reasons or a null list: close.
                if (reasonList != null && !reasonList.isEmpty()) {
                    if (isCkPos != 1000) {
                        // isCkPos is a position in the same list the adapter shows, so
                        // get(isCkPos) is the row the user ticked.
                        deMandHelper.getAddCancelDemand(demandId, reasonList.get(isCkPos).getCode());
                    }
                } else {
                    finish();
                }
            }
        });
        // The answer comes back later through onSuccess(int, List) with code 3.
        deMandHelper.getCancelReasonsList();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<CancelReasonBean>(mContext, R.layout.mybuy_cancel_reason_adapter, reasonList) {
            @Override
            protected void convert(ViewHolder holder, CancelReasonBean cancelReasonBean, int position) {
                holder.setText(R.id.cancel_reason_ap_textt, cancelReasonBean.getName());
                ImageView img = holder.getView(R.id.cancel_reason_ap_img);
                // notifyDataSetChanged rebinds every visible row, so only the row equal to isCkPos
                // shows the select icon. For example, tapping row 2 after row 0 turns row 0 back
                // to unselected.
                if (isCkPos == position) {
                    img.setBackgroundResource(R.drawable.ic_new_list_select);
                } else {
                    img.setBackgroundResource(R.drawable.ic_new_list_unselect);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isCkPos = position;
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onSuccess(int getCode, Object o) {
        // getCode is not checked here, so any object result is handled as a finished cancellation.
        // It records the event for demandId, shows the toast and closes.
        JsonRes.getInstance(mContext).onUserWantBuy(demandId, 160, 16010);
        ToastUtils.showShort(mContext, "订单已取消");
        finish();
    }

    @Override
    public void onSuccess(int getCode, List list) {
        // Only code 3, the reason list, is handled, and any other code is ignored.
        switch (getCode) {
            case 3:
                reasonList = list;
                // A null list builds no adapter, so the list stays blank and submit closes the
                // screen.
                if (reasonList != null)
                    initAdapter();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Any failure, while loading reasons or while cancelling, closes the screen.
        finish();
    }
}
