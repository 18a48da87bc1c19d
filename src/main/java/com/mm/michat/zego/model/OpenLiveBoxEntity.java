/*
 * Models the chest-opening reply as public fields with getters; only the DataBean items can go
 * through a Parcel, because the reply itself is not Parcelable, so a caller passes on the gift
 * list rather than the whole reply.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply to opening an anchor-challenge treasure chest: errno 0 on success, content the server's
 * text, data the gifts found in the chest.
 */
public class OpenLiveBoxEntity {
    public String content;
    public List<OpenLiveBoxEntity.DataBean> data;
    /**
     * Zero marks success; as a plain int it stays 0 when nothing sets it, which reads the same as
     * success.
     */
    public int errno;

    public String getContent() {
        return content;
    }

    public List<OpenLiveBoxEntity.DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    /**
     * One gift from the chest: name, count and picture. Parcelable, so the list can go into the
     * gift dialog's arguments.
     */
    public static class DataBean implements Parcelable {
        public String name;
        public String num;
        public String img;

        public DataBean() {
        }

        /**
         * Reads name, num and img in the order writeToParcel writes them; both must change
         * together.
         */
        protected DataBean(Parcel in) {
            name = in.readString();
            num = in.readString();
            img = in.readString();
        }

        /**
         * Rebuilds gifts, and arrays of them, when the Parcelable list is read back out of a
         * Bundle.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getImg() {
            return img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(num);
            dest.writeString(img);
        }
    }
}
