/*
 * A plain public-field holder with no logic; ignore_face is a primitive int, so it reads 0 until
 * it is set.
 */
package com.mm.michat.personal.entity;

/**
 * What the app's backend hands out to start a WeBank face check: order number, face id, app id,
 * nonce, signature and SDK licence, and whether the face step may be skipped.
 */
public class FaceAuthBean {
    public String orderNo;
    public String faceId;
    public String appId;
    public String nonce;
    public String sign;
    public String keyLicence;
    public int ignore_face;
}
