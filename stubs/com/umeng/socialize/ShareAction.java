// Stand-in for UMeng share's com.umeng.socialize.ShareAction (SDK not served). Sharing goes to a
// platform app; none is on the device unless a test sets a platform account
// (UMShareAPI.setPlatformAccount), so share() reports an error for an absent platform and a
// result for a present one, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private String title;
    private String targetUrl;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    /**
     * The text, title, target URL and media set above are never read here, and only the platform
     * account decides the outcome. The SDK hands that content on to the platform.
     */
    public void share() {
        final SHARE_MEDIA p = platform;
        final UMShareListener l = callback;
        final boolean installed = p != null && UMShareAPI.account(p) != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                l.onStart(p);
                if (installed) {
                    l.onResult(p);
                } else {
                    l.onError(p, new Throwable("platform app not installed: " + p));
                }
            }
        });
    }
}
