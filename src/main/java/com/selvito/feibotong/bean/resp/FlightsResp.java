package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;

/**
 * Flight lookup result. The nested types are inner classes, so each needs an enclosing
 * RecordEntity instance.
 */
public class FlightsResp extends BaseEntity {

    /**
     * record : {"desFlag":false,"flightInfo":{"arrive_airport":"神户","expect_arrive_time":"","plan_arrive_time":"2018-06-14 15:15","start_aiprot":"广州","expect_fly_date":"2018-06-14","expect_arrive_date":"2018-06-14","flight_company":"国航","flight_number":"CA800","expect_fly_time":""},"diffPlaceVo":{"content":"","service_fee":"","title":"","info":"","from":"","to":""}}
     */

    public RecordEntity record;

    public static class RecordEntity {

        public boolean desFlag;
        public flightInfo flightInfo;
        public diffPlaceVo diffPlaceVo;

        public class flightInfo implements Serializable {
            /**
             * Fields default to empty strings, so missing values never show as null.
             */
            public String arrive_airport = "";//	string	目的地
            public String expect_arrive_time = "";//	string	预计到达时间
            public String plan_arrive_time = "";//	string	计划到达时间
            public String plan_fly_time = "";
            public String start_aiprot = "";//		string	出发机场
            public String expect_fly_date = "";//		string	预计出发日期
            public String expect_arrive_date = "";//	string	预计到达日期
            public String flight_company = "";//	string	航空公司
            public String flight_number = "";//		string 航班编号
            public String expect_fly_time = "";//	string	预计出发时间
        }

        public class diffPlaceVo implements Serializable {
            public String content = "";//		string	异地内容
            public String service_fee = "";//		string	费用
            public String title = "";//	string	标题
            public String info = "";//	string	特殊说明
            public String from = "";//	string	出发地-止
            public String to = "";//		string	目的地-止
        }
    }
}
