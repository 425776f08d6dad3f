package com.selvito.feibotong.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable tip option; also Serializable, so an order holding it can travel in a Bundle as one
 * serializable record. writeToParcel and the Parcel constructor must keep the same field order:
 * tipType, thanksType, tipValue, id.
 */
public class TipFeeEntity implements Parcelable, Serializable {
    public int tipType;      //1:鸡腿 ,2:矿泉水 ,3:面包
    public int thanksType;
    public double tipValue;  //金额
    public int id;

    public TipFeeEntity(int tipType, int thanksType, double tipValue, int id) {
        this.tipType = tipType;
        this.thanksType = thanksType;
        this.tipValue = tipValue;
        this.id = id;
    }

    /**
     * Returns an empty string for any tipType other than 1, 2 or 3, never null.
     */
    public String getTipTypeString() {
        String tipString = "";
        if (tipType == 1) {
            tipString = "鸡腿";
        } else if (tipType == 2) {
            tipString = "矿泉水";
        } else if (tipType == 3) {
            tipString = "面包";
        }
        return tipString;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, or the fields read back shifted.
        dest.writeInt(this.tipType);
        dest.writeInt(this.thanksType);
        dest.writeDouble(this.tipValue);
        dest.writeInt(this.id);
    }

    public TipFeeEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected TipFeeEntity(Parcel in) {
        this.tipType = in.readInt();
        this.thanksType = in.readInt();
        this.tipValue = in.readDouble();
        this.id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TipFeeEntity> CREATOR = new Creator<TipFeeEntity>() {
        @Override
        public TipFeeEntity createFromParcel(Parcel source) {
            return new TipFeeEntity(source);
        }

        @Override
        public TipFeeEntity[] newArray(int size) {
            return new TipFeeEntity[size];
        }
    };
}
