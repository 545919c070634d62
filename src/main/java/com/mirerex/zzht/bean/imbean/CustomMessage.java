/*
 * Builds and reads custom IM messages whose payload is UTF-8 JSON text. For a received TIMMessage,
 * the constructor finds the first custom element, parse fills msgType and data, and typeOf maps
 * msgType to a Type. A locally built message instead takes its Type from the caller and stores the
 * given content as a single custom element. getSummary, isSystem and getContentView branch on type
 * and, for card types, on msgType as well, turning data into the matching card bean and view.
 */
package com.mirerex.zzht.bean.imbean;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.QavsdkApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.imutils.ChatSysWarningView;
import com.mirerex.zzht.utils.imutils.IMCopyGoodsCustomView;
import com.mirerex.zzht.utils.imutils.IMCustWantBuyView;
import com.mirerex.zzht.utils.imutils.IMCustomGoodsView;
import com.mirerex.zzht.utils.imutils.IMCustomOrderView;
import com.mirerex.zzht.utils.imutils.IMCustomUserView;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息。消息内容是一段 JSON：{"MsgType": "..", "data": {..}}，MsgType 决定它是哪一种：
 * 21 用户名片、22 订单、23 商品、25 我要买（这四种都按 GOODS 发送，内容是 MySelfInfo 里备好的卡片数据），
 * 24 自动消息（AUTOMATIC）、26 剪贴板里的商品分享（COPY_GOODS_INFO）、27 注意事项提示（SYS_WARNING，
 * data.newsStr 为提示文字）；"typing" 为对方正在输入（TYPING，只在线发送，不显示）。其它为 INVALID。
 */
public class CustomMessage extends Message {

    public enum Type {
        TYPING,
        GOODS,
        AUTOMATIC,
        COPY_GOODS_INFO,
        SYS_WARNING,
        INVALID,
    }

    static final String MSG_TYPE_TYPING = "typing";

    private Type type;
    /**
     * msgType is kept non-null: it starts as "" and parse resets it to "" on a missing key or a
     * parse failure. This matters because typeOf and the switches below switch on it, and
     * switching on a null String throws NullPointerException.
     */
    private String msgType = ""; // 内容里的 MsgType
    private JSONObject data; // 内容里的 data，没有时为 null

    public CustomMessage(TIMMessage message) {
        this.message = message;
        String text = "";
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                // Only the first custom element is used. A message with no custom element leaves
                // text as "", which yields no MsgType and so ends up INVALID.
                text = new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
                break;
            }
        }
        parse(text);
        // Here type follows the content; in the Type constructors it follows the argument instead.
        type = typeOf(msgType);
    }

    public CustomMessage(Type type) {
        this(type, null);
    }

    public CustomMessage(Type type, String content) {
        this.type = type;
        if (type == Type.TYPING) {
            // For TYPING the caller's content is replaced, so the payload is always the typing
            // JSON and would map back to TYPING through the TIMMessage constructor.
            content = "{\"MsgType\":\"" + MSG_TYPE_TYPING + "\"}";
        }
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // A null content is stored as an empty byte array, and parse(null) leaves msgType "" and
        // data null. For example, CustomMessage(Type.AUTOMATIC) keeps type AUTOMATIC but carries
        // no JSON.
        elem.setData(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
        parse(content);
    }

    private void parse(String content) {
        // Whether the parser returns null or throws on empty or malformed text, msgType ends as ""
        // and data as null, so a bad payload never stops construction.
        try {
            JSONObject obj = JSON.parseObject(content);
            if (obj != null) {
                msgType = obj.getString("MsgType") == null ? "" : obj.getString("MsgType");
                data = obj.getJSONObject("data");
            }
        } catch (RuntimeException e) {
            msgType = "";
            data = null;
        }
    }

    /**
     * Maps the payload code to a Type. The four card codes share GOODS, so getSummary and
     * getContentView look at msgType again to tell them apart.
     */
    private static Type typeOf(String msgType) {
        switch (msgType) {
            case MSG_TYPE_TYPING:
                return Type.TYPING;
            case "21":
            case "22":
            case "23":
            case "25":
                return Type.GOODS;
            case "24":
                return Type.AUTOMATIC;
            case "26":
                return Type.COPY_GOODS_INFO;
            case "27":
                return Type.SYS_WARNING;
            default:
                return Type.INVALID;
        }
    }

    public Type getType() {
        return type;
    }

    /** 注意事项提示的文字 */
    private String getNewsStr() {
        // Returns "" instead of null when data or its newsStr key is missing, so the summary and
        // the warning view never receive null.
        return data == null || data.getString("newsStr") == null ? "" : data.getString("newsStr");
    }

    @Override
    public boolean isSystem() {
        // TYPING, GOODS and INVALID are not system messages, so they are laid out as normal
        // messages if they reach the list.
        return type == Type.SYS_WARNING || type == Type.AUTOMATIC;
    }

    @Override
    public String getSummary() {
        Context context = QavsdkApplication.getContext();
        switch (type) {
            // A GOODS message with msgType 23, or anything unlisted such as the "" of a
            // content-less message, gets the generic goods summary.
            case GOODS:
                switch (msgType) {
                    case "21":
                        return context.getString(R.string.im_summary_user);
                    case "22":
                        return context.getString(R.string.im_summary_order);
                    case "25":
                        return context.getString(R.string.im_summary_want_buy);
                    default:
                        return context.getString(R.string.im_summary_goods);
                }
            case COPY_GOODS_INFO:
                return context.getString(R.string.im_summary_goods);
            case AUTOMATIC:
                return context.getString(R.string.im_auto_msg);
            case SYS_WARNING:
                return getNewsStr();
            default:
                return "";
        }
    }

    /**
     * Saving a custom message does nothing.
     */
    @Override
    public void save() {
    }

    @Override
    public View getContentView(Context context) {
        if (type == Type.SYS_WARNING) {
            return new ChatSysWarningView(context, getNewsStr(), 0, R.layout.im_sys_warning);
        }
        if (type == Type.AUTOMATIC) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(context.getResources().getColor(R.color.im_text_grey));
            tv.setGravity(Gravity.CENTER);
            tv.setText(R.string.im_auto_msg);
            return tv;
        }
        // Card views need data. When data is missing, when the type is TYPING or INVALID, or when
        // msgType matches no case, the method falls through to an empty TextView, so the list
        // always gets a view.
        if (data != null && (type == Type.GOODS || type == Type.COPY_GOODS_INFO)) {
            // Each case converts data to its card bean by property name, so the JSON keys must
            // match the bean's setters, and any missing keys leave those properties null.
            switch (msgType) {
                case "21":
                    return new IMCustomUserView(context, data.toJavaObject(IMUserBean.class));
                case "22":
                    return new IMCustomOrderView(context, data.toJavaObject(IMOrderBean.class));
                case "23":
                    // The goods, want-buy and copied-goods cards also receive isSelf(), which
                    // tells them whether the local user sent this message.
                    return new IMCustomGoodsView(context, data.toJavaObject(IMGoodsBean.class), isSelf());
                case "25":
                    return new IMCustWantBuyView(context, data.toJavaObject(IMWantBuyBean.class), isSelf());
                case "26":
                    return new IMCopyGoodsCustomView(context, data.toJavaObject(IMGoodsBean.class), isSelf());
            }
        }
        return new TextView(context);
    }
}
