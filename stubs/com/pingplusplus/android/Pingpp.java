// Stand-in for the Ping++ Android SDK's com.pingplusplus.android.Pingpp (SDK not served).
// createPayment opens the stand-in PaymentActivity for a result, as the SDK opens its payment
// screen; no money moves, so the payment answers unpaid ("cancel") unless a test's own call to
// setNextResult asked for another answer for the next payment.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 241;

    static final String EXTRA_CHARGE = "com.pingplusplus.android.charge";

    private static String nextResult;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /** For tests: the answer ("success", "fail", "cancel") the next payment gives. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    static synchronized String takeResult() {
        String r = nextResult == null ? "cancel" : nextResult;
        nextResult = null;
        return r;
    }
}
