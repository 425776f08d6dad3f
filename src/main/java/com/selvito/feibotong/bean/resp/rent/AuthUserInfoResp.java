/*
 * Response bundling a user's documents: an identity card, a driving licence and a list of vehicle
 * licences, each a serializable static nested bean with front and back image references.
 * isAuthSucc on the result reports whether all three parts are present.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class AuthUserInfoResp extends BaseEntity3 {


    public AuthUserInfoEntity result;

    public static class AuthUserInfoEntity implements Serializable {

        public IdcardEntity idCard;
        public DrivingLicenseEntity drivingLicense;
        public List<VehicleLicenceEntity> vehicleLicences;


        /**
         * Returns true only when idCard, drivingLicense and vehicleLicences are all non-null. An
         * empty list still passes: with both documents set and vehicleLicences empty the result is
         * true, while a null idCard gives false before the other fields are checked.
         */
        public boolean isAuthSucc() {

            if (idCard == null) {
                return false;
            }

            if (drivingLicense == null) {
                return false;
            }

            return vehicleLicences != null;

        }

    }

    public static class IdcardEntity implements Serializable {

        public String name;
        public String no;
        public String startDate;
        public String endDate;
        public String frontImage;
        public String backImage;
    }

    public static class DrivingLicenseEntity implements Serializable {

        public String name;
        public String no;
        public String sex;
        public String frontImage;
        public String backImage;
    }

    public static class VehicleLicenceEntity implements Serializable {

        public String plateNo;
        public String vin;
        public String model;
        public String owner;
        public String frontImage;
        public String backImage;
    }

}
