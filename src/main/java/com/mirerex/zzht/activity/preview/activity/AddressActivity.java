/*
 * Shows the current user's addresses from one of two server endpoints, chosen by the "type" extra,
 * and lets the user add, edit, delete, pick or set a default address. getData fetches the list,
 * turns each entry's JSON address string into parts and a display name, and refills the shared
 * `list`. It then signals the handler, which refreshes the adapter and binds the delete and edit
 * row listeners. The "addnum" extra decides what a row tap does. When started with "address_edit",
 * each successful change ends the screen with result code 23331.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.AddressAdapter;
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.AddressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh and load-more both reload the whole list; there is no paging.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private ImageView btn_back;
    private TextView tv_my;
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView listView;
    private Button btn_add_new_address;
    private LinearLayout linListNo;
    /**
     * Static, so it outlives this instance. It holds the index of the last tapped row, and
     * removeData shifts or resets it so it still matches after a deletion.
     */
    public static int mAddressPosition =  0;


    private Context mContext;
    /**
     * The adapter gets this same instance in initView, so getData clears and refills it in place
     * instead of replacing it; changes show after notifyDataSetChanged.
     */
    private List<AdressBean> list = new ArrayList<AdressBean>();
    private AddressAdapter adapter;
    /**
     * Serves as the request code checked in onActivityResult and is also compared with addnum in
     * the handler.
     */
    private static final int REQUEST_FIX_DATA = 10;
    /**
     * Defaults to 100, which matches neither 13 nor 10, so a row tap then only records
     * mAddressPosition.
     */
    private int addnum;
    private Dialog proDialog;
    private Dialog deleteDialog;
    /**
     * Blocks refresh and load-more from starting a second fetch. It is set in onRefresh/onLoadMore
     * and cleared by handler message 0, a non-200 reply, a parse exception or a network error.
     */
    private boolean isTF = false;
    private boolean isFirstIn = false;
    /**
     * Index of the row picked for deletion, set by the delete listener before suredelete;
     * removeData removes this index once the server answers 200.
     */
    private int type, intPos = 10000;
    /**
     * When true, successful add, edit, set-default and relevant activity results finish the screen
     * with result 23331.
     */
    private boolean addressEdit;
    String urlcontent;
    String urltype = "";
    private Dialog dialog;
    /**
     * Set only when the deleted row was the one at mAddressPosition; back navigation then reports
     * 23331.
     */
    private boolean isChanged1;
    private boolean isChanged;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Missing extras fall back to addnum 100, type 0 and address_edit false.
        addnum = getIntent().getIntExtra("addnum", 100);
        type = getIntent().getIntExtra("type", 0);
        addressEdit = getIntent().getBooleanExtra("address_edit",false);

        // initView must run first: initEvent and the switch below use the views it finds, and
        // getData shows the proDialog it creates.
        initView();
        initEvent();
        // getData passes mContext to JsonRes, so it has to be set before the getData call below.
        mContext = this;
        // type 10 and 1000 share the sellerAddress endpoint, differing only in the query (type=1
        // vs type=0). Any other type uses the shop address endpoint with an empty query part.
        switch (type) {
            case 10:
                urltype = "type=1";
                tv_my.setText("退货地址列表");
                btn_add_new_address.setText("新增退货地址");
                this.urlcontent = "/zzht/v1/api/users/sellerAddress/";
                break;
            case 1000:
                tv_my.setText("店铺地址列表");
                btn_add_new_address.setText("新增店铺地址");
                this.urltype = "type=0";
                this.urlcontent = "/zzht/v1/api/users/sellerAddress/";
                break;
            default:
                //设置地址页标题
                tv_my.setText("收货地址管理");
                btn_add_new_address.setText("新增收货地址");
                this.urltype = "";
                this.urlcontent = "/zzht/v1/api/shop/address/";
                break;
        }
        getData();
        //点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Recorded before the addnum check, so the tapped index is kept whatever the mode.
                AddressActivity.mAddressPosition = position;
                if (addnum == 13) {
                    // Set-default mode; if addressEdit is set, the success callback also finishes
                    // with 23331.
                    setDefaultAddress(list.get(position));
                } else if (addnum == 10) {
                    // Hands the chosen bean to any EventBus subscriber for AdressBean, then closes
                    // with the slide-out animation.
                    EventBus.getDefault().post(list.get(position));

                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);

                }
            }
        });
    }

    private void initEvent() {
        btn_back.setOnClickListener(this);
        btn_add_new_address.setOnClickListener(this);
        mPullToRefreshLayout.setOnRefreshListener(this);
        linListNo.setOnClickListener(this);

    }

    private void initView() {
        // Created once and reused by every getData call, which shows it at the start of each
        // fetch.
        proDialog = new Dialog(AddressActivity.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_my = (TextView) findViewById(R.id.tv_my);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        btn_add_new_address = (Button) findViewById(R.id.btn_add_new_address);
        linListNo = (LinearLayout) findViewById(R.id.address_list_no);
        adapter = new AddressAdapter(AddressActivity.this, list);
        listView.setAdapter(adapter);

    }

    /**
     * 添加地址
     */
    public void showSingleDailog() {
        // After the dialog reports a saved address, the list reloads. In address_edit mode the
        // screen also returns 23331 at once, even though that reload is still running.
        Dialog dialogAddress = new AddressDialog(type, this, this, new AddressDialog.OnSelectedAddressListener() {
            @Override
            public void onSelectedAddress() {
                getData();
                if (addressEdit) {
                    setResult(23331);
                    finish();
                }

            }
        });
        dialogAddress.show();
    }

    /**
     * 修改地址
     *
     * @param bean
     */
    public void showEditDailog(AdressBean bean) {
        // Same flow as adding, but the dialog also receives the bean being edited.
        Dialog dialogAddress = new AddressDialog(type, bean, this, this, new AddressDialog.OnSelectedAddressListener() {
            @Override
            public void onSelectedAddress() {
                getData();
                if (addressEdit) {
                    setResult(23331);
                    finish();
                }
            }
        });
        dialogAddress.show();
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Reports a change only if the row at mAddressPosition was deleted during this
                // visit.
                if(addressEdit&&isChanged1){
                    setResult(23331);
                }
                finish();

                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            // The empty-state view also works as a retry button: it hides itself and refetches.
            case R.id.address_list_no:
                linListNo.setVisibility(View.GONE);
                getData();
                break;
            case R.id.btn_add_new_address://新增地址
                showSingleDailog();
                break;
        }
    }

    private void suredelete(final AdressBean bean) {
        deleteDialog = new Dialog(this, R.style.dialog);
        deleteDialog.setContentView(R.layout.queren_layout);
        deleteDialog.show();
        // Deletion runs from the view with id quedig_zb_back_no, and cancel from
        // quedig_zb_back_yes; keep these pairings in step with the layout.
        Button delete_yes = (Button) deleteDialog
                .findViewById(R.id.quedig_zb_back_no);
        delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // A separate progress dialog from proDialog; removeData's callbacks dismiss this
                // one.
                dialog = new Dialog(AddressActivity.this, R.style.peogress_dialog);
                dialog.setContentView(R.layout.progress_dialog);
                dialog.show();
                removeData(bean);
            }
        });
        Button delete_no = (Button) deleteDialog
                .findViewById(R.id.quedig_zb_back_yes);
        delete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.cancel();
            }
        });
    }

    /**
     * getData sends message 0 only after a 200 reply. Every message refreshes the adapter and
     * binds the row listeners again; the listeners read `list` by position when clicked.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isTF = false;
                    linListNo.setVisibility(View.GONE);
                    // With no addresses the empty view shows. In mode 10 with exactly one address,
                    // that address goes straight into BuyOrderActivity.buyAddressBean.
                    if (list.size() == 0) {
                        linListNo.setVisibility(View.VISIBLE);
                    } else if (addnum == REQUEST_FIX_DATA) {
                        if (list.size() == 1) {
                            BuyOrderActivity.buyAddressBean = list.get(0);


                        }
                    }
                    break;

                default:
                    break;
            }
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickLitener(new AddressAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    AdressBean bean = list.get(position);
                    // Must be stored before suredelete, since removeData removes by this index
                    // rather than by the bean.
                    intPos = position;
                    suredelete(bean);
                }
            });
            adapter.setOnItemEditListener(new AddressAdapter.onItemEditListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // 显示所编辑的地址
                    AdressBean bean = list.get(position);
                    showEditDailog(bean);
                }
            });
        }
    };

    private void removeData(final AdressBean bean) {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Example: type 10, address id 5, user 7 gives ".../sellerAddress/5?userId=7&type=1"; with
        // the default type the URL ends in "&" because urltype is empty.
        String url = "https://" + ZzhtConstants.ZZHTWAI + urlcontent+bean.getAddress_id() + "?userId=" + MySelfInfo.getInstance().getId() + "&" + urltype;
        JsonRes.getInstance(mContext).deleteServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonobject = new JSONObject(string);
                    int reCode = jsonobject.getInt("res_code");
                    // Only res_code 200 changes the local list; any other code only dismisses the
                    // progress dialog and shows a toast.
                    if (reCode == 200) {
                        dialog.dismiss();
                        list.remove(intPos);
                        // Example with mAddressPosition 3: deleting row 1 makes it 2, deleting row
                        // 3 resets it to 0 and sets isChanged1, and deleting row 5 leaves it at 3.
                        if (intPos < mAddressPosition) {
                            mAddressPosition--;

                        } else if (intPos == mAddressPosition){
                            mAddressPosition = 0;
                            isChanged1 = true;
                        }
                        // When one address is left, it is made the default on the server; in
                        // address_edit mode that call's success then finishes the screen.
                        if (list.size()==1){
                            AdressBean beanMR = list.get(0);
                            setDefaultAddress(beanMR);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        dialog.dismiss();
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(int code, String string) {
                // A network failure leaves the list and the row untouched.
                dialog.dismiss();

            }
        });

    }

    /**
     * Sends a PUT to urlcontent + "default/" + id. The address and user ids go both in the
     * path/query and as form parts. The reply body is not checked, and errors are ignored.
     */
    private void setDefaultAddress(AdressBean bean) {
        //默认地址的设置
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("addrId", bean.getAddress_id());
        rparams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        String url = "https://" + ZzhtConstants.ZZHTWAI + urlcontent + "default/" + bean.getAddress_id() + "?userId=" + MySelfInfo.getInstance().getId() + "&" + urltype;
        JsonRes.getInstance(mContext).putServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                    if (addressEdit){
                        setResult(23331);
                        finish();
                    }
                    adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    // 获取数据
    private void getData() {
        // Shown at the start of every fetch; both callbacks dismiss it only while the activity is
        // not finishing.
        proDialog.show();
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Example: default type and user 7 gives ".../shop/address/user/7?" with an empty query.
        String url = "https://" + ZzhtConstants.ZZHTWAI + urlcontent + "user/" + MySelfInfo.getInstance().getId() + "?" + urltype;
        JsonRes.getInstance(mContext).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (!isFinishing()) {
                    if (null != proDialog) {
                        proDialog.dismiss();
                    }

                }
                try {
                    // Cleared before parsing. After a non-200 reply or a parse failure the list
                    // stays empty, and no handler message refreshes the adapter.
                    list.clear();
                    JSONObject obj = new JSONObject(string);

                    int resCode = obj.getInt("res_code");
                    if (resCode == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        // An empty "datas" array still reaches message 0 below, which shows the
                        // empty-state view.
                        if (ary.length() != 0) {
                            List<AdressBean> mList = JSON.parseArray(ary.toString(), AdressBean.class);//使用阿里巴巴的JSON对象

                            for (int i = 0; i < mList.size(); i++) {
                                AdressBean adressBean = mList.get(i);
                                try{
                                    // addressName arrives as a JSON object string with province,
                                    // city, area and detail, and is rewritten into a display
                                    // string. optString gives "" for any missing key.
                                    String addressName = adressBean.getAddressName();
                                    JSONObject addr = new JSONObject(addressName);
                                    String province = addr.optString("province");
                                    String city = addr.optString("city");
                                    String area = addr.optString("area");
                                    String detail = addr.optString("detail");
                                    // Example: province "P", city "C", area "A", detail "D" gives
                                    // "PCA D". If province and city are both "C", the duplicate is
                                    // dropped, giving "CA D".
                                    if (!city.equals(province)){
                                        addressName = province+city+area+" "+detail;
                                    }else {
                                        addressName = city+area+" "+detail;
                                    }
                                    adressBean.setProvince(province);
                                    adressBean.setCity(city);
                                    adressBean.setArea(area);
                                    adressBean.setDetail(detail);
                                    adressBean.setAddressName(addressName);
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                                list.add(adressBean);

                            }
                        }
                        // The adapter refresh and empty-state check happen in the handler's case
                        // 0, not here.
                        handler.sendEmptyMessage(0);
                    } else {
                        Toast.makeText(AddressActivity.this, "请求失败！", Toast.LENGTH_LONG)
                                .show();
                        isTF = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    isTF = false;
                }

            }

            @Override
            public void onError(int code, String string) {
                isTF = false;
                if (!isFinishing()) {
                    if (null != proDialog) {
                        proDialog.dismiss();
                    }

                }

            }
        });
    }

    /**
     * 添加完成后的刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies only to request REQUEST_FIX_DATA with a "changed" flag. In address_edit mode the
        // result passes on to the caller; otherwise the list reloads here.
        if (requestCode == REQUEST_FIX_DATA && data != null) {
            isChanged = data.getBooleanExtra("changed", false);
            if (isChanged) {
                isChanged = false;
                if (addressEdit) {
                    setResult(23331);
                    finish();

                } else {
                    getData();
                }

            }
        }
        // A 23331 result for request code 100 is passed back to this screen's caller, but only in
        // address_edit mode.
        if (requestCode == 100&&resultCode == 23331){
            if (addressEdit){
                setResult(23331);

                finish();
            }
        }

    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (!isTF) {
            isTF = true;
            getData();
            // refreshFinish is called right after the fetch starts, so the pull indicator closes
            // before the data arrives; isTF still blocks new fetches until this one ends.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstIn starts false, so this reload runs only once something sets the flag to true.
        if (isFirstIn) {
            isFirstIn = false;
            getData();
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Same full reload as onRefresh, under the same isTF guard.
        if (!isTF) {
            isTF = true;
            getData();
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the back button, so both exits report a deleted selected row the
        // same way.
        if(addressEdit&&isChanged1){
            setResult(23331);
        }
        super.onBackPressed();
    }
}
