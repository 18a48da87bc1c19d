/*
 * A holder with a single public field, filled and read directly with no accessors.
 */
package com.mm.michat.app.entity;

/**
 * The part of the one-key login SDK's result that is sent on to the server: the carrier token.
 */
public class OneKeyBindInfo2 {
    public String token;
}
