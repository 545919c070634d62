/*
 * Runs the contact-customer-service screen: phone numbers, email, chat, and copying a QQ group
 * number or WeChat account. onCreate binds the click listeners and then initData requests the
 * service list. The first entry in that list replaces the foreign phone pair and the second
 * replaces the domestic pair; until the reply arrives, or if it fails, the built-in defaults are
 * used. The chat row opens ChatActivity with a randomly chosen agent from the IM data cached in
 * MySelfInfo. Phone rows open a confirmation dialog that calls or dials. The email row is guarded
 * by isClick, which onResume clears.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.CustomerServiceBean;
import com.mirerex.zzht.bean.imbean.IMListNewBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：联系客服界面
 */
public class ServicePhone extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows: domestic phone, foreign phone, email and chat.
     */
    private LinearLayout service_phone, foreign_service_phone, service_email, linIm;
    private Intent intent;
    private ImageView service_phone_back;
    private Dialog phoneDialog;
    /**
     * Set when the email intent is launched, so repeated taps open at most one mail screen until
     * onResume clears it.
     */
    private boolean isClick = false;
    private Context mContext;
    /**
     * Service account id read from preferences. A user with this id is kept from opening a chat
     * with it.
     */
    private String mCacheId;
    /**
     * Each phone has a shown form and a dialled form. initData may replace both from the server,
     * on the UI thread.
     */
    private String strPhone = "400-1234567";
    private String strShowPhone = "400-1234567";
    private String strforeignPhone = "00861012345678";
    private String strShowforeignPhone = "400-1234567";
    private List<CustomerServiceBean> custList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_phone);
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        // Falls back to the fixed default id when nothing is stored under "service_id".
        mCacheId = ZZSharePreferencesUtils.getStringSPMsg(ServicePhone.this, "service_id", "12073");
        String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/customer?type=0";
        RequestParams requestParams = new RequestParams();
        JsonRes.getServiceData(requestParams, url, new JsonCallback() {

            @Override
            public void onSuccess(String result) {
                // The whole result is parsed as an array, and custList is replaced. A null parse
                // result makes the runnable below change nothing.
                custList = JSON.parseArray(result, CustomerServiceBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (custList != null && custList.size() > 0) {
                            CustomerServiceBean customerServiceBean = custList.get(0);
                            strShowforeignPhone = customerServiceBean.getServiceShowPhone();
                            strforeignPhone = customerServiceBean.getServicePhone();
                            // With a one-entry list, only the foreign pair is updated and the
                            // domestic pair keeps its defaults.
                            if (custList.size() > 1) {
                                CustomerServiceBean temp = custList.get(1);
                                strShowPhone = temp.getServiceShowPhone();
                                strPhone = temp.getServicePhone();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void initView() {
        linIm = (LinearLayout) findViewById(R.id.service_im);
        service_phone_back = (ImageView) findViewById(R.id.service_phone_back);
        service_phone = (LinearLayout) findViewById(R.id.service_phone);
        foreign_service_phone = (LinearLayout) findViewById(R.id.foreign_service_phone);
        service_email = (LinearLayout) findViewById(R.id.service_email);
        findViewById(R.id.tv_copy_qq_group).setOnClickListener(this);
        findViewById(R.id.tv_copy_wx).setOnClickListener(this);
        service_phone_back.setOnClickListener(this);
        service_phone.setOnClickListener(this);
        foreign_service_phone.setOnClickListener(this);
        service_email.setOnClickListener(this);
        linIm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_phone_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.service_im://进入聊天
                // Stops the user from chatting with the service account when their own id is that
                // account.
                if (MySelfInfo.getInstance().getId().equals(mCacheId)) {
                    ToastUtils.showShort(ServicePhone.this, "您不能和自己私聊");
                } else {
                    IMListNewBean mIMListNewBean = MySelfInfo.getInstance().mIMListNewBean;
                    if (mIMListNewBean != null && mIMListNewBean.getCustomerService() != null &&
                            mIMListNewBean.getCustomerService().size() != 0) {

                        Intent intent = new Intent(ServicePhone.this, ChatActivity.class);
                        // Indexing with ranDom - 1 assumes setRandom returns a value from 1 to
                        // size. For example, with 3 agents a value of 2 picks index 1. All three
                        // extras come from that same agent.
                        int ranDom = JsonRes.setRandom(mIMListNewBean.getCustomerService().size());
                        //获取聊天对象id
                        intent.putExtra("identify", mIMListNewBean.getCustomerService().get(ranDom - 1).getUserId() + "");
                        intent.putExtra("leftImg", mIMListNewBean.getCustomerService().get(ranDom - 1).getServiceImgUrl());
                        intent.putExtra("nickname", mIMListNewBean.getCustomerService().get(ranDom - 1).getServiceName());

                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(ServicePhone.this, getString(R.string.str_is_customer_service));
                    }
                }
                break;
            case R.id.service_phone://拨号
                servicePhoneDialog(strShowPhone, strPhone);
                break;
            case R.id.foreign_service_phone://拨号
                servicePhoneDialog(strShowforeignPhone, strforeignPhone);
                break;
            case R.id.service_email://邮件

                // If no mail app takes the intent, the exception is swallowed and the flag stays
                // set until the next onResume.
                if (!isClick) {
                    isClick = true;
                    serviceemail();
                }

                break;
            case R.id.tv_copy_qq_group://复制QQ群号
                // The clipboard is cleared before the new text is put on it.
                ToolFunUtil.clearClipBoard(mContext);
                ToolFunUtil.clipBoard(mContext, "100200300");
                ToastUtils.showShort(mContext, "复制成功,请打开QQ添加吧");
                break;
            case R.id.tv_copy_wx://复制微信号
                ToolFunUtil.clearClipBoard(mContext);
                ToolFunUtil.clipBoard(mContext, "service_account01");
                ToastUtils.showShort(mContext, "复制成功,请打开微信添加吧");
                break;
        }
    }

    private void serviceemail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:service@shop.example"));
            // Subject and body are left empty; only the recipient is filled in.
            data.putExtra(Intent.EXTRA_SUBJECT, "");
            data.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(data);
        } catch (Exception e) {
            // 没有可处理邮件的应用时忽略，防止崩溃
        }
    }

    /**
     * Builds a new dialog on each tap and keeps the latest one in phoneDialog. showPhone is only
     * displayed, and phone is the number actually called.
     */
    private void servicePhoneDialog(String showPhone, final String phone) {
        phoneDialog = new Dialog(ServicePhone.this, R.style.floag_dialog);
        phoneDialog.setContentView(R.layout.service_phone_layout);
        phoneDialog.show();
        TextView service_phone_tv_back = (TextView) phoneDialog.findViewById(R.id.service_phone_tv_back);
        TextView service_phone_qx = (TextView) phoneDialog.findViewById(R.id.service_phone_qx);
        TextView service_phone_hj = (TextView) phoneDialog.findViewById(R.id.service_phone_hj);
        TextView textDialogPhone = (TextView) phoneDialog.findViewById(R.id.service_phone_tv_phone);
        textDialogPhone.setText(showPhone);
        // The back and cancel views both just close the dialog.
        service_phone_tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });
        service_phone_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });
        service_phone_hj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL places the call directly, without opening the dialer. It needs the
                // call-phone permission at runtime; without it, the dialer is opened instead.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    // Falls back to ACTION_DIAL, which opens the dialer with the number filled in
                    // and needs no permission.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                phoneDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the mail app re-enables the email row.
        if (isClick) {
            isClick = false;
        }
    }
}
