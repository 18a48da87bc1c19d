/*
 * One public String with a getter and no setter; it is null until set.
 */
package com.mm.michat.liveroom.model;

/**
 * One sticker the anchor can put on the live picture: its picture address.
 */
public class LiveStickersEntity {
    public String img;

    public String getImg() {
        return img;
    }
}
