/*
 * Holds a picked place's address, city and optional map coordinate, and passes them through a
 * Parcel. A presence byte lets a null coordinate survive the trip.
 */
package com.alsatia.cxtz.bean.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 选中的地点：地址、城市和百度坐标（bd09ll）
 */
public class Location implements Parcelable {

    private String address;
    private String city;
    private LatLng latLng;

    public Location(String address, String city, LatLng latLng) {
        this.address = address;
        this.city = city;
        this.latLng = latLng;
    }

    /**
     * The read order must match writeToParcel: address, city, flag byte, then latitude and
     * longitude only when the flag is non-zero.
     */
    protected Location(Parcel in) {
        address = in.readString();
        city = in.readString();
        // A zero flag leaves latLng null, the same as the object that was written.
        if (in.readByte() != 0) {
            // Latitude is read first because it was written first.
            double latitude = in.readDouble();
            latLng = new LatLng(latitude, in.readDouble());
        }
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(city);
        // The flag is written as 1 when a coordinate follows and 0 when latLng is null. A null
        // coordinate writes no doubles at all.
        dest.writeByte((byte) (latLng == null ? 0 : 1));
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
    }

    @Override
    public String toString() {
        return "Location{" +
                "address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", latLng=" + latLng +
                '}';
    }
}
