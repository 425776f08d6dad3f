/*
 * Carries a chosen car brand, model and color label as one Parcelable object so it can travel
 * between Android components. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order: brand, brandType, colorLabel.
 */
package com.selvito.feibotong.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvito.feibotong.bean.entity.Brand;
import com.selvito.feibotong.bean.entity.BrandType;

public class BindCarEvent implements Parcelable{
    public Brand brand;
    public BrandType brandType;
    public String colorLabel;

    public BindCarEvent() {
    }

    public BindCarEvent(Brand brand, BrandType brandType, String colorLabel) {
        this.brand = brand;
        this.brandType = brandType;
        this.colorLabel = colorLabel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, and a null brand or brandType is
        // written as a null marker.
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.brandType, flags);
        dest.writeString(this.colorLabel);
    }

    /**
     * Reads fields back in write order; each readParcelable needs the matching class loader to
     * resolve Brand and BrandType, and returns null where null was written.
     */
    protected BindCarEvent(Parcel in) {
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        this.brandType = in.readParcelable(BrandType.class.getClassLoader());
        this.colorLabel = in.readString();
    }

    public static final Creator<BindCarEvent> CREATOR = new Creator<BindCarEvent>() {
        @Override
        public BindCarEvent createFromParcel(Parcel source) {
            return new BindCarEvent(source);
        }

        @Override
        public BindCarEvent[] newArray(int size) {
            return new BindCarEvent[size];
        }
    };
}
