// Stand-in for VerticalBannerView (com.taobao.library, not served): shows one item of its adapter
// at a time and, after start(), rolls the next one up into view every few seconds, round and
// round, until stop(). Two item views are made once and filled in turn.
package com.taobao.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout implements BaseBannerAdapter.OnDataChangedListener {
    /**
     * Both timings are fixed here, and the constructors ignore the attributes they are given,
     * while the library reads the gap and animDuration XML attributes of the view.
     */
    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 500;

    @SuppressWarnings("rawtypes")
    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean mIsStarted;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            rollToNext();
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(true);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(BaseBannerAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter must not be null");
        }
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        mAdapter.setOnDataChangedListener(this);
        setupAdapter();
    }

    @SuppressWarnings("unchecked")
    private void setupAdapter() {
        removeAllViews();
        mPosition = 0;
        if (mAdapter.getCount() == 0) {
            mFirstView = null;
            mSecondView = null;
            return;
        }
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        if (mAdapter.getCount() > 1) {
            mAdapter.setItem(mSecondView, mAdapter.getItem(1));
        }
        addView(mSecondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFirstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The second view waits out of sight until the first roll.
        mSecondView.setVisibility(INVISIBLE);
    }

    /** The position of the item on show. */
    public int getCurrentPosition() {
        return mPosition;
    }

    public void start() {
        if (mAdapter == null) {
            throw new IllegalStateException("set an adapter first");
        }
        if (!mIsStarted) {
            mIsStarted = true;
            postDelayed(mRoll, GAP);
        }
    }

    public void stop() {
        removeCallbacks(mRoll);
        mIsStarted = false;
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    @SuppressWarnings("unchecked")
    private void rollToNext() {
        if (mAdapter == null || mAdapter.getCount() < 2 || mFirstView == null) {
            return;
        }
        final View out = mFirstView;
        final View in = mSecondView;
        final int next = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(in, mAdapter.getItem(next));
        int height = getHeight();
        in.setVisibility(VISIBLE);
        in.setTranslationY(height);
        in.animate().translationY(0).setDuration(ANIM_DURATION).setListener(null).start();
        out.animate().translationY(-height).setDuration(ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.setVisibility(INVISIBLE);
                out.setTranslationY(0);
            }
        }).start();
        bringChildToFront(in);
        mFirstView = in;
        mSecondView = out;
        mPosition = next;
    }

    @Override
    public void onChanged() {
        setupAdapter();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mRoll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsStarted) {
            removeCallbacks(mRoll);
            postDelayed(mRoll, GAP);
        }
    }
}
