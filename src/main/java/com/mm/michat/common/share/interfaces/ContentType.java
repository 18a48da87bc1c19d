/*
 * Plain constants with no fields or methods; ordinal values follow the listed order.
 */
package com.mm.michat.common.share.interfaces;

/**
 * What a share carries: a web page, a picture, plain text or music.
 */
public enum ContentType {
    WEBPAG, PICTURE, TEXT, MUSIC
}
