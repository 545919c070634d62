// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.sticker.KSYStickerInfo (SDK
// not served): one sticker (an image, or a text when stickerType is 2) and when it shows.
package com.ksyun.media.shortvideo.sticker;

import android.graphics.Bitmap;

public class KSYStickerInfo {
    public static final int STICKER_TYPE_IMAGE = 1;
    public static final int STICKER_TYPE_TEXT = 2;

    public Bitmap bitmap;
    public DrawTextParams textParams;
    /** Milliseconds into the video. */
    public long startTime;
    public long duration;
    public int stickerType;
}
