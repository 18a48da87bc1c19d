/*
 * A Parcelable with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so CREATOR always rebuilds an empty instance.
 */
package com.mm.michat.common.entity.luckwheel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One prize on a lucky-wheel page (an entry of LuckWheelPageWheelEntity's "gift" list). Nothing in
 * the app reads its fields, so it carries none through Gson or a parcel.
 */
public class LuckWheelPageTurnGiftEntity implements Parcelable {

    public LuckWheelPageTurnGiftEntity() {
    }

    protected LuckWheelPageTurnGiftEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to unparcel the type; newArray only makes an array of
     * nulls.
     */
    public static final Creator<LuckWheelPageTurnGiftEntity> CREATOR = new Creator<LuckWheelPageTurnGiftEntity>() {
        @Override
        public LuckWheelPageTurnGiftEntity createFromParcel(Parcel in) {
            return new LuckWheelPageTurnGiftEntity(in);
        }

        @Override
        public LuckWheelPageTurnGiftEntity[] newArray(int size) {
            return new LuckWheelPageTurnGiftEntity[size];
        }
    };
}
