// Stand-in for JPush's cn.jpush.android.api.JPushInterface (SDK not served). There is no push
// service: alias and tags are kept in memory and acknowledged (code 0) on the main looper, the
// resume/pause calls are counted, and clearAllNotifications cancels the app's notifications.
// The action/extra names are the intent names MyReceiver listens for.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * onResume and onPause only count calls here, and nothing reads the count, whereas JPush uses
 * these calls for its usage statistics.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static int resumed;

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        if (resumed > 0) {
            resumed--;
        }
    }

    /**
     * JPush clears only the notifications it displayed itself; cancelAll here also removes
     * notifications the app posted on its own.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /**
     * No request goes to a push server, so the callback always gets code 0, where JPush can report
     * failure codes (for example on a timeout); a null alias or null tag set leaves the stored
     * value as it was.
     */
    public static void setAliasAndTags(Context context, final String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        final Set<String> copy = newTags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (copy != null) {
                tags = copy;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, copy);
                }
            });
        }
    }
}
