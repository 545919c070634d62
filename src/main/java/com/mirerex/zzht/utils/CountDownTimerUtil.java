/*
 * Counts down on the main thread: start stores the deadline and posts a message, and each handled
 * message either ticks and reposts for the next interval, waits out the last partial interval, or
 * finishes. cancel sets a flag and drops pending messages, and the handler checks that flag under
 * the same lock, so no callback runs after cancel returns.
 */
package com.mirerex.zzht.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时：每隔 countDownInterval 毫秒回调 onTick，到时回调 onFinish（在主线程）。
 */
public abstract class CountDownTimerUtil {

    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized final CountDownTimerUtil start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, with no
        // onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerUtil.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // 剩余时间不足一个间隔，直接等到结束
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // Delay example: with interval 1000 and an onTick that takes 1300 ms the delay
                    // is -300, raised to 700, so the late tick is skipped rather than fired twice.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
