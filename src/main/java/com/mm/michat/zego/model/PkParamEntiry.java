/*
 * Holds four public int values, pkTime, pkPuniTime, timeOut and pkid, each with a getter and
 * setter over the same field. No units or ranges are enforced, and every value is 0 until set.
 */
package com.mm.michat.zego.model;

public class PkParamEntiry {
    public int pkTime;
    public int pkPuniTime;
    public int timeOut;
    public int pkid;

    public int getPkTime() {
        return pkTime;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public void setPkPuniTime(int pkPuniTime) {
        this.pkPuniTime = pkPuniTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }
}
