/*
 * Formats a count for display, turning values above 10000 into tens of thousands with one
 * truncated decimal and a "w" suffix.
 */
package com.mirerex.zzht.utils.view;

import java.text.DecimalFormat;

public class StringUtil {
    public static String getStrDesc(int ori) {
        String str = String.valueOf(ori);
        if (ori > 10000) {
            // Integer division truncates, so 12345 gives 1 + 2 * 0.1 and prints "1.2w"; 10000
            // itself stays "10000".
            double temp = ori / 10000 + (ori % 10000) / 1000 * 0.1;
            DecimalFormat format = new DecimalFormat("0.0");
            str = format.format(temp) + "w";
        }
        return str;
    }
}
