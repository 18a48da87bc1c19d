/*
 * A plain enum with no fields: each constant names one gift animation.
 */
package com.mm.michat.animal.giftanimal;

/**
 * Which full-screen animation a received gift plays (the gift's anim_type "1" car, "2" jewelry,
 * "3" flower, "4" hourse, "5" clothers).
 */
public enum TIMGiftType {
    car,
    jewelry,
    flower,
    hourse,
    clothers
}
