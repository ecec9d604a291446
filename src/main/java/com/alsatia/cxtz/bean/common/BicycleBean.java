/*
 * Holds a bicycle point's name, address and coordinates as strings, and can be passed between
 * components through a Parcel. The list adapter shows name and address. The map overlay parses lat
 * and lng into a map position.
 */
package com.alsatia.cxtz.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class BicycleBean implements Parcelable {

    public String name;
    public String address;
    /**
     * Coordinates stay as strings. BicycleOverlay skips empty values and parses the rest with
     * Double.valueOf.
     */
    public String lat; // 纬度（bd09ll）
    public String lng; // 经度（bd09ll）

    public BicycleBean() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: name, address, lat, lng.
     */
    protected BicycleBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BicycleBean> CREATOR = new Creator<BicycleBean>() {
        @Override
        public BicycleBean createFromParcel(Parcel in) {
            return new BicycleBean(in);
        }

        @Override
        public BicycleBean[] newArray(int size) {
            return new BicycleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is what the Parcel constructor depends on. Change both together.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    @Override
    public String toString() {
        return "BicycleBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
