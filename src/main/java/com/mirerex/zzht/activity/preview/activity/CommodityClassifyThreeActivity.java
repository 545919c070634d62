/*
 * Lists the third-level goods catalog entries under the parent id passed as "classify_three" and
 * lets a seller pick one. onCreate shows a progress dialog and calls getData; on success the
 * handler gets 200 and calls getDeposit for the seller's check record, and either outcome of that
 * sends 202, which binds the list. A network failure sends 400, which retries. A pick is posted on
 * EventBus as a CommodityCatalogBean, and this screen and the two earlier classification screens
 * are then finished. When the seller margin flag is "1", the loaded SellerCheckBean decides
 * whether the pick goes through or a deposit prompt appears.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.DepositPaymentActivity;
import com.mirerex.zzht.adapter.Classify2Adapter;
import com.mirerex.zzht.bean.CatalogBean;
import com.mirerex.zzht.bean.CommodityCatalogBean;
import com.mirerex.zzht.bean.SellerCheckBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.DialogCallBack;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.UtilDialogTBtn;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品的三级分类
 */
public class CommodityClassifyThreeActivity extends BaseActivity implements View.OnClickListener {

    private ListView commodity_classify_three_list;
    private TextView new_commodity_classify_three_back;
    /**
     * Holds the fetched entries; getData replaces the whole list on success, so item positions
     * index into the latest response.
     */
    private List<CatalogBean> mList = new ArrayList<>();
    private Classify2Adapter adapter;

    /**
     * Counts failed catalog requests; read by the 400 branch of the handler to cap retries.
     */
    private int index_num = 0;
    /**
     * Parent catalog id read from the intent and sent as the parent_catalog query value.
     */
    private int classify_three;
    private Dialog loadDialog;

    private UtilDialogTBtn deposit_dialog;
    private int authority;

    public static CommodityClassifyThreeActivity COMMODITYTHREE;

    /**
     * Stays null until getDeposit succeeds; while null, clicks under the seller margin flag only
     * show a short toast.
     */
    private SellerCheckBean checkBean;

    private float depositPrice = 0;

    /**
     * Name path of the first two levels, such as "A>>B", to which the picked entry's name is
     * appended.
     */
    private String two_catalogname;
    private int datas = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_classify_three);
        COMMODITYTHREE = this;
        authority = getIntent().getIntExtra("authority", 0);
        classify_three = getIntent().getIntExtra("classify_three", 0);
        two_catalogname = getIntent().getStringExtra("two_catalogname");
        AppManager.getAppManager().addActivity(this);
        /**
         * 弹出Dialog
         */
        loadDialog = new Dialog(CommodityClassifyThreeActivity.this, R.style.peogress_dialog);
        loadDialog.setContentView(R.layout.progress_dialog);
        loadDialog.show();
        // getData runs before initView, but its results arrive through the main-thread handler,
        // which cannot run until onCreate returns, so the list view is already found when the
        // adapter is set.
        getData();
        initView();
    }

    private void initView() {
        new_commodity_classify_three_back = (TextView) findViewById(R.id.new_commodity_classify_three_back);
        new_commodity_classify_three_back.setOnClickListener(this);
        commodity_classify_three_list = (ListView) findViewById(R.id.commodity_classify_three_list);
        commodity_classify_three_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The seller margin flag set to "1" makes a pick depend on checkBean; any other
                // value accepts the pick at once.
                if (ZZMainUtils.getSellerMargin().equals("1")){
                    if (checkBean == null) {
                        ToastUtils.showShort(CommodityClassifyThreeActivity.this);
                    } else if (checkBean.getIsCreateGoods() == 0) {
                        deposit_dialog = new UtilDialogTBtn(CommodityClassifyThreeActivity.this,
                                R.style.floag_dialog, "创建此类商品还需缴纳保证金"+checkBean.getPendingPayMagin()+"元，服务费"+checkBean.getPendingPayService()+"元", "查看详情", "取消", R.color.tabhost_text_color,
                                new DialogCallBack() {
                                    @Override
                                    public void onSure() {
                                        deposit_dialog.dismiss();
                                        // "查看详情" opens DepositPaymentActivity with types 1, the
                                        // full name path and the picked CatalogBean.
                                        Intent intent = new Intent(CommodityClassifyThreeActivity.this, DepositPaymentActivity.class);
                                        intent.putExtra("types", 1);
                                        intent.putExtra("fenlei", two_catalogname+">>"+ mList.get(position).getName());
                                        // The cast throws ClassCastException unless CatalogBean
                                        // implements Serializable.
                                        intent.putExtra("fenlei_ben", (Serializable) mList.get(position));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {
                                        deposit_dialog.dismiss();
                                    }
                                });
                        deposit_dialog.show();
                    } else if (checkBean.getIsCreateGoods() == 1) {
                        // With two_catalogname "A>>B" and entry "C", subscribers receive the entry
                        // with path "A>>B>>C"; the three classification screens are then closed
                        // through their static instances.
                        EventBus.getDefault().post(new CommodityCatalogBean(mList.get(position),two_catalogname+">>"+mList.get(position).getName()));
                        finish();
                        CommodityClassifyTwoActivity.Classify_two.finish();
                        CommodityClassifyActivity.Classify_one.finish();
                    } else {
                        // Any isCreateGoods value other than 0 or 1 rejects the pick with a short
                        // toast.
                        ToastUtils.showShort(CommodityClassifyThreeActivity.this);
                    }
                }else{
                    EventBus.getDefault().post(new CommodityCatalogBean(mList.get(position),two_catalogname+">>"+mList.get(position).getName()));
                    finish();
                    CommodityClassifyTwoActivity.Classify_two.finish();
                    CommodityClassifyActivity.Classify_one.finish();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_commodity_classify_three_back:
                finish();
                // Zero enter animation and a slide-right exit make the return look like a back
                // navigation.
                overridePendingTransition(0,R.anim.base_slide_right_out);
                break;
        }
    }

    private void getData() {
        RequestParams rparams = new RequestParams();

        // rparams is empty; the parent id travels in the query string.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goodscatalog?parent_catalog=" + classify_three, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        mList = JSON.parseArray(ary.toString(), CatalogBean.class);
                        handler.sendEmptyMessage(200);
                    } else {
                        loadDialog.dismiss();
                        Toast.makeText(CommodityClassifyThreeActivity.this, "获取分类失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "-获取3级分类错误--" + msg.toString());
                // Failures go through the handler so the retry logic runs on its thread.
                handler.sendEmptyMessage(400);
            }
        });
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity, and every
     * branch touches views and dialogs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 400:
                    index_num++;
                    // index_num goes 1 and 2 on the first two failures, which retry; the third
                    // failure makes it 3, so at most three requests are made before the error
                    // toast.
                    if (index_num < 3) {
                        getData();
                    } else {
                        loadDialog.dismiss();
                        Toast.makeText(CommodityClassifyThreeActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 200:
                    // The seller check is loaded before the list is bound, so checkBean is
                    // settled, loaded or failed, before any item can be clicked.
                    getDeposit();
                    break;
                case 202:
                    loadDialog.dismiss();
                    adapter = new Classify2Adapter(CommodityClassifyThreeActivity.this, mList);
                    commodity_classify_three_list.setAdapter(adapter);

                    break;
            }
        }
    };

    /**
     * 获取保证金和服务费
     */
    private void getDeposit() {
        RequestParams rparams = new RequestParams();
        // The seller check needs the user's bearer token and is addressed by the user id in the
        // path.
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/new/sellercheck/" + MySelfInfo.getInstance().getId();
        JsonRes.getServiceData(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String json) {
                loadDialog.dismiss();
                checkBean = JSON.parseObject(json, SellerCheckBean.class);
                handler.sendEmptyMessage(202);
            }

            @Override
            public void onError(int code, String message) {
                loadDialog.dismiss();
                // On error checkBean keeps its earlier value, null on first load, and the list is
                // still shown.
                handler.sendEmptyMessage(202);
            }
        });
    }

}
