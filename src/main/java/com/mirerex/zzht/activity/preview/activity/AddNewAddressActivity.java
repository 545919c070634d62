/*
 * Collects a new shipping address (contact name, ID number, postcode, phone, city and street) and
 * posts it as JSON to the shop address API. The city comes from a separate picker screen: tapping
 * the city row starts CityActivity, and any Citybean posted on the event bus is stored here and
 * shown in the city label when the screen resumes. On "accomplish", checkText validates the fields
 * in order, initJson normalises the street text and builds the JSON, and uploadservice sends it
 * behind a progress dialog. A 200 response code finishes the screen with result code 23331.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.AddAdressBean;
import com.mirerex.zzht.bean.Citybean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_back;
    private TextView btn_accomplish, tv_city;
    private EditText et_name, et_identity_card, et_postcode, et_phone, et_detailed_address;
    private Context mContext;
    private RelativeLayout rl_city;
    private Citybean citybean;
    /**
     * Static, so it outlives this instance; onCreate resets it to empty so an earlier pick does
     * not reappear in a new form.
     */
    private static String city;
    private String gidentity_card = "";
    private String name, postcode, detailed_address, phone;

    /**
     * JSON text of the address; null until initJson runs, and uploadservice reads it only after
     * that.
     */
    private String strAdressBean = null;
    private AddAdressBean addAdressBean;

    private Dialog proDialog;

    /**
     * Runs on the main thread whenever a Citybean is posted while this screen is registered. It
     * keeps the bean for initJson and the validity check, and stores "name-district" for onResume
     * to display; the code field is read but not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityEventBus(Citybean bean) {

        citybean = bean;
        String name = bean.getName();
        String code = bean.getCode();
        String dis = bean.getDistrict_name();

        StringBuffer buffer = new StringBuffer();
        buffer.append(name);
        buffer.append("-");
        buffer.append(dis);
        city = buffer.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        city = "";//地址主要字段
        citybean = null;//传递对象
        mContext = this;
        // Registration comes before any city can be picked; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    private void initView() {

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_accomplish = (TextView) findViewById(R.id.btn_accomplish);
        et_name = (EditText) findViewById(R.id.et_name);
        et_identity_card = (EditText) findViewById(R.id.et_identity_card);

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_postcode = (EditText) findViewById(R.id.et_postcode);

        rl_city = (RelativeLayout) findViewById(R.id.rl_city);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_detailed_address = (EditText) findViewById(R.id.et_detailed_address);
    }

    private void initEvent() {
        btn_back.setOnClickListener(this);
        btn_accomplish.setOnClickListener(this);
        rl_city.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.btn_accomplish:
                checkText();

                break;
            case R.id.rl_city:
                Intent intent = new Intent(this, CityActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Prefixes the street with city and district unless the user already typed them. Example:
     * names "AB", dis "CD", street "XY Rd" does not start with "AB", so it becomes "ABCD XY Rd".
     */
    public void initJson() {

        try {

            String names = citybean.getName();
            String dis = citybean.getDistrict_name();
            String qu = names + dis;

            // When the combined city and district text has two characters or fewer, the else
            // branch always runs, whatever the street starts with.
            if (qu.length() > 2 && !detailed_address.startsWith(qu.substring(0, 2))) {
                detailed_address = names + dis + " " + detailed_address;
            } else {

                // split treats dis as a regular expression. Example: street "ABCD市XY" split on
                // "CD" gives ["AB", "市XY"]; since 市 follows, it becomes "ABCD市 XY". When dis does
                // not occur, the street is left as typed.
                String[] shis = detailed_address.split(dis);
                /**
                 * 0：后接“市”，1：后接“区”，-1：其他
                 */
                if (shis.length > 1) {
                    String s = shis[1].substring(0, 1);
                    int index = -1;
                    switch (s) {
                        case "市":
                            index = 0;
                            break;
                        case "区":
                            index = 1;
                            break;
                    }
                    switch (index) {
                        case -1:
                            detailed_address = shis[0] + dis + " " + shis[1];
                            break;
                        case 0:
                            detailed_address = shis[0] + dis + "市" + " " + shis[1].substring(1, shis[1].length());
                            break;
                        case 1:
                            detailed_address = shis[0] + dis + "区" + " " + shis[1].substring(1, shis[1].length());
                            break;
                    }
                }
            }


            JSONObject obj = new JSONObject();
            // The user id must parse as an int; checkText only rejects null, empty and "null".
            obj.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
            obj.put("addressName", detailed_address);
            obj.put("contacts", name);
            obj.put("mobile", phone);
            obj.put("postcode", postcode);
            // Every address saved from this screen is sent as the default.
            obj.put("isDefault", 1);
            obj.put("idno",gidentity_card);
            strAdressBean = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads all fields, then shows the first failing rule as a toast: login, name, phone length,
     * postcode, city picked, street. The upload starts only when all pass.
     */
    private void checkText() {

        name = et_name.getText().toString().trim();
        gidentity_card = et_identity_card.getText().toString().trim();
        postcode = et_postcode.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        detailed_address = et_detailed_address.getText().toString().trim();
        city = tv_city.getText().toString().trim();

        if (MySelfInfo.getInstance().getId() == null || MySelfInfo.getInstance().getId().equals("") || MySelfInfo.getInstance().getId().equals("null")) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        } else {

            if (name.equals("") || name == null) {

                ToastUtils.showShort(mContext, getString(R.string.str_please_be_sure_correct_phone));
            } else if (phone.length() < 7) {
                ToastUtils.showShort(mContext, getString(R.string.str_correct_phone));
            } else if (!isYou(postcode)) {
                ToastUtils.showShort(mContext, getString(R.string.str_correct_zip_code));
            } else if (citybean == null) {
                ToastUtils.showShort(mContext, getString(R.string.str_input_city));
            } else if (detailed_address.length() == 0) {
                ToastUtils.showShort(mContext, getString(R.string.str_detailed_address));
            } else if (name.equals("") || postcode.equals("") || phone.equals("") || detailed_address.equals("") || city.equals("")) {

            } else {

                initJson();

                // Both conditions already held to get here; the dialog is dismissed in onError or
                // by handler2.
                if (isYou(postcode) && phone.length() >= 7) {
                    proDialog = new Dialog(this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    uploadservice();
                }
            }
        }
    }

    /**
     * 上传服务器
     */
    private void uploadservice() {

        RequestParams rparams = new RequestParams();
        // Sends the JSON string as the "address" part, with the login token as a bearer header.
        rparams.applicationJson();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("address", strAdressBean.toString());
        Log.d("sssd", strAdressBean);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/address";

        JsonRes.getInstance(mContext).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject obj = new JSONObject(string);
                    // Only res_code 200 counts as success; any other value shows a generic toast.
                    if (obj.getInt("res_code") == 200) {
                        handler2.sendEmptyMessage(0);
                    } else {
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
                Log.i("sssd", code + "---" + string);
            }
        });
    }

    /**
     * Handles the success message from the network callback: waits one second on the main thread,
     * closes the dialog, sets result 23331 for the calling screen and finishes.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            proDialog.dismiss();

            setResult(23331);

            finish();

        }
    };

    /**
     * 判断是否为单个字母或数字
     */
    public boolean isShen(String s) {
        // matches() needs the whole string to match, so only a single ASCII letter or digit
        // returns true.
        Pattern p = Pattern.compile("[a-zA-Z0-9]");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    //判断邮编
    public boolean isYou(String you) {
        // With matches(), the look-ahead adds nothing and the pattern accepts exactly six digits:
        // "100000" passes, "12345" and "1000000" fail.
        Pattern p = Pattern.compile("[0-9]\\d{5}(?!\\d)");
        Matcher m = p.matcher(you);
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a message with what 0, copies the static city into the label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                tv_city.setText(city);
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the label each time the screen returns, picking up a city set by cityEventBus
        // while the picker was open.
        tv_city.setText(city);
    }
}
