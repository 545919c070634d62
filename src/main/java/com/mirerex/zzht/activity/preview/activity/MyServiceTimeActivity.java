/*
 * Lets a seller edit customer-service hours held as two HH:mm text fields. The "time" extra,
 * written as start-end, seeds both fields. Tapping a field opens a time picker that writes a
 * zero-padded HH:mm back into that field. Confirm splits both fields on ':' and POSTs hours and
 * minutes as separate integer form fields through JsonRes. A 200 reply returns start-end under
 * "time" with RESULT_OK and closes the screen.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.ServiceTimeBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.MyTimePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceTimeActivity extends BaseActivity implements JsonCallback, OnDateSetListener {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    private ServiceTimeBean mServiceTimeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_time);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            String time = getIntent().getStringExtra("time");
            if (time != null) {
                // Applied only when there are exactly two parts. For example, "09:00-18:00" gives
                // "09:00" and "18:00"; any other shape leaves the layout's default text in place.
                String[] split = time.split("-");
                if (split.length == 2) {
                    tvStartTime.setText(split[0]);
                    tvEndTime.setText(split[1]);
                }
            }
        }
    }

    /**
     * 发送修改客服时间的网络请求
     */
    private void setServiceTime() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String[] startTimes= startTime.split(":");
        String[] endTimes = endTime.split(":");
        // If either field has no ':', the method returns silently and sends no request.
        if(startTimes.length<2||endTimes.length<2   ){
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Leading zeros are dropped by the parse, so "09" is sent as 9.
        requestParams.addFormDataPart("startHour", Integer.valueOf(startTimes[0]).intValue());
        requestParams.addFormDataPart("startMinute", Integer.valueOf(startTimes[1]).intValue());
        requestParams.addFormDataPart("endHour", Integer.valueOf(endTimes[0]).intValue());
        requestParams.addFormDataPart("endMinute",Integer.valueOf(endTimes[1]).intValue());
        requestParams.addFormDataPart("sellerId", MySelfInfo.getInstance().getId());
        // The seller id is appended to the URL and also sent as sellerId.
        String url = ZzhtConstants.SERVICE_TIME + MySelfInfo.getInstance().getId();
        onShowProdialog();
        JsonRes.getInstance(this).postServiceRes(requestParams, url, this);
    }

    @OnClick({R.id.setting_back, R.id.tv_confirm, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.tv_confirm:
                setServiceTime();
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Both time fields share one picker; the tapped view is passed on so the result
                // goes back into the right field.
                showTimePickerDialog(this, (TextView) view);
                break;
        }
    }

    @Override
    public void onSuccess(String response) {
        onDismisProDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("res_code") == 200) {
                ToastUtils.showShort(this, "设置成功");
                setResult(Activity.RESULT_OK, getIntent().putExtra("time", tvStartTime.getText() + "-" + tvEndTime.getText()));
                finish();
            } else {
                ToastUtils.showShort(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int code, String message) {
        onDismisProDialog();
        ToastUtils.showShort(this);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
    }

    //弹出时间选择框，选择结果写回传入的文本框
    public void showTimePickerDialog(Activity activity, final TextView tv) {
        // The picker starts from the field's current text, so the field must already hold
        // hour:minute. For example, "09:30" opens at hour 9, minute 30.
        String[] split = tv.getText().toString().split(":");
        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(activity, R.style.Time_Dialog, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Single digits are padded with a zero, so 9 and 5 become "09:05" while 14 and 30
                // stay "14:30". This keeps the format that setServiceTime and the returned
                // start-end string rely on.
                tv.setText(new StringBuilder()
                        .append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay).append(":")
                        .append(minute < 10 ? "0" + minute : minute).toString());
            }
        }, Integer.valueOf(split[0]).intValue(), Integer.valueOf(split[1]).intValue(), true);
        timePickerDialog.show();
    }

}
