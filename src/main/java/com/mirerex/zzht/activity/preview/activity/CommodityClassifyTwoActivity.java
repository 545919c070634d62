/*
 * Lists the second-level goods catalog entries under the parent id passed as "classify_two" and
 * opens the third-level screen for the tapped entry. onCreate shows a progress dialog and calls
 * getData; success sends 200 to the handler, which binds the list, and a network failure sends
 * 400, which retries up to three requests in total. Each click forwards the entry's id as
 * "classify_three", the extended name path as "two_catalogname" and the received authority value.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.ClassifyAdapter;
import com.mirerex.zzht.bean.CatalogBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品的二级分类
 */
public class CommodityClassifyTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parent catalog id from the intent, sent as the parent_catalog query value.
     */
    private int parent_catalog;
    private ListView commodity_classify_two_list;
    private TextView new_commodity_classify_two_back;
    /**
     * Replaced as a whole by getData on success; click positions index into this list.
     */
    private List<CatalogBean> mList = new ArrayList<>();
    private ClassifyAdapter adapter;

    /**
     * Failed request count used by the 400 branch to stop after the third failure.
     */
    private int index_num = 0;
    private Dialog loadDialog;
    private Intent intent;
    /**
     * Name of the first-level entry, the start of the path shown on later screens.
     */
    private String catalogname;
    private int authority = 0;
    /**
     * Set in onCreate so the third-level screen can finish this one after a pick.
     */
    public static CommodityClassifyTwoActivity Classify_two;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_classify_two);
        parent_catalog = getIntent().getIntExtra("classify_two", 0);
        catalogname = getIntent().getStringExtra("catalogname");
        authority = getIntent().getIntExtra("authority", 0);
        Classify_two = this;
        AppManager.getAppManager().addActivity(this);
        /**
         * 弹出Dialog
         */
        loadDialog = new Dialog(CommodityClassifyTwoActivity.this, R.style.peogress_dialog);
        loadDialog.setContentView(R.layout.progress_dialog);
        loadDialog.show();
        getData();
        // The list view is found here, after getData starts, which works because the handler
        // cannot run until onCreate returns.
        initView();
    }

    private void initView() {
        new_commodity_classify_two_back = (TextView) findViewById(R.id.new_commodity_classify_two_back);
        new_commodity_classify_two_back.setOnClickListener(this);
        commodity_classify_two_list = (ListView) findViewById(R.id.commodity_classify_two_list);
        commodity_classify_two_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(CommodityClassifyTwoActivity.this,CommodityClassifyThreeActivity.class);
                intent.putExtra("classify_three",mList.get(position).getCatalogId());
                // With catalogname "A" and entry "B", the next screen receives "A>>B".
                intent.putExtra("two_catalogname",catalogname+">>"+mList.get(position).getName());
                // Forwarded unchanged so the third-level screen receives the same authority value.
                intent.putExtra("authority",authority);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_commodity_classify_two_back:
                finish();
                // Zero enter animation with a slide-right exit for the back action.
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
        }
    }

    private void getData() {
        RequestParams rparams = new RequestParams();

        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goodscatalog?parent_catalog=" +parent_catalog , rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        mList = JSON.parseArray(ary.toString(),CatalogBean.class);
                        handler.sendEmptyMessage(200);
                    } else {
                        loadDialog.dismiss();
                        Toast.makeText(CommodityClassifyTwoActivity.this, "获取分类失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The handler bound to the activity's thread runs the retry logic.
                handler.sendEmptyMessage(400);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 400:
                    index_num++;
                    // The first two failures (index_num 1, 2) retry; the third (3) stops with a
                    // network toast.
                    if (index_num < 3) {
                        getData();
                    } else {
                        loadDialog.dismiss();
                        Toast.makeText(CommodityClassifyTwoActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 200:
                    loadDialog.dismiss();
                    // The adapter is rebuilt with the freshly parsed list rather than updated in
                    // place.
                    adapter = new ClassifyAdapter(CommodityClassifyTwoActivity.this ,mList);
                    commodity_classify_two_list.setAdapter(adapter);
                    break;
            }
        }
    };

}
