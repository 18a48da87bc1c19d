/*
 * Reuses the whole find-account screen and swaps in only its own layout, submit-button text and
 * lookup request.
 */
package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

import unnamed.AccountApi;
import unnamed.DataCallback;

/**
 * Verifies the account by the phone number bound to it (UserInfoNavigator.openVerifyAccountByPhone). It works as the
 * find-account page does, on its own layout, and asks with AccountApi.fetchUserInfoByZoneCode (with the own user id).
 */
public class PhoneVerifyAccountActivity extends PhoneFindAccountActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_verify_account;
    }

    @Override
    protected String commitText() {
        return "验证账号";
    }

    @Override
    protected void lookUpAccount(String areaCode, String username, String code, DataCallback<String> callback) {
        // The caller's callback is passed straight through, so only that callback receives the
        // success or failure of this request.
        new AccountApi().fetchUserInfoByZoneCode(areaCode, username, code, callback);
    }
}
