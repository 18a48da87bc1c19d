/*
 * Tells TitleBarView which side to clear before adding an item.
 */
package com.mm.framework.titlebar.barHelper;

/**
 * Side of the title bar an item sits on.
 */
public enum BarPosition {
    Left, Center, Right
}
