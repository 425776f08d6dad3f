/*
 * Bundles the user, a parking fee tip, the service-order settings, the last order, and terminals
 * grouped by city into one response. The service order gives two int fees and a list of tip
 * strings. It also holds an oil configuration keyed by four fixed city names, each listing fuel
 * grades as strings. The last order reuses CarsResponse.CarEntity for its car, and each terminal
 * group nests a city name over its terminal entries. Every nested type implements Serializable.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;
import java.util.List;

public class PrepareResponse extends BaseEntity {

    /**
     * parkingfeetips : 停车费1元/天，20天大于1/2天，按照两日收费，费用2元
     * serviceorder : {"oilconfig":{"上海":{"汽油":["92","95","98"],"柴油":["0"]},"北京":{"汽油":["92","95"],"柴油":["0"]},"广州":{"汽油":["93","95","98"],"柴油":["0"]},"深圳":{"汽油":["93","97"],"柴油":["0"]}},"oilservicefee":4,"washservicefee":4,"serviceordertips":["您可以在令牌有效时间之内预缴所需服务费用，飞机正常落地后才开始执行预缴确认的服务。费用为捷找洗车一次\u20184","预订的加油类服务因被取消产生的费用系司机取现到账，故预缴为精准测算后的定额","您可自备补加部分油量容器，剩余部分重新去最有加油站加油（小于1公里），费用在预缴金额中扣减"]}
     * terminals : [{"cityname":"深圳市","terminals":[{"shortname":"T3","areatype":"1201","terminalid":13,"airportname":"深圳宝安国际机场"},{"shortname":"T1","areatype":"1201","terminalid":12,"airportname":"深圳宝安国际机场"}]}]
     */

    public UserEntity user;
    public String parkingfeetips;
    public ServiceorderEntity serviceorder;
    public LastorderEntity lastorder;
    public List<TerminalsEntity> terminals;

    public static class UserEntity implements Serializable {
        /**
         * gender : 0
         * userid : 7
         */

        public int gender;
        public int userid;
        /**
         * name is absent from the sample and stays null when the response omits it.
         */
        public String name;
    }

    public static class ServiceorderEntity implements Serializable {
        /**
         * oilconfig : {"上海":{"汽油":["92","95","98"],"柴油":["0"]},"北京":{"汽油":["92","95"],"柴油":["0"]},"广州":{"汽油":["93","95","98"],"柴油":["0"]},"深圳":{"汽油":["93","97"],"柴油":["0"]}}
         * oilservicefee : 4
         * washservicefee : 4
         * serviceordertips : ["您可以在令牌有效时间之内预缴所需服务费用，飞机正常落地后才开始执行预缴确认的服务。费用为捷找洗车一次‘4","预订的加油类服务因被取消产生的费用系司机取现到账，故预缴为精准测算后的定额","您可自备补加部分油量容器，剩余部分重新去最有加油站加油（小于1公里），费用在预缴金额中扣减"]
         */

        public OilconfigEntity oilconfig;
        /**
         * Both fees are whole-number ints, 4 each in the sample.
         */
        public int oilservicefee;
        public int washservicefee;
        public List<String> serviceordertips;

        /**
         * Each city is its own field, so a city key other than these four has no field to hold it,
         * and adding one needs a new field and class.
         */
        public static class OilconfigEntity implements Serializable {
            /**
             * 上海 : {"汽油":["92","95","98"],"柴油":["0"]}
             * 北京 : {"汽油":["92","95"],"柴油":["0"]}
             * 广州 : {"汽油":["93","95","98"],"柴油":["0"]}
             * 深圳 : {"汽油":["93","97"],"柴油":["0"]}
             */

            public ShanghaiEntity 上海;
            public BeijingEntity 北京;
            public GuangzhouEntity 广州;
            public ShenzhenEntity 深圳;

            /**
             * The four city classes share one shape, a list of petrol grades and a list of diesel
             * grades, both as strings; the sample diesel list holds just "0".
             */
            public static class ShanghaiEntity implements Serializable{
                public List<String> 汽油;
                public List<String> 柴油;
            }

            public static class BeijingEntity implements Serializable{
                public List<String> 汽油;
                public List<String> 柴油;
            }

            public static class GuangzhouEntity implements Serializable{
                public List<String> 汽油;
                public List<String> 柴油;
            }

            public static class ShenzhenEntity implements Serializable{
                public List<String> 汽油;
                public List<String> 柴油;
            }
        }
    }

    public static class LastorderEntity implements Serializable {


        public String lastcity;
        /**
         * Reuses CarsResponse.CarEntity, which is Serializable, so this Serializable entity can
         * hold it; the car uses the same field names as a CarsResponse record.
         */
        public CarsResponse.CarEntity lastcar;
        public int lastterminalid;

    }

    public static class TerminalsEntity implements Serializable {
        /**
         * cityname : 深圳市
         * terminals : [{"shortname":"T3","areatype":"1201","terminalid":13,"airportname":"深圳宝安国际机场"},{"shortname":"T1","areatype":"1201","terminalid":12,"airportname":"深圳宝安国际机场"}]
         */

        public String cityname;
        /**
         * The inner list reuses the name terminals one level down. terminalid is an int id, while
         * areatype is text even though the sample shows digits.
         */
        public List<TerminalsEntityInner> terminals;

        public static class TerminalsEntityInner implements Serializable{
            /**
             * shortname : T3
             * areatype : 1201
             * terminalid : 13
             * airportname : 深圳宝安国际机场
             */

            public String shortname;
            public String areatype;
            public int terminalid;
            public String airportname;

        }
    }
}
