/*
 * Each addFavor call adds its own heart glyph at the bottom centre of this layout and animates it
 * upward over 2.5 seconds, drifting sideways, fading and growing, then removes it. Rapid calls
 * overlap because every call has its own view and animator set. One shared Random picks both the
 * colour and the sideways offset.
 */
package com.tencent.qcloud.suixinbo.views.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞飘心：addFavor 从底部中间放出一颗随机颜色的心，向上飘动、左右摆动并渐隐
 */
public class HeartLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF4081"), Color.parseColor("#FF9800"), Color.parseColor("#8BC34A"),
            Color.parseColor("#03A9F4"), Color.parseColor("#E040FB"), Color.parseColor("#F44336")};
    /**
     * In milliseconds; the set applies this one duration to all five animators.
     */
    private static final long DURATION = 2500;

    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 飘一颗心 */
    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        heart.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // The heart rises 90% of the height, for example 900 px in a 1000 px layout; before
        // layout, when the height is 0, it uses 600 instead.
        float rise = getHeight() > 0 ? getHeight() * 0.9f : 600;
        // nextFloat()-0.5 lies in [-0.5, 0.5), so a width of 1000 gives a sway of -300 to 300, and
        // the fallback of 120 gives -60 to 60.
        float sway = (random.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() * 0.6f : 120);
        ObjectAnimator up = ObjectAnimator.ofFloat(heart, "translationY", 0, -rise);
        // Drifts out to sway and then halfway back, ending at sway/2.
        ObjectAnimator side = ObjectAnimator.ofFloat(heart, "translationX", 0, sway, sway / 2);
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(up, side, fade, scaleX, scaleY);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished hearts from piling up as children.
                removeView(heart);
            }
        });
        set.start();
    }
}
