package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of get_randsend_users: the users offered for a one-tap greeting.
 */
public class RandSendUserBean implements Parcelable {
    public List<RandSendUser> data = new ArrayList<>();

    public RandSendUserBean() {
    }

    protected RandSendUserBean(Parcel in) {
        this.data = in.createTypedArrayList(RandSendUser.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RandSendUserBean> CREATOR = new Creator<RandSendUserBean>() {
        @Override
        public RandSendUserBean createFromParcel(Parcel source) {
            return new RandSendUserBean(source);
        }

        @Override
        public RandSendUserBean[] newArray(int size) {
            return new RandSendUserBean[size];
        }
    };

    public static class RandSendUser implements Parcelable {
        public String userid = "";
        public String nickname = "";
        public String smallheadpho = "";
        public String memotext = "";
        public String sex = "";
        public String age = "";
        public String usernum = "";
        public boolean isselect;
        public boolean isCurrent;

        public RandSendUser() {
        }

        protected RandSendUser(Parcel in) {
            this.userid = in.readString();
            this.nickname = in.readString();
            this.smallheadpho = in.readString();
            this.memotext = in.readString();
            this.sex = in.readString();
            this.age = in.readString();
            this.usernum = in.readString();
            this.isselect = in.readByte() != 0;
            this.isCurrent = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userid);
            dest.writeString(this.nickname);
            dest.writeString(this.smallheadpho);
            dest.writeString(this.memotext);
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.usernum);
            dest.writeByte(this.isselect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RandSendUser> CREATOR = new Creator<RandSendUser>() {
            @Override
            public RandSendUser createFromParcel(Parcel source) {
                return new RandSendUser(source);
            }

            @Override
            public RandSendUser[] newArray(int size) {
                return new RandSendUser[size];
            }
        };
    }
}
