/*
 * A plain holder with no logic; all eight fields are strings and are null when not set.
 */
package com.mm.michat.personal.entity;

/** A shared honour (medal) card: who sent it to whom, the honour and the text added. */
public class ShareHororInfo {
    public String userid;
    public String sendid;
    public String nickname;
    public String headpho;
    public String honorid;
    public String honorname;
    public String honorurl;
    public String inputtext;
}
