/*
 * Holds only the nested Orientation enum with its two sides, LEFT and RIGHT.
 */
package com.mm.michat.zego.widgets.cleanscreen.View;

/**
 * Constants of the clean-screen gesture: the side the room's content is swiped towards.
 */
public class Constants {

    public enum Orientation {
        LEFT,
        RIGHT
    }
}
