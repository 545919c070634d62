// Stand-in for UMeng share's com.umeng.socialize.media.UMImage (SDK not served): keeps the image
// source (url, resource, bitmap or file) the app hands over.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public Object getSource() {
        return source;
    }
}
