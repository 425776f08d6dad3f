/*
 * Response listing VipRightsEntity items in records, each pairing a level number with description
 * strings for that level, for upgrading, and for its parking, wash, feidou, maintenance and
 * holiday interests.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class VipRightsResp extends BaseEntity {
    public List<VipRightsEntity> records;

    public static class VipRightsEntity implements Serializable {

        public int level;
        public String levelDesc;
        public String upgradeDesc;
        public String parkingFreeInterestsDesc;
        public String washInterestsDesc;
        public String feidouInterestsDesc;
        public String maintenanceInterestsDesc;
        public String holidayInterestsDesc;
    }
}
