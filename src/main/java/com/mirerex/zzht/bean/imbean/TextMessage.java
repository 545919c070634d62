/*
 * Wraps an IM message whose content is its text elements. It is built either from a received
 * TIMMessage or from a string that becomes a single text element. The joined text of all text
 * elements serves both as the conversation summary and as the bubble's content.
 */
package com.mirerex.zzht.bean.imbean;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 文字消息。
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /** 消息里所有文字元素连起来的文字 */
    public String getText() {
        // Elements of any other type are skipped, and a message with no text element yields an
        // empty string, not null; elements Text "ab", Image, Text "c" give "abc".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }

    @Override
    public String getSummary() {
        return getText();
    }

    /**
     * Intentionally empty: a text message has no file or resource to store.
     */
    @Override
    public void save() {
    }

    @Override
    public View getContentView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(context.getResources().getColor(R.color.im_text_dark));
        // a line to customer service ends with ChatActivity's marker and the seller id: cut as the conversation list does
        String text = getText();
        int marker = text.indexOf("&%&!2%&#~(&=3^#%4#$#2=&^%$$%$#$#_#");
        // If the marker is absent, indexOf returns -1 and the whole text is shown; otherwise
        // everything from the marker on is dropped, so a marker at index 0 leaves an empty bubble.
        tv.setText(marker < 0 ? text : text.substring(0, marker));
        return tv;
    }
}
