package com.mm.michat.personal.entity;

/** The account bindings as the server reports them (no caller reads a field of it). */
public class BindInfoBean {
}
