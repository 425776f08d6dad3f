/*
 * Parcelable place built from a Baidu map suggestion or from a parcel. It compares by address,
 * coordinate and city, and writes its MyLatLng as a nested parcelable between the address and the
 * city.
 */
package com.selvito.feibotong.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.sug.SuggestionResult;

public class MyLocation implements Parcelable {

    public String address;
    public MyLatLng latLng;
    public String city;
    public String district;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyLocation that = (MyLocation) o;

        // Each field is compared null-safely. District is not compared, so two locations that
        // differ only in district are equal.
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        // Coordinate equality delegates to MyLatLng.equals, which checks latitude and longitude
        // only.
        if (latLng != null ? !latLng.equals(that.latLng) : that.latLng != null) return false;
        return city != null ? city.equals(that.city) : that.city == null;

    }

    public MyLocation(SuggestionResult.SuggestionInfo info) {
        // A null suggestion leaves every field null instead of throwing.
        if (info != null) {
            address = info.key;
            // Copies latitude then longitude from the suggestion's point into a new two-argument
            // MyLatLng, so direction and speed stay 0.
            latLng = new MyLatLng(info.pt.latitude, info.pt.longitude);
            city = info.city;
            district = info.district;

        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        // writeParcelable records the object's class, which is what readParcelable needs to
        // rebuild the MyLatLng.
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.city);
        dest.writeString(this.district);
    }

    protected MyLocation(Parcel in) {
        this.address = in.readString();
        // MyLatLng's class loader is passed so that the nested object's class can be resolved when
        // it is read. The read order mirrors writeToParcel.
        this.latLng = in.readParcelable(MyLatLng.class.getClassLoader());
        this.city = in.readString();
        this.district = in.readString();
    }

    public static final Creator<MyLocation> CREATOR = new Creator<MyLocation>() {
        @Override
        public MyLocation createFromParcel(Parcel source) {
            return new MyLocation(source);
        }

        @Override
        public MyLocation[] newArray(int size) {
            return new MyLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
