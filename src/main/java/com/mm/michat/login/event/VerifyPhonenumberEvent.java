/*
 * Read-only holder of two fields; getIs_setinfo never returns null, turning a missing value into
 * "" so it can be compared directly.
 */
package com.mm.michat.login.event;

/**
 * Server reply of a phone/third-party login (the reply's data object): the login mode of the
 * account and whether its profile still has to be completed (is_setinfo "1").
 */
public class VerifyPhonenumberEvent {
    private String loginmode;
    private String is_setinfo;

    public String getLoginmode() {
        return loginmode;
    }

    public String getIs_setinfo() {
        return is_setinfo == null ? "" : is_setinfo;
    }
}
