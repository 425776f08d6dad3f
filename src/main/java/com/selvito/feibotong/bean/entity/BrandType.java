/*
 * Parcelable brand type with three string fields. writeToParcel and the Parcel constructor must
 * use the same order (id, name, brandId), because a parcel is read back by position.
 */
package com.selvito.feibotong.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandType implements Parcelable {

    /**
     * id : 0
     * name : 长安
     * brandId : 5
     */

    public String id;
    public String name;
    public String brandId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.brandId);
    }

    public BrandType() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * swap the values.
     */
    protected BrandType(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.brandId = in.readString();
    }

    /**
     * CREATOR is the static field Android's Parcelable machinery uses to rebuild instances and
     * arrays.
     */
    public static final Parcelable.Creator<BrandType> CREATOR = new Parcelable.Creator<BrandType>() {
        @Override
        public BrandType createFromParcel(Parcel source) {
            return new BrandType(source);
        }

        @Override
        public BrandType[] newArray(int size) {
            return new BrandType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the contents contain no special objects such as file descriptors.
        return 0;
    }
}
