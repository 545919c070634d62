// Stand-in for the KSY short-video SDK's com.ksyun.media.shortvideo.sticker.KSYStickerView (SDK
// not served): the layer over the edit preview where stickers are placed. It draws each sticker
// (its image, or its text with its paint) centred, newest on top; the selected (newest) one gets
// the help box with its delete and rotate handles; a tap on the delete handle removes it, a tap
// on another sticker selects that one.
package com.ksyun.media.shortvideo.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class KSYStickerView extends View {

    public interface OnStickerSelected {
        void selected(int index, boolean isText);
    }

    private static final class Sticker {
        final KSYStickerInfo info;
        final StickerHelpBoxInfo helpBox;
        final RectF bounds = new RectF();

        Sticker(KSYStickerInfo info, StickerHelpBoxInfo helpBox) {
            this.info = info;
            this.helpBox = helpBox;
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private int selected = -1;
    private int currentTextColor = Color.WHITE;
    private OnStickerSelected onStickerSelected;

    public KSYStickerView(Context context) {
        super(context);
    }

    public KSYStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSYStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds a sticker and selects it; returns its index. */
    public int addSticker(KSYStickerInfo info, StickerHelpBoxInfo helpBox) {
        stickers.add(new Sticker(info, helpBox));
        select(stickers.size() - 1);
        invalidate();
        return stickers.size() - 1;
    }

    public void removeSticker(int index) {
        if (index >= 0 && index < stickers.size()) {
            stickers.remove(index);
            selected = stickers.isEmpty() ? -1 : Math.min(selected, stickers.size() - 1);
            invalidate();
        }
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setOnStickerSelected(OnStickerSelected listener) {
        onStickerSelected = listener;
    }

    public int getCurrentTextColor() {
        return currentTextColor;
    }

    /** The colour of new text stickers, and of the selected text sticker. */
    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        if (selected >= 0) {
            KSYStickerInfo info = stickers.get(selected).info;
            if (info.textParams != null && info.textParams.textPaint != null) {
                info.textParams.textPaint.setColor(color);
                invalidate();
            }
        }
    }

    private void select(int index) {
        selected = index;
        if (onStickerSelected != null && index >= 0) {
            KSYStickerInfo info = stickers.get(index).info;
            onStickerSelected.selected(index, info.stickerType == KSYStickerInfo.STICKER_TYPE_TEXT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Unlike the SDK's view, where stickers can be dragged, scaled and rotated on the preview,
        // this stub draws every sticker at the centre at its own size, and text as one line on the
        // centre baseline.
        for (int i = 0; i < stickers.size(); i++) {
            Sticker s = stickers.get(i);
            KSYStickerInfo info = s.info;
            if (info.bitmap != null) {
                float w = info.bitmap.getWidth();
                float h = info.bitmap.getHeight();
                s.bounds.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                canvas.drawBitmap(info.bitmap, s.bounds.left, s.bounds.top, null);
            } else if (info.textParams != null && info.textParams.text != null) {
                TextPaint paint = info.textParams.textPaint != null ? info.textParams.textPaint : new TextPaint();
                float w = paint.measureText(info.textParams.text);
                Paint.FontMetrics fm = paint.getFontMetrics();
                s.bounds.set(cx - w / 2, cy + fm.ascent, cx + w / 2, cy + fm.descent);
                canvas.drawText(info.textParams.text, s.bounds.left, cy, paint);
            }
            if (i == selected && s.helpBox != null) {
                if (s.helpBox.helpBoxPaint != null) {
                    canvas.drawRect(s.bounds, s.helpBox.helpBoxPaint);
                }
                if (s.helpBox.deleteBit != null) {
                    canvas.drawBitmap(s.helpBox.deleteBit, s.bounds.left - s.helpBox.deleteBit.getWidth() / 2f,
                            s.bounds.top - s.helpBox.deleteBit.getHeight() / 2f, null);
                }
                if (s.helpBox.rotateBit != null) {
                    canvas.drawBitmap(s.helpBox.rotateBit, s.bounds.right - s.helpBox.rotateBit.getWidth() / 2f,
                            s.bounds.bottom - s.helpBox.rotateBit.getHeight() / 2f, null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return !stickers.isEmpty();
        }
        float x = event.getX();
        float y = event.getY();
        if (selected >= 0) {
            Sticker s = stickers.get(selected);
            if (s.helpBox != null && s.helpBox.deleteBit != null) {
                float r = Math.max(s.helpBox.deleteBit.getWidth(), s.helpBox.deleteBit.getHeight()) / 2f;
                if (Math.abs(x - s.bounds.left) <= r && Math.abs(y - s.bounds.top) <= r) {
                    removeSticker(selected);
                    return true;
                }
            }
        }
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).bounds.contains(x, y)) {
                select(i);
                invalidate();
                return true;
            }
        }
        return false;
    }
}
