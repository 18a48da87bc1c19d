/*
 * text has no getter and is read as a public field; href has one.
 */
package com.mm.michat.chat.bean;

/**
 * Assistant ("小秘书") message, parsed from the message desc; href is the link it opens.
 */
public class XiaoMishuMsgBean {
    public String text;
    public String href;

    public String getHref() {
        return href;
    }
}
