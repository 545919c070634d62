/*
 * Countdown that calls the JsonCallback's onSuccess with "yes" when it finishes and does nothing
 * on each tick.
 */
package com.mirerex.zzht.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 倒计时结束后回调 onSuccess
 */
public class JsonTimeCounts extends CountDownTimerUtil {
	private Context context;
	private JsonCallback jsonCallback;

	public JsonTimeCounts(Context context, long millisInFuture, long countDownInterval,
			JsonCallback jsonCallback) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.jsonCallback = jsonCallback;
	}

	@Override
	public void onFinish() {//计时完毕时触发
		// context must be an Activity; if the Activity is finishing, the callback is skipped.
		if(!((Activity)context).isFinishing()) {
			jsonCallback.onSuccess("yes");
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {//计时过程中不做处理

	}
}
