/*
 * Wraps one public int type, which the sole constructor requires.
 */
package com.mm.michat.zego.model;

public class LinkReqResultEntity {

    public LinkReqResultEntity(int type){
        this.type = type;
    }

    public int type;
}
