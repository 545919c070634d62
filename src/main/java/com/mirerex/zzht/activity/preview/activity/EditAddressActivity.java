/*
 * Lets a signed-in user edit a saved shipping address and send it to the shop server. The address
 * arrives as a serialized AdressBean extra and fills the form. A city picker reports its choice
 * back through EventBus into the static city field, which onResume puts on screen. Pressing done
 * runs checkText; initJson then builds the JSON body, updateAddress posts it, and a 200 res_code
 * leads to setDefaultAddress. That call's success reaches FinishHandler, which closes the progress
 * dialog, returns result 100 with changed=true and finishes the activity.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.mirerex.zzht.bean.AdressBean;
import com.mirerex.zzht.bean.Citybean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Static, so it is shared by every instance and outlives the activity. initData, cityEventBus
     * and checkText all write it, and onResume copies it into tv_city.
     */
    private static String city;
    private ImageView btn_back;
    private EditText et_name, et_identity_card, et_phone, et_postcode, et_detailed_address;
    private TextView btn_accomplish, tv_city;
    private int address_id, is_default, user_id;
    private RelativeLayout rl_city;
    /**
     * Stays null until the city picker posts a choice. initJson and checkText use null to mean the
     * city is still the one parsed from the saved address.
     */
    private Citybean citybean;
    /**
     * JSON text built by initJson and sent as the request body by updateAddress, so initJson must
     * run first.
     */
    private String name, gidentity_card, postcode, phone, detailed_address, strAdressBean;
    private Dialog proDialog;
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, here the
     * main thread that creates the activity.
     */
    private FinishHandler handler2 = new FinishHandler(this);

    /**
     * Runs on the main thread for each Citybean posted to the default bus. It keeps the bean for
     * initJson and stores "name-district" in city for onResume to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityEventBus(Citybean bean) {
        citybean = bean;
        String name = bean.getName();
        bean.getCode();
        String dis = bean.getDistrict_name();
        StringBuffer buffer = new StringBuffer();
        buffer.append(name).append("-").append(dis);
        city = buffer.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        mContext = this;
        // Registered before the views exist, so an event arriving early only sets fields. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // initVire has to run before initData, because initData writes into the views it looks up.
        initVire();
        initEvent();
        initData();

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            AdressBean bean = (AdressBean) intent.getSerializableExtra("addr_data");
            address_id = bean.getAddress_id();
            phone = bean.getMobile();
            postcode = bean.getPostcode();
            String contactName = bean.getContacts();
            String addressName = bean.getAddressName();
            is_default = bean.getIsDefault();
            user_id = bean.getUserId();
            gidentity_card = bean.getIdno();
            //格式：城市 详细地址
            String[] addreArray = addressName.split(" ", 2);
            // With no space in the stored address, both fields keep their current text and city
            // keeps whatever value it already held.
            if (addreArray.length > 1){
                city = addreArray[0];
                tv_city.setText(addreArray[0]);
                et_detailed_address.setText(addreArray[1]);
            }
            et_name.setText(contactName);
            et_identity_card.setText(gidentity_card);
            et_phone.setText(phone);
            et_postcode.setText(postcode);

        } else {
            ToastUtils.showShort(mContext, "数据错误..");
            finish();
        }
    }

    private void initVire() {

        TextView tvTitle = (TextView) findViewById(R.id.tv_my);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_accomplish = (TextView) findViewById(R.id.btn_accomplish);
        et_name = (EditText) findViewById(R.id.et_name);
        et_identity_card = (EditText) findViewById(R.id.et_identity_card);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_postcode = (EditText) findViewById(R.id.et_postcode);
        rl_city = (RelativeLayout) findViewById(R.id.rl_city);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_detailed_address = (EditText) findViewById(R.id.et_detailed_address);
        tvTitle.setText("编辑地址");
    }

    private void initEvent() {
        btn_back.setOnClickListener(this);
        btn_accomplish.setOnClickListener(this);
        rl_city.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回

                finish();
                // The enter animation of 0 means none. Only the slide-out of this screen plays.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.btn_accomplish://完成
                checkText();
                break;
            case R.id.rl_city://城市
                // The picked city comes back through cityEventBus, not an activity result, so
                // startActivity is enough here.
                Intent intent = new Intent(this, CityActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void checkText() {
        name = et_name.getText().toString().trim();
        gidentity_card = et_identity_card.getText().toString().trim();
        postcode = et_postcode.getText().toString().trim();//邮编
        phone = et_phone.getText().toString().trim();
        detailed_address = et_detailed_address.getText().toString().trim();//详细地址
        city = tv_city.getText().toString().trim();
        // A null, empty or literal "null" id counts as logged out, and nothing is validated or
        // sent.
        if (MySelfInfo.getInstance().getId() != null && !MySelfInfo.getInstance().getId().equals("") && !MySelfInfo.getInstance().getId().equals("null")) {
            if (name.equals("") || name == null) {//姓名
                ToastUtils.showShort(mContext, getString(R.string.str_please_be_sure_correct_phone));
            } else if (phone.length() < 7) {//电话
                ToastUtils.showShort(mContext, getString(R.string.str_correct_phone));
            } else if (!isYou(postcode)) {//邮编
                ToastUtils.showShort(mContext, getString(R.string.str_correct_zip_code));
            } else if (citybean == null && TextUtils.isEmpty(tv_city.getText())) {
                ToastUtils.showShort(mContext, getString(R.string.str_input_city));
            } else if (detailed_address.length() == 0) {
                ToastUtils.showShort(mContext, getString(R.string.str_detailed_address));
            } else if (!name.equals("") && !postcode.equals("") && !phone.equals("") && !detailed_address.equals("")
                    && !city.equals("")) {
                initJson();
                if(isYou(postcode) && phone.length() >= 7){
                    // The dialog is shown before the request so the error callback or
                    // FinishHandler can dismiss it.
                    proDialog = new Dialog(this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    updateAddress();
                }
            }
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * matches() requires the whole string to fit, so the input must be exactly six digits.
     * "200040" passes, while "20004" and "2000401" fail.
     */
    public boolean isYou(String you) {
        Pattern p = Pattern.compile("[0-9]\\d{5}(?!\\d)");
        Matcher m = p.matcher(you);
        return m.matches();
    }

    public void initJson() {
        try {
            if (citybean != null) {

                String names = citybean.getName();//上海
                String dis = citybean.getDistrict_name();//市辖区
                String detailName = names + dis;
                // The picked city and district are prefixed unless the typed address already
                // starts with the same two characters. For example, names "上海" and dis "静安" give
                // "上海静安". Typed "南京路" starts with "南京", not "上海", so it becomes "上海静安 南京路".
                if (detailed_address.length() < 2 || !detailName.substring(0, 2).equals(detailed_address.substring(0, 2))) {

                    detailed_address = detailName + " " + detailed_address;
                } else {
                    // String.split treats dis as a regular expression. For typed "上海静安区南京路" with
                    // dis "静安", the parts are "上海" and "区南京路". The leading "区" is kept with the
                    // district, giving "上海静安区 南京路".
                    String[] shis = detailed_address.split(dis);
                    if (shis.length > 1) {
                        switch (shis[1].substring(0, 1)) {
                            case "市":
                                detailed_address = shis[0] + dis + "市" + " " + shis[1].substring(1, shis[1].length());
                                break;
                            case "区":
                                detailed_address = shis[0] + dis + "区" + " " + shis[1].substring(1, shis[1].length());
                                break;
                            default:
                                detailed_address = shis[0] + dis + " " + shis[1];
                                break;
                        }
                    }
                }

            } else {
                // With no picked city, city holds the label text read in checkText, so the saved
                // form is "city detail" with one space.
                String tempStr = et_detailed_address.getText().toString().trim();
                detailed_address = city + " " + tempStr;// 上海 南京路
            }

            JSONObject obj = new JSONObject();
            // checkText has already ruled out null, empty and "null" ids, but parseInt also needs
            // the id to be numeric.
            obj.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
            obj.put("addressName", detailed_address);//完整的地址 上海市 静安区 南京路
            obj.put("address_id", address_id);
            obj.put("contacts", name);
            obj.put("mobile", phone);
            obj.put("postcode", postcode);
            obj.put("isDefault", is_default);
            obj.put("idno", gidentity_card);

            strAdressBean = obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设为默认地址
    private void setDefaultAddress(int address_id) {
        // This runs after every successful update, whatever is_default holds. The address id goes
        // in the path and the user id in the query, and both are also sent as form parts.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("addrId",address_id);
        rparams.addFormDataPart("userId",MySelfInfo.getInstance().getId());
        String url = "https://"+ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/address/default/" + address_id + "?userId=" + MySelfInfo.getInstance().getId();

        JsonRes.getInstance(mContext).putServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Message 0 hands off to FinishHandler on the main thread, which closes the
                // screen.
                handler2.sendEmptyMessage(0);
            }
            @Override
            public void onError(int code, String string) {

            }
        });

    }


    public void updateAddress() {
        RequestParams rparams = new RequestParams();
        rparams.applicationJson();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The whole address JSON goes in one "address" part of a request marked as
        // application/json.
        rparams.addFormDataPart("address", strAdressBean.toString());
        Log.d("sssd", strAdressBean);
        String url = "https://"+ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/address";
        JsonRes.getInstance(mContext).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject json = new JSONObject(string);
                    int code = json.getInt("res_code");
                    // Only a res_code of 200 in the response body moves on to the default-address
                    // call. Any other code shows a short toast.
                    if (code == 200) {
                        setDefaultAddress(address_id);
                    } else {
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(int code, String string) {
                // A transport failure closes the progress dialog and leaves the form open for
                // another try.
                proDialog.dismiss();
                Log.i("sssd",code+"---"+string);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending finish message so FinishHandler cannot act on a destroyed activity.
        handler2.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return from the city picker, so the label always shows
        // the static city value.
        tv_city.setText(city);
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a closed screen in memory.
     */
    static class FinishHandler extends Handler {
        WeakReference<EditAddressActivity> activityRef = null;

        public FinishHandler(EditAddressActivity activity) {
            activityRef = new WeakReference<EditAddressActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the activity has been collected or is already finishing, the message is ignored.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }

            try {
                // Pauses the handler's thread, which is the main thread here, for one second
                // before the dialog closes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activityRef.get().proDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("changed",true);
            // The caller can read result code 100 and the "changed" extra to know the address was
            // saved.
            activityRef.get().setResult(100,intent);
            activityRef.get().finish();
            super.handleMessage(msg);
        }

    }
}
