package com.mm.michat.home.ui.activity;

/**
 * The "formiliao" build's own-profile page: MyselfUserInfoActivity as it is (head, photos, trends,
 * gifts, honors and the edit button), with its row holders.
 */
public class MyselfUserInfoActivityformiliao extends MyselfUserInfoActivity {
}
