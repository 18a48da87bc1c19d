package com.mm.michat.chat.model;

/**
 * 类描述：是否保持心跳监听
 */

public class KeepAlive {
}
