/*
 * Fragment for the "waiting for an order" state of a buy request. Once the view is built, initData
 * compares the allowed wait time with the request's elapsed time, then starts both a visible
 * countdown and a TimeCounts timer for the remaining milliseconds. While that timer runs it posts
 * periodic MyBuyReqBean(0) events on EventBus, and MyBuyReqBean(1) when time runs out. A separate
 * request fetches the invite coupon amount, and the handler shows it highlighted in the share
 * text.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.giftshare.NewGiftShareActivity;
import com.mirerex.zzht.bean.MyBuyReqBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等待下单
 *
 */
public class Mybuy_WaitOrder extends BaseFragment {
    private View view;
    private TextView textTime, textShare;
    private Button btnShare;
    private CountdownView countDownView;
    /**
     * All three values are milliseconds: the total wait allowed, the time already elapsed from the
     * release bean, and the remainder still to count down.
     */
    private long intWantTime, intNeedTime, intOutTime;
    /**
     * intTime counts timer ticks starting from 1, and intReqTime is how many ticks pass between
     * refresh events.
     */
    private int intTime = 1, intReqTime = 0;
    private TimeCounts mWantTimeCounts;
    private ReleaseSuccessBean releaseBean;
    private String couponMoney = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mybuy__wait_order, container, false);
        // initView ends in initData, which reads releaseBean, so setReleaseBean must have supplied
        // it before the view is created.
        initView();
        getSharePrice();
        return view;
    }

    /**
     * If the view already exists (textTime is set), the countdown is rebuilt at once from the new
     * bean; otherwise initView does it later.
     */
    public void setReleaseBean(ReleaseSuccessBean mReleaseBean) {
        releaseBean = mReleaseBean;
        if (textTime != null) {
            initData();
        }
    }

    private void initView() {
        textTime = (TextView) view.findViewById(R.id.my_buy_release_time_text);
        textShare = (TextView) view.findViewById(R.id.my_buy_release_share_text);
        btnShare = (Button) view.findViewById(R.id.my_buy_release_share);
        countDownView = (CountdownView) view.findViewById(R.id.my_buy_release_time);
        initData();
    }

    private void initData() {
        intReqTime = ZZMainUtils.getReqTime();
        intWantTime = ZZMainUtils.getWantTime();
        intOutTime = releaseBean.getElapseTime();
        // For example, a 600000 ms wait with 120000 ms elapsed leaves 480000 ms, and the text
        // reads "10" minutes.
        intNeedTime = intWantTime - intOutTime;
        textTime.setText(intWantTime / (1000 * 60) + "分钟后若无买手抢单，则叫单取消");
        // When the elapsed time has already reached the wait time, no timer starts, so no finish
        // event is ever posted.
        if (intOutTime < intWantTime) {
            countDownView.start(intNeedTime);
            if (mWantTimeCounts == null) {
                mWantTimeCounts = new TimeCounts(intNeedTime, 1000);
            } else {
                // The old timer is cancelled before it is replaced, so two timers never tick and
                // post events at once.
                mWantTimeCounts.cancel();
                mWantTimeCounts = null;
                mWantTimeCounts = new TimeCounts(intNeedTime, 1000);
            }
            mWantTimeCounts.start();
        }
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (releaseBean != null) {
                    // The report is sent only when a bean exists, but the share screen opens
                    // either way.
                    JsonRes.getInstance(getActivity()).onUserWantBuy(releaseBean.getId(), 130, 13020);
                }
                Intent intent = new Intent(getActivity(), NewGiftShareActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void getCancelTime() {
        if (mWantTimeCounts != null) {
            mWantTimeCounts.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWantTimeCounts != null) {
            mWantTimeCounts.cancel();
        }
    }

    private void getSharePrice() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The request carries the user id in the query and the token as a Bearer header.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/invite/code?userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // couponMoney changes only when res_code is 200, and the text update is passed
                    // through the handler rather than done inside the callback.
                    if (jsonObject.getInt("res_code") == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("datas");
                        couponMoney = jsonObject1.optString("coupon_money");
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * 自定义倒计时提示信息内部类
     */
    class TimeCounts extends CountDownTimerUtil {


        TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //非销毁状态才处理
            if (getActivity() != null && !getActivity().isFinishing()) {
                EventBus.getDefault().post(new MyBuyReqBean(1));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With a 1000 ms interval and intReqTime 5, intTime reaches 5, 10, 15…, so a refresh
            // is posted every 5 seconds. A value of 0 turns this off and also avoids a modulo by
            // zero.
            intTime++;
            if (intReqTime != 0 && intTime % intReqTime == 0) {
                EventBus.getDefault().post(new MyBuyReqBean(0));
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //非销毁状态才处理
                    if (getActivity() == null) {
                        break;
                    }
                    String strShare = getActivity().getString(R.string.str_my_share_price) + couponMoney + getActivity().getString(R.string.str_yuan);
                    SpannableString spanString = new SpannableString(strShare);
                    ForegroundColorSpan span = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.tabhost_text_color));
                    // The span runs from couponMoney.length()+1 characters before the end to one
                    // character before the end. With "20" it colours "20" only when the trailing
                    // str_yuan text is a single character.
                    spanString.setSpan(span, strShare.length() - (couponMoney.length() + 1), strShare.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textShare.setText(spanString);
                    break;
            }
        }
    };
}
