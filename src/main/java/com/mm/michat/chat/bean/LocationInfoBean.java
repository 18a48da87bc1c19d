/*
 * Parcels its five fields in a fixed order. writeToParcel writes them, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same sequence, so an added field must go into
 * both at the same position. The no-argument constructor and the setters build a bean by hand.
 */
package com.mm.michat.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked location: coordinates, place name, address and the map snapshot URL. Passed back from
 * the location screen as the "location" extra and sent as a location message.
 */
public class LocationInfoBean implements Parcelable {
    private double lat;
    private double lng;
    private String poi;
    private String address;
    private String imgUrl;

    public LocationInfoBean() {
    }

    /**
     * Reads lat, lng, poi, address and imgUrl in that order; any mismatch with writeToParcel
     * shifts every later value into the wrong field.
     */
    protected LocationInfoBean(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        poi = in.readString();
        address = in.readString();
        imgUrl = in.readString();
    }

    public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
        @Override
        public LocationInfoBean createFromParcel(Parcel in) {
            return new LocationInfoBean(in);
        }

        @Override
        public LocationInfoBean[] newArray(int size) {
            // Lets Parcel build typed arrays of this bean.
            return new LocationInfoBean[size];
        }
    };

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeString(address);
        dest.writeString(imgUrl);
    }
}
