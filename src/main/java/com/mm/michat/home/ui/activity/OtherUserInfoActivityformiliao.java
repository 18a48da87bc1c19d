package com.mm.michat.home.ui.activity;

/**
 * The "formiliao" build's profile page of another user: OtherUserInfoActivity as it is, on the
 * same layout and views.
 */
public class OtherUserInfoActivityformiliao extends OtherUserInfoActivity {
}
