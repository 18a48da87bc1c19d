/*
 * Holds a guard list of GuardMarqueeEntity and a void_throne string; both stay null until
 * assigned, and neither has a setter.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.zego.model.GuardMarqueeEntity;

import java.util.List;

public class AnchorGuardEntity {
    public List<GuardMarqueeEntity> list;
    public String void_throne;

    public List<GuardMarqueeEntity> getList() {
        return list;
    }

    public String getVoid_throne() {
        return void_throne;
    }
}
