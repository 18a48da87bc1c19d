package com.mm.michat.common.entity.luckwheel;

/**
 * The "gift" object of the lucky-wheel page reply (LuckWheelResponse). Nothing in the app reads
 * its fields, so Gson fills none.
 */
public class LuckWheelPageGiftEntity {
}
