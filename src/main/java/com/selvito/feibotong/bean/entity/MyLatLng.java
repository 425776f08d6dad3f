/*
 * Parcelable coordinate with optional direction and speed. Equality uses only latitude and
 * longitude, while the parcel carries all four doubles in a fixed order that the reading
 * constructor repeats.
 */
package com.selvito.feibotong.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个经纬度对象
 */
public class MyLatLng implements Parcelable {

    public double lat;
    public double lng;
    public double direction;
    public double speed;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals a plain MyLatLng.
        if (o == null || getClass() != o.getClass()) return false;

        MyLatLng myLatLng = (MyLatLng) o;

        // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0, unlike ==.
        // Direction and speed are not compared, so (1, 2, 90, 5) equals (1, 2, 0, 0).
        if (Double.compare(myLatLng.lat, lat) != 0) return false;
        return Double.compare(myLatLng.lng, lng) == 0;

    }

    /**
     * The two-argument form leaves direction and speed at 0.
     */
    public MyLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public MyLatLng(double lat, double lng, double direction, double speed) {
        this.lat = lat;
        this.lng = lng;
        this.direction = direction;
        this.speed = speed;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order lat, lng, direction, speed must match the read order in the Parcel
        // constructor.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.direction);
        dest.writeDouble(this.speed);
    }

    public MyLatLng() {
    }

    protected MyLatLng(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.direction = in.readDouble();
        this.speed = in.readDouble();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, including when MyLatLng is nested
     * inside MyLocation.
     */
    public static final Creator<MyLatLng> CREATOR = new Creator<MyLatLng>() {
        @Override
        public MyLatLng createFromParcel(Parcel source) {
            return new MyLatLng(source);
        }

        @Override
        public MyLatLng[] newArray(int size) {
            return new MyLatLng[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
