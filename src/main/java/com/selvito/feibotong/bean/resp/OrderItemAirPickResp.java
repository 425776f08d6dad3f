/*
 * Response bean for airport pickup orders that extends BaseEntity3 and holds its payload under
 * result rather than record. The result pairs a list of order rows with a totalCount. In the
 * sample the list holds one row and totalCount is 1, so the count can be compared with the number
 * of rows already loaded.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class OrderItemAirPickResp extends BaseEntity3 {


    /**
     * result : {"orderList":[{"serverTimeDesc":"预计10分钟内到达","endAddress":"","totalFee":"20元","serverTime":"2017-01-17 11:53:39","carLevelName":"首汽尊贵级","prodTypeName":"接机","transferOrderId":"1217040810043840","startAddress":"北京首都国际机场+-+到达接机口D005"}],"totalCount":1}
     * errorMsg : null
     */



    public OrderItemAirPickEntity result;

    public static class OrderItemAirPickEntity implements Serializable{
        /**
         * orderList : [{"serverTimeDesc":"预计10分钟内到达","endAddress":"","totalFee":"20元","serverTime":"2017-01-17 11:53:39","carLevelName":"首汽尊贵级","prodTypeName":"接机","transferOrderId":"1217040810043840","startAddress":"北京首都国际机场+-+到达接机口D005"}]
         * totalCount : 1
         */
        public List<RecordsEntity> orderList;
        /**
         * In the sample totalCount is 1 and orderList holds exactly one entry.
         */
        public int totalCount;
    }

    /**
     * A single order row; every field except status is text, so a fee like the sample's keeps its
     * currency suffix and must be stripped before arithmetic.
     */
    public static class RecordsEntity implements Serializable{
        /**
         * serverTimeDesc : 预计10分钟内到达
         * endAddress :
         * totalFee : 20元
         * serverTime : 2017-01-17 11:53:39
         * carLevelName : 首汽尊贵级
         * prodTypeName : 接机
         * transferOrderId : 1217040810043840
         * startAddress : 北京首都国际机场+-+到达接机口D005
         */
        public String serverTimeDesc;
        public String endAddress;
        public String totalFee;
        public String serverTime;
        public String carLevelName;
        public String prodTypeName;
        public String transferOrderId;
        public String startAddress;
        /**
         * Status does not appear in the sample, so a row without it keeps the int default of 0.
         */
        public int status;
    }
}
