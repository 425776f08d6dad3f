/*
 * Response summarising OBD data for a vehicle: total fuel, mileage, seconds and alarm count, plus
 * its trips as ObdTravalEntity items.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class ObdInfoResp extends BaseEntity3 {


    public ObdInfoEntity result;

    public static class ObdInfoEntity implements Serializable {

        public double totalFuel;
        public double totalMelege;
        public long totalSeconds;
        public int totalAlarm;
        public List<ObdTravalEntity> travals;
    }

}
