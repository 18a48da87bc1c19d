/*
 * Declares an empty class with no fields or methods.
 */
package com.mm.michat.zego.model;

public class OpenGuardDialogDataEntity {
}
