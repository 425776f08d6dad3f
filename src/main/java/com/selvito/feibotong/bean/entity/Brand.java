package com.selvito.feibotong.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * Car brand from the brand list; carried inside BindCarEvent, so it is Parcelable. The list is
 * sorted by initial before it is shown, so the side bar finds the first brand of each letter.
 */
public class Brand implements Parcelable, Comparable<Brand> {

    /**
     * id : 5
     * name : 长安
     * initial : C
     */

    public String id;
    public String name;
    public String initial;

    public Brand() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: id, name, initial.
     */
    protected Brand(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.initial = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.initial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders by initial letter; a missing initial sorts first.
     */
    @Override
    public int compareTo(@NonNull Brand o) {
        // String.compareTo is case-sensitive, so a lower-case "c" sorts after "Z".
        String a = initial == null ? "" : initial;
        String b = o.initial == null ? "" : o.initial;
        return a.compareTo(b);
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
