/*
 * An empty class with no fields and no methods.
 */
package com.mm.michat.liveroom.model;

public class RecordInfo {
}
