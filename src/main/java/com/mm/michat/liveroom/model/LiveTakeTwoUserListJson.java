package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveTakeTwoUserListJson {
    public List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
