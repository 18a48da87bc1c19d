/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.mm.michat.zego.model;

public class LinkCancelMsgEntity {
}
