// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.sticker.StickerHelpBoxInfo
// (SDK not served): how the selected sticker's frame is drawn: its paint and the delete and
// rotate handles.
package com.ksyun.media.shortvideo.sticker;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class StickerHelpBoxInfo {
    public Bitmap deleteBit;
    public Bitmap rotateBit;
    public Paint helpBoxPaint;
}
