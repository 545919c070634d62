// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMCustomElem (SDK not served): an element
// carrying the sender's own bytes (the app puts a JSON text in them) and a short description.
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
