/*
 * Wraps a reply holding an error number, a message string and a list of roll entries under the
 * JSON key "data". Gson fills the fields. The Parcel form writes errno, then content, then the
 * list, and the Parcel constructor reads them back in that order, rebuilding each entry through
 * LuckWheelPageRollEntity.CREATOR.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckWheelListRollEntity implements Parcelable {


    public static final Creator<LuckWheelListRollEntity> CREATOR = new Creator<LuckWheelListRollEntity>() {
        @Override
        public LuckWheelListRollEntity createFromParcel(Parcel in) {
            return new LuckWheelListRollEntity(in);
        }

        @Override
        public LuckWheelListRollEntity[] newArray(int size) {
            return new LuckWheelListRollEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("errno")
    private int errno;
    @SerializedName("content")
    private String content;
    /**
     * getList and setList read and replace this same reference. No copy is made, so changes
     * through either path are shared.
     */
    @SerializedName("data")
    public List<LuckWheelPageRollEntity> list;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LuckWheelPageRollEntity> getList() {
        return list;
    }

    public void setList(List<LuckWheelPageRollEntity> list) {
        this.list = list;
    }

    protected LuckWheelListRollEntity(Parcel in) {
        errno = in.readInt();
        content = in.readString();
        // If writeTypedList was given null, this returns null, so a null list stays null across
        // the Parcel. Entries are rebuilt with LuckWheelPageRollEntity.CREATOR, which must match
        // the element type written.
        list = in.createTypedArrayList(LuckWheelPageRollEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(content);
        // Writes the list length and then each element through that element's own writeToParcel.
        dest.writeTypedList(list);
    }
}
