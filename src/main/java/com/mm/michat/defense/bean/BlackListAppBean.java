/*
 * A plain holder with two public fields and no logic of its own.
 */
package com.mm.michat.defense.bean;

import java.util.Map;

/**
 * The server's list of disallowed apps (cheat and automation tools): its version and the apps, as
 * package name to app name.
 */
public class BlackListAppBean {
    public int version;
    public Map<String, String> tempMap;
}
