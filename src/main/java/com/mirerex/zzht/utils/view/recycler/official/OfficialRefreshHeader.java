/*
 * Implements BaseRefreshHeader as a header whose inner container height follows the drag. onMove
 * resizes the container and switches between normal and release states around the measured height.
 * releaseAction either starts refreshing, animating to that height, or collapses the header to
 * zero. refreshComplete marks completion; after 500 ms a handler message calls reSet, which
 * collapses the header and 200 ms later returns the state to normal.
 */
package com.mirerex.zzht.utils.view.recycler.official;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.view.recycler.base.BaseRefreshHeader;

import java.lang.ref.SoftReference;

public class OfficialRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private View mContainer;
    private ImageView mLoadAnimIv;
    private TextView mLoadStateTv;


    private int mMeasureHeight = 0;
    private boolean animIsLoading = false;
    /**
     * Holds delayed reset messages and keeps only a soft reference to the header, so queued
     * messages do not hold it strongly.
     */
    private ViewHandler mHandler = null;

    private static final int RESET_CODE = 0;
    private static final int REFRESH_CODE = 1;
    private int mState;

    public OfficialRefreshHeader(Context context) {
        super(context);
        mHandler = new ViewHandler(this);
        initView(context);
    }

    public OfficialRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHandler = new ViewHandler(this);
        initView(context);
    }


    private void initView(Context context) {
        mContainer = LayoutInflater.from(context).inflate(R.layout.official_recycler_header, this, false);
        if (mContainer != null) {
            mLoadStateTv = (TextView) mContainer.findViewById(R.id.tv_recycler_state);
            mLoadAnimIv = (ImageView) mContainer.findViewById(R.id.iv_recycler_pull_icon);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            setLayoutParams(params);
            setPadding(0, 0, 0, 0);
            // The container starts at zero height, so the header stays hidden until onMove or an
            // animation changes that height.
            addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

            measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // This measured height is both the pull distance that arms a refresh and the height
            // held while refreshing.
            mMeasureHeight = getMeasuredHeight();

            startAnim();

        }
    }

    //开始动画
    private void startAnim() {
        AnimationDrawable animDrawable = (AnimationDrawable) mLoadAnimIv.getBackground();
        if (animDrawable != null) {
            animDrawable.start();
        }
    }

    //停止动画
    private void stopAnim() {
        AnimationDrawable animDrawable = (AnimationDrawable) mLoadAnimIv.getBackground();
        animIsLoading = false;
        if (animDrawable != null)
            animDrawable.stop();
    }

    @Override
    public void setState(int state) {
        // Repeat states are ignored, so entering refreshing starts the scroll animation only once.
        if (state == mState) return;
        switch (state) {
            case STATE_REFRESHING:// 显示进度
                smoothScrollTo(mMeasureHeight);
                break;
            case STATE_COMPLET:
                break;
            default:
        }
        mState = state;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public boolean releaseAction() {
        boolean isRefreshing = false;// 是否正在刷新
        int height = getVisiableHeight();
        if (height == 0) // 不可见
            isRefreshing = false;

        // With a measured height of 120, releasing at 150 while normal or armed starts refreshing
        // and returns true; releasing at 80 collapses to zero and returns false.
        if (height > mMeasureHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isRefreshing = true;
        }
        // 处于刷新状态，将高度设置为 mMeasuredHeight
        if (mState != STATE_REFRESHING) {
            // An already refreshing header keeps its height instead of collapsing.
            smoothScrollTo(0);
        }
        return isRefreshing;
    }

    @Override
    public void onMove(int delta) {
        Log.i("--->>", "onMove: " + delta);
        // Upward deltas apply only while some height is showing, so an upward drag on a hidden
        // header does nothing; heights below zero are clamped in setVisiableHeight.
        if (getVisiableHeight() > 0 || delta > 0) {
            setVisiableHeight(getVisiableHeight() + delta);
            // States below refreshing follow the height: above the measured height arms release,
            // otherwise the state goes back to normal. A refreshing or completed header keeps its
            // state while it is resized.
            if (mState < STATE_REFRESHING) {
                if (getVisiableHeight() > mMeasureHeight) {
                    setState(STATE_RELEASE);
                } else {
                    setState(STATE_NOMAL);
                }
            }
        }
    }

    @Override
    public void reSet() {
        // Recreates the handler if it is missing before posting to it.
        checkNull();
        smoothScrollTo(0);
        Message message = mHandler.obtainMessage();
        message.arg1 = STATE_NOMAL;
        message.what = RESET_CODE;
        // The state resets to normal after 200 ms, partway through the 300 ms collapse, via the
        // RESET_CODE branch of ViewHandler.
        mHandler.sendMessageDelayed(message, 200);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getMeasureHeight() {
        return mMeasureHeight;
    }

    @Override
    public void refreshComplete() {
        checkNull();
        setState(STATE_REFRESH_COMPLETE);
        // Completion shows for 500 ms before REFRESH_CODE triggers reSet.
        mHandler.sendEmptyMessageDelayed(REFRESH_CODE, 500);
    }

    /**
     * 刷新控件高度
     *
     * @param height 高度
     */
    private void setVisiableHeight(int height) {
        if (height < 0)
            height = 0;
        // Writes the height into the container's layout params, which getVisiableHeight reads
        // back.
        ViewGroup.LayoutParams lp = mContainer
                .getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    @Override
    public int getVisiableHeight() {
        return mContainer.getLayoutParams().height;
    }

    /**
     * 回到目标位置
     *
     * @param des 目标位置h
     */
    private void smoothScrollTo(int des) {
        // Animates from the current height to des over 300 ms, writing each frame's value through
        // setVisiableHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisiableHeight(), des);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisiableHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();

    }


    private static class ViewHandler extends Handler {

        private SoftReference<OfficialRefreshHeader> sfs;

        private ViewHandler(OfficialRefreshHeader view) {
            sfs = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference drops the message without effect.
            OfficialRefreshHeader headerLayout = sfs.get();
            if (headerLayout != null) {
                switch (msg.what) {
                    case RESET_CODE: {
                        int code = msg.arg1;
                        headerLayout.setState(code);
                    }
                    break;
                    case REFRESH_CODE: {
                        headerLayout.reSet();
                    }
                    break;
                    default:
                }
                super.handleMessage(msg);
            }
        }
    }

    private void checkNull() {
        if (mHandler == null) {
            mHandler = new ViewHandler(this);
        }
    }
}
