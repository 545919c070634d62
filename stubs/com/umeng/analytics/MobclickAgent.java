// Stand-in for UMeng analytics' com.umeng.analytics.MobclickAgent (SDK not served): nothing is
// sent anywhere; events and page resumes/pauses are only counted in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final Map<String, Integer> EVENTS = new HashMap<>();
    private static int resumed;

    public static synchronized void onEvent(Context context, String eventId) {
        Integer n = EVENTS.get(eventId);
        EVENTS.put(eventId, n == null ? 1 : n + 1);
    }

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        if (resumed > 0) {
            resumed--;
        }
    }
}
