/*
 * Runs a looping attention animation. The layout pulses to 1.4 times its size and back every 2 s
 * while the image wobbles 10 degrees every 0.2 s, all held in one shared AnimatorSet that
 * stopWantBuySellerAnim ends.
 */
package com.mirerex.zzht.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AnimUtils {

	AnimatorSet animatorSet;

	public AnimUtils() {
		this.animatorSet = new AnimatorSet();
	}

	/**
	 * 开始动画
	 */
	public void startWantBuySellerAnim(LinearLayout linLyout, ImageView ivAnim) {
		ObjectAnimator scaleXanim = ObjectAnimator.ofFloat(linLyout, "scaleX",
				1.0f, 1.4f,1.0f);
		scaleXanim.setDuration(2000);
		// The loop only stops through stopWantBuySellerAnim.
		scaleXanim.setRepeatCount(ValueAnimator.INFINITE);

		ObjectAnimator scaleYanim = ObjectAnimator.ofFloat(linLyout, "scaleY",
				1.0f, 1.4f,1.0f);
		scaleYanim.setDuration(2000);
		scaleYanim.setRepeatCount(ValueAnimator.INFINITE);

		ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(ivAnim,
				"rotation", 0.0f, 10.0f,0.0f);
		rotationAnim.setDuration(200);
		rotationAnim.setRepeatCount(ValueAnimator.INFINITE);

		
		// All three animators start at the same moment, and because the set is a field, the stop
		// method reaches these same animators.
		animatorSet.playTogether(scaleXanim, scaleYanim,rotationAnim);

		animatorSet.start();
	}

	/**
	 * 关闭动画
	 */
	public void stopWantBuySellerAnim() {
		if (animatorSet != null) {
			animatorSet.end();
		}
	}
}
