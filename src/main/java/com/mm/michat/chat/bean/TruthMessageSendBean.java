/*
 * Holds a question message under short field names. toString prints them with longer labels: tt
 * shows as title, tid as truthId, cr as contentReply, in as index and st as sendTimes.
 */
package com.mm.michat.chat.bean;

public class TruthMessageSendBean {

    //问题ID
    public String tid;

    //问题
    public String tt;

    //答案
    public String ct;

    //被点评的答案
    public String cr;

    //该消息是否已经被回复(已读 未读)
    public int in;

    //该消息被对方回复的次数(大于0就不需要显示最前面的问号了)
    public int st;

    @Override
    public String toString() {
        return "TruthMessageSendBean{" +
                "title='" + tt + '\'' +
                ", truthId='" + tid + '\'' +
                ", content='" + ct + '\'' +
                ", contentReply='" + cr + '\'' +
                ", index=" + in +
                ", sendTimes=" + st +
                '}';
    }
}
