package com.mirerex.zzht.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 计时器：延时 delay 毫秒后每隔 period 毫秒计一次数，每次在主线程回调 onWork(已计次数)，
 * 计满 maxCount 次回调 onFinished。可暂停、继续、停止和重置。
 */
public class TimeTaskUtil {

    private final long mMaxCount;
    private final long mPeriod;
    private final long mDelay;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnWorkingListener mListener;
    private int mCount;
    private boolean mRunning;
    private boolean mStopped = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mCount++;
            if (mListener != null) {
                mListener.onWork(mCount);
            }
            if (mCount >= mMaxCount) {
                mRunning = false;
                mStopped = true;
                if (mListener != null) {
                    mListener.onFinished();
                }
            } else if (mRunning) {
                mHandler.postDelayed(this, mPeriod);
            }
        }
    };

    public TimeTaskUtil(long maxCount, long period, long delay) {
        mMaxCount = maxCount;
        mPeriod = period;
        mDelay = delay;
    }

    public void setWorkListener(OnWorkingListener listener) {
        mListener = listener;
    }

    /** 从 0 开始计时 */
    public void startTimer() {
        mHandler.removeCallbacks(mTick);
        mCount = 0;
        mRunning = true;
        mStopped = false;
        mHandler.postDelayed(mTick, mDelay + mPeriod);
    }

    /** 暂停，保留已计次数 */
    public void pauseTimer() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** 从暂停处继续 */
    public void continueTimer() {
        if (mStopped || mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTick, mPeriod);
    }

    /** 停止计时 */
    public void stopTimer() {
        mRunning = false;
        mStopped = true;
        mHandler.removeCallbacks(mTick);
    }

    /** 停止并清零 */
    public void realse() {
        stopTimer();
        mCount = 0;
    }

    /** 计时已停止（或还没开始） */
    public boolean taskHasStop() {
        return mStopped;
    }

    public interface OnWorkingListener {
        void onWork(int count);

        void onFinished();
    }
}
