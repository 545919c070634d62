/*
 * Lets the user change their nickname, or store name for merchants, first on the server and then
 * in the IM profile. initView builds the progress dialog and fills the field from MySelfInfo's
 * nickname with the cursor at the end. It also picks the title from the "from" extra or, without
 * one, from the role. Done calls updateNickName when the trimmed text is non-empty. On res_code
 * 200 it writes the name into MySelfInfo, and setNickName then pushes that cached value to
 * TIMFriendshipManager, closing the screen whatever the IM result. The order matters because
 * setNickName reads the name from MySelfInfo, not from the field.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：修改用户名
 */
public class MyUpdateName extends BaseActivity implements View.OnClickListener {
    private Button back;
    private EditText editText;
    private ImageView delete;
    private TextView textUpdate;
    private Dialog proDialog;
    private TextView tvTitle;
    /**
     * Caller tag from the "from" extra; null means the role decides the title.
     */
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_name);
        initView();

    }

    private void initView() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        // Created before any listener is attached, so proDialog is already set when a click
        // reaches updateNickName or its failure callback.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

        back = (Button) findViewById(R.id.update_btn_back);
        editText = (EditText) findViewById(R.id.update_edittext);
        delete = (ImageView) findViewById(R.id.update_delete);
        textUpdate = (TextView) findViewById(R.id.update_textupdate);
        // Looked up through a different R class than the other views, but still searched in this
        // activity's layout.
        tvTitle = (TextView) findViewById(cn.smssdk.gui.R.id.tv_title);
        textUpdate.setOnClickListener(this);
        back.setOnClickListener(this);
        delete.setOnClickListener(this);
        //默认昵称编辑框已有的值上
        editText.setText(MySelfInfo.getInstance().getNickName());
        //设置光标显示在编辑框末尾
        editText.setSelection(editText.getText().length());

        // "merchants" sets the store-name title; "userCenter" and unknown tags leave the layout
        // title.
        if (from != null) {
            switch (from) {
                case "merchants":
                    tvTitle.setText("店铺名称");
                    break;
                case "userCenter":
                    break;
            }
        } else {
            int role = MySelfInfo.getInstance().getRole();
            // With no tag, any role other than 0 shows the store-name title.
            if (role != 0) {
                tvTitle.setText("店铺名称");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_btn_back:
                //退出个人信息页面
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.update_textupdate:
                //点击完成，可以提交个人昵称
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    //实现修改昵称
                    updateNickName();

                } else {
                    // Blank or whitespace-only input shows the prompt and sends nothing.
                    ToastUtils.showShort(this, getString(R.string.str_plese_input_name_g));
                }
                break;
            case R.id.update_delete:
                //清空输入的昵称
                editText.setText("");
                break;
        }

    }

    /**
     * 修改昵称的网络请求
     */
    public void updateNickName() {
        // The dialog is shown before the request, and both callbacks hide it.
        if (proDialog != null) {
            proDialog.show();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        // The name is trimmed again here, so "  abc " is sent as "abc".
        requestParams.addFormDataPart("nickName", editText.getText().toString().trim());
        HttpRequest.put("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/users/nickname",
                requestParams, new StringHttpRequestCallback() {
                    @Override
                    protected void onSuccess(Headers headers, String s) {
                        super.onSuccess(headers, s);
                        try {
                            // Dismissed before parsing, so the dialog closes even when the body is
                            // not valid JSON.
                            if (proDialog != null) {
                                proDialog.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(s);
                            int intCode = jsonObject.getInt("res_code");//status
                            if (intCode == 200) {
                                // Rereads the field rather than reusing the value sent; writing it
                                // back leaves the trimmed form in the field.
                                String nickName = editText.getText().toString().trim();
                                editText.setText(nickName);
                                //设置光标位置
                                editText.setSelection(nickName.length());
                                //实现个人昵称设置
                                MySelfInfo.getInstance().setNickName(nickName);

                                setNickName();
                            } else if (intCode == 72052) {
                                ToastUtils.showShort(MyUpdateName.this, "请联系客服修改商家名称。");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Dismissed without a null check, relying on the dialog built in initView.
                        proDialog.dismiss();
                        Toast.makeText(MyUpdateName.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 修改昵称，实现腾讯IM更新昵称
     */
    public void setNickName() {
        //实时昵称字段
        TIMFriendshipManager.getInstance().setNickName(MySelfInfo.getInstance().getNickName(), new TIMCallBack() {
            // Both outcomes run the same finish and slide-out, so an IM error is not shown and the
            // server and cached name stay changed.
            @Override
            public void onError(int code, String desc) {
                MyUpdateName.this.finish();
                MyUpdateName.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }

            @Override
            public void onSuccess() {
                MyUpdateName.this.finish();
                MyUpdateName.this.overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
    }
}
