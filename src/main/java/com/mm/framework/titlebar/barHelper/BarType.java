/*
 * Declares five item kinds as plain constants with no behaviour.
 */
package com.mm.framework.titlebar.barHelper;

/**
 * Kind of view a title-bar item shows.
 */
public enum BarType {
    TImageView, TTextView, TBackText, TMainSubText, TCustomView
}
