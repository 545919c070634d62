// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.sticker.DrawTextParams (SDK
// not served): the text of a text sticker and how it is drawn.
package com.ksyun.media.shortvideo.sticker;

import android.text.TextPaint;

public class DrawTextParams {
    public String text;
    public TextPaint textPaint;
    /** Wrap the text to the sticker's width instead of one line. */
    public boolean autoNewLine;
}
