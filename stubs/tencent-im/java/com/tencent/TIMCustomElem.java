// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * App-defined data (the app puts JSON in it), with a description and an extension field.
 */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";
    private byte[] ext = new byte[0];

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
