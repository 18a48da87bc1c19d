package com.mm.michat.personal.entity;

/** The teenager-mode state as the server reports it (no caller reads a field of it). */
public class AdolescentStatusBean {
}
