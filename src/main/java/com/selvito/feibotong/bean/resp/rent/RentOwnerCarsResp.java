package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

/**
 * The cars the owner shares for rent.
 */
public class RentOwnerCarsResp extends BaseEntity3 {

    public List<OwnerCarEntity> result;

    /**
     * One shared car; the fields are those RentAddCarReq sends plus the brand shown to people.
     */
    public static class OwnerCarEntity implements Serializable {
        public String id;
        public String plateNo;
        public String brandTypeId;
        public String carBrandName;
        public String color;
        /** A automatic, M manual */
        public String gearbox;
        /** 0.1 litre units */
        public String sweptVolume;
        public String gasolineLabel;
        public String mileage;
        public String year;
    }
}
