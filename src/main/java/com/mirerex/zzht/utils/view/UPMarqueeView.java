/*
 * Vertical ticker built on ViewFlipper: every three seconds the current row slides up out of view
 * while the next slides in from below, looping through the rows given to setViews.
 */
package com.mirerex.zzht.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动的跑马灯：setViews 放入各行，每隔几秒自下而上换到下一行，循环滚动
 */
public class UPMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming row starts one own height below its place and the outgoing one ends one
        // height above, both over 500 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 换上新的一组行并从第一行开始滚动；一行时不滚动 */
    public void setViews(List<View> views) {
        stopFlipping();
        // Old rows are dropped even when the new list is null or empty, leaving the view blank.
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (View view : views) {
            // A view can have only one parent and addView throws otherwise, so any earlier parent
            // gives it up first.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // A single row is shown still, without flipping.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
