package com.mm.michat.chat.bean;

/**
 * A call invite received while the app was not running; the application keeps them in a list
 * that is cleared when the call session ends.
 */
public class OutLineReceiveCallBean {
}
