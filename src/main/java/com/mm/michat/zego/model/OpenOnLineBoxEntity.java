/*
 * Models the reply as one nested DataBean of plain public fields with getters, and no Parcel
 * support of its own.
 */
package com.mm.michat.zego.model;

import java.util.List;

/**
 * Reply to receiving the online treasure box: data holds the next box (its id, the seconds until it
 * can be received and what is inside).
 */
public class OpenOnLineBoxEntity {
    public DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        public int online_count_down;
        public int online_treasuer_id;
        /**
         * Holds OnlineBoxContentEntity items, which are Parcelable, so this list can be handed on
         * to a dialog's arguments unchanged.
         */
        public List<OnlineBoxContentEntity> online_treasure_content;

        public int getOnline_count_down() {
            return online_count_down;
        }

        public int getOnline_treasuer_id() {
            return online_treasuer_id;
        }

        public List<OnlineBoxContentEntity> getOnline_treasure_content() {
            return online_treasure_content;
        }
    }
}
