/*
 * Wraps a string in a SpannableString with one red foreground span over a range clamped to the
 * text; the three-argument form colors from start to the end.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lorvitro.zhenzhenhaitao.R;

/**
 * 把一段文字中的一部分标成红色（例如 "还差3个名额" 里的数字）。
 */
public class ColorUtil {

    /**
     * 从 start 到末尾标红
     */
    public static SpannableString setRedColor(Context context, String text, int start) {
        return setRedColor(context, text, start, text.length() - start);
    }

    /**
     * 从 start 起 length 个字符标红；超出文字的部分截掉
     */
    public static SpannableString setRedColor(Context context, String text, int start, int length) {
        SpannableString span = new SpannableString(text);
        // Clamping example: for 还差3个名额 (6 chars), start 2 and length 1 give 2..3, coloring 3;
        // start 9 gives from = to = 6, and a negative length gives to = from, so no span is set.
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(from + length, text.length()));
        if (to > from) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.fresh_red)),
                    from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
