/*
 * Moves the header, content and footer together by an offset of pullDownY + pullUpY applied in
 * onLayout, with headView above the content and footView below it. dispatchTouchEvent turns finger
 * movement into that offset and a state, and release starts a refresh or load. backRunnable steps
 * the offset toward its target in frames posted every FRAME_TIME ms. finish shows the result;
 * RESULT_SHOW_TIME later, hide animates back, and reaching rest in DONE resets the state to INIT.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 下拉刷新、上拉加载的布局。布局里只放一个内容视图（PullableListView、PullableGridView 等
 * 实现了 Pullable 的视图；其它视图按能否继续滚动来判断），头部和底部的状态条由本布局自己加上。
 * <p>
 * 拉过头部（底部）高度后松手开始刷新（加载），回调 OnRefreshListener；调用方拿到结果后用
 * refreshFinish / loadmoreFinish 交回 SUCCEED 或 FAIL，结果显示一秒后收起。
 * refreshFinish 也结束正在进行的加载，调用方在 onLoadMore 里就是这样用的。
 */
public class PullToRefreshLayout extends FrameLayout {

    // 状态
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    /**
     * DONE keeps showing the result until the offset is back to zero; backRunnable then switches
     * to INIT.
     */
    public static final int DONE = 5;
    // 刷新、加载的结果
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    // 手指移动距离与视图移动距离之比，越拉越难拉
    private static final float RADIO = 2f;
    // 结果停留的时间
    private static final long RESULT_SHOW_TIME = 1000;
    private static final long FRAME_TIME = 10;

    private OnRefreshListener mListener;
    protected int state = INIT;
    // 下拉（正）和上拉（负）的距离
    protected float pullDownY;
    protected float pullUpY;
    private float lastY;
    // 释放刷新、释放加载的距离，即头部、底部的高度
    private final int refreshDist;
    private final int loadmoreDist;
    // 多点触控时忽略下一次移动，防止跳动
    private int mEvents;
    // 手指是否按着
    private boolean isTouch;
    // 本次按下后是否还允许拉动
    protected boolean canPull = true;
    private boolean canLoadMore = true;

    private final TextView headView;
    private final TextView footView;
    private View pullableView;

    private final Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshing or loading parks the bar at its full height unless a finger is down.
            // Every other case returns the offset to 0.
            float downTarget = state == REFRESHING && !isTouch ? refreshDist : 0;
            float upTarget = state == LOADING && !isTouch ? -loadmoreDist : 0;
            pullDownY = step(pullDownY, downTarget);
            pullUpY = step(pullUpY, upTarget);
            // A layout is requested each frame because onLayout is what applies the offsets.
            requestLayout();
            // The runnable posts itself again until both values reach their targets. In DONE at
            // rest it switches to INIT, which puts the pull prompts back.
            if (pullDownY == downTarget && pullUpY == upTarget) {
                if (state == DONE && pullDownY == 0 && pullUpY == 0) {
                    changeState(INIT);
                }
            } else {
                postDelayed(this, FRAME_TIME);
            }
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60 dp converted to pixels for this screen. It is also the height given to both bars in
        // initView.
        refreshDist = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        loadmoreDist = refreshDist;
        headView = createStateView();
        footView = createStateView();
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 打开上拉加载（内容视图到底时才拉得动）
     */
    public void setCanLoadMore() {
        canLoadMore = true;
    }

    /**
     * 不用手拉，直接进入刷新状态并回调 onRefresh
     */
    public void autoRefresh() {
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        // A result hide still pending from an earlier finish is dropped so that it does not run
        // during this refresh.
        removeCallbacks(hideRunnable);
        pullUpY = 0;
        changeState(REFRESHING);
        // hide opens the header to refreshDist because the state is already REFRESHING. The
        // callback is posted so that it runs after this call returns, and it is skipped if the
        // refresh has already finished by then.
        hide();
        post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    onStartRefresh();
                }
            }
        });
    }

    /**
     * 结束刷新（正在加载时结束加载）
     *
     * @param refreshResult SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        // Routing to loadmoreFinish lets onLoadMore handlers end a load with refreshFinish. In any
        // state other than REFRESHING or LOADING the call is ignored, so repeated finishes do
        // nothing.
        if (state == LOADING) {
            loadmoreFinish(refreshResult);
            return;
        }
        if (state != REFRESHING) {
            return;
        }
        headView.setText(refreshResult == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
        finish();
    }

    /**
     * 结束加载
     *
     * @param loadResult SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int loadResult) {
        if (state != LOADING) {
            return;
        }
        footView.setText(loadResult == SUCCEED ? R.string.load_succeed : R.string.load_fail);
        finish();
    }

    private void finish() {
        changeState(DONE);
        removeCallbacks(hideRunnable);
        // If a bar is still open, the result text stays for RESULT_SHOW_TIME before hide. If
        // nothing is open, INIT is restored at once.
        if (pullDownY > 0 || pullUpY < 0) {
            postDelayed(hideRunnable, RESULT_SHOW_TIME);
        } else {
            changeState(INIT);
        }
    }

    protected void onStartRefresh() {
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    protected void onStartLoadMore() {
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /**
     * 头部、底部回到应在的位置：刷新（加载）中停在状态条高度，否则收起
     */
    protected void hide() {
        removeCallbacks(backRunnable);
        post(backRunnable);
    }

    private float step(float value, float target) {
        float diff = target - value;
        // Each frame moves a quarter of the remaining gap, but at least refreshDist / 20, so the
        // motion eases out and still ends. With refreshDist 180, going from 180 to 0 takes steps
        // of 45, then 33.75, then 25.3, and so on. Once the gap is at most 9, the value snaps to
        // 0.
        float move = Math.max(Math.abs(diff) / 4, refreshDist / 20f);
        if (Math.abs(diff) <= move) {
            return target;
        }
        return value + Math.signum(diff) * move;
    }

    protected void changeState(int to) {
        // INIT resets both prompts. Every other state changes only the bar for its own direction.
        state = to;
        switch (state) {
            case INIT:
                headView.setText(R.string.pull_to_refresh);
                footView.setText(R.string.pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                headView.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                headView.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                footView.setText(R.string.release_to_load);
                break;
            case LOADING:
                footView.setText(R.string.loading);
                break;
            default:
                // DONE: 保留结果文字
                break;
        }
    }

    private boolean contentCanPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        // A view that is not Pullable counts as at its top when it cannot scroll further up (−1
        // means upward); +1 below checks the bottom the same way.
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                mEvents = 0;
                canPull = true;
                isTouch = true;
                // Stops any return animation, so the finger takes over from the current offset.
                removeCallbacks(backRunnable);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The next MOVE then takes the else branch, which only clears the flag while lastY
                // moves to the new position. The jump between pointers is therefore never applied
                // as a pull.
                mEvents = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEvents == 0 && canPull) {
                    // A 100 px finger move adds 50 px of pull.
                    float dy = (ev.getY() - lastY) / RADIO;
                    // An open pull keeps following the finger, clamped at 0. A new downward pull
                    // starts only when the content is at its top, nothing is pulled up and no load
                    // is running. Both directions are capped at the layout height.
                    if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != LOADING && contentCanPullDown())) {
                        pullDownY = Math.max(0, pullDownY + dy);
                        if (pullDownY > getMeasuredHeight()) {
                            pullDownY = getMeasuredHeight();
                        }
                    } else if (pullUpY < 0 || (dy < 0 && canLoadMore && state != REFRESHING && contentCanPullUp())) {
                        pullUpY = Math.min(0, pullUpY + dy);
                        if (pullUpY < -getMeasuredHeight()) {
                            pullUpY = -getMeasuredHeight();
                        }
                    }
                    requestLayout();
                    // 拉过头部（底部）高度才是松手即刷新（加载），拉回去又变回初始状态
                    if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                        if (pullDownY >= refreshDist) {
                            changeState(RELEASE_TO_REFRESH);
                        } else if (-pullUpY >= loadmoreDist) {
                            changeState(RELEASE_TO_LOAD);
                        } else {
                            changeState(INIT);
                        }
                    }
                } else {
                    mEvents = 0;
                }
                lastY = ev.getY();
                // 正在拉动时不把事件交给内容视图，免得列表跟着滚动或响应点击
                if (pullDownY > 8 || pullUpY < -8) {
                    // Turning the event into a cancel makes the content drop its pending press or
                    // scroll. Offsets within 8 px still pass through as normal touches.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    // The listener is called synchronously, inside this touch event.
                    onStartRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    onStartLoadMore();
                }
                // hide animates to the parked or closed position. When everything is already at
                // rest, nothing is posted.
                if (pullDownY != 0 || pullUpY != 0 || state == REFRESHING || state == LOADING) {
                    hide();
                }
                break;
            default:
                break;
        }
        // Children always get the event, possibly as a cancel, and true is returned, so this
        // layout receives the whole gesture even when no child handles the down.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView runs both after inflation and on attach, which covers layouts built in code.
        // Its guard makes the second call do nothing.
        initView();
    }

    /**
     * 第一个子视图是内容视图，头部加在它前面，底部加在它后面
     */
    private void initView() {
        if (pullableView != null || getChildCount() == 0) {
            return;
        }
        pullableView = getChildAt(0);
        // pullableView is taken before the header is inserted at index 0, because after that
        // insert child 0 is no longer the content.
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, loadmoreDist));
    }

    private TextView createStateView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // Example with no padding, pullDownY 90 and a header 180 px tall: the header spans −90 to
        // 90 and the content starts at 90. A pull up makes the offset negative and brings the
        // footer up from the bottom.
        int offset = getPaddingTop() + (int) (pullDownY + pullUpY);
        int left = getPaddingLeft();
        int width = r - l;
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        int contentBottom = offset + pullableView.getMeasuredHeight();
        // The content keeps the size FrameLayout measured for it; only its position moves.
        pullableView.layout(left, offset, left + pullableView.getMeasuredWidth(), contentBottom);
        footView.layout(0, contentBottom, width, contentBottom + footView.getMeasuredHeight());
    }

    /**
     * 刷新、加载的回调
     */
    public interface OnRefreshListener {
        /**
         * Each callback runs once per started refresh or load. The implementation must later call
         * refreshFinish or loadmoreFinish; nothing else here takes the layout out of REFRESHING or
         * LOADING.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
