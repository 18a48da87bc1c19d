package com.mm.michat.chat.bean;

/**
 * A user pinned at the top of the unread list; the application keeps them in a static list.
 */
public class UnReadUserTopListBean {
}
