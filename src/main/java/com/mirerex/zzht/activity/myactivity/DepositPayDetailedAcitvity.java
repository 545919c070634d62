/*
 * Loads the signed-in seller's margin records from the server and shows them in a list, one row
 * per record. onCreate shows a progress dialog and starts the request, and both callbacks dismiss
 * it. The callbacks then either show the empty layout (on error, or on a null or empty result) or
 * build the adapter in getAdapter. The adapter is attached to the ListView only through the
 * handler, so setAdapter runs on the thread that created the activity.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.DepositDetailedBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 保证金明细  Activity
 */
public class DepositPayDetailedAcitvity extends BaseActivity {


    private Context mContext;
    private ListView listView;
    private List<DepositDetailedBean> mList = null;
    private CommonAdapter adapter;

    private LinearLayout emptyView;

    /**
     * Created without an explicit Looper while the activity is being built, so its messages run on
     * that thread; it ignores msg.what and attaches whatever adapter getAdapter last built.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listView.setAdapter(adapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_pay_detailed_acitvity);
        mContext = this;

        listView = (ListView) findViewById(R.id.deposit_pay_detailed_listview);
        emptyView = (LinearLayout) findViewById(R.id.detailed_empty);
        onShowProdialog();
        getData();
    }

    private void getData() {

        RequestParams params = new RequestParams();
        // The token goes in a Bearer Authorization header, and the seller's own id is sent as the
        // sellerId query parameter.
        params.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());

        String url;
        url = ZzhtConstants.ZZHTHTTPS + "/zzht/v1/api/cash/seller/margin?sellerId=" + MySelfInfo.getInstance().getId();
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                onDismisProDialog();
                mList = JSON.parseArray(string, DepositDetailedBean.class);

                // A null parse result and an empty array are treated alike: the empty layout is
                // set and no adapter is created.
                if (mList == null || mList.isEmpty()) {
                    listView.setEmptyView(emptyView);
                } else {
                    getAdapter();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
                listView.setEmptyView(emptyView);
            }
        });
    }


    private void getAdapter() {

        adapter = new CommonAdapter<DepositDetailedBean>(mContext, R.layout.detailed_adapter, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, DepositDetailedBean item, int position) {

                // Type 0 gets the margin label; every other type value falls through to the
                // platform service fee label.
                if (item.getType()==0){
                    viewHolder.setText(R.id.detailed_adap_left_text, "保证金");
                }else {
                    viewHolder.setText(R.id.detailed_adap_left_text, "平台服务费");
                }

                String price;
                float amount = item.getMarginAmount();
                // Only strictly negative amounts skip the prefix, so 0 shows as "+" followed by
                // getPrice(0), and 12.5 as "+" followed by getPrice(12.5).
                if (amount < 0) {
                    price = JsonRes.getPrice(amount);
                } else {
                    price = "+" + JsonRes.getPrice(amount);
                }
                viewHolder.setText(R.id.detailed_adap_right_text, price);
            }
        };
        // The value 200 is never read by the handler; any message would trigger setAdapter.
        handler.sendEmptyMessage(200);
    }
}
