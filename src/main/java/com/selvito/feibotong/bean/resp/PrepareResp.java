/*
 * Response bean that bundles the user's last order choice (city, terminal id and car), basic user
 * info, and the terminals grouped by city.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class PrepareResp extends BaseEntity {


    public LastorderEntity lastorder;
    public UserEntity user;
    /**
     * A two-level list: each outer entry is a city with its own nested terminals list, so finding
     * a terminal by id means scanning every city's inner list.
     */
    public List<TerminalsEntity> terminals;

    public static class TerminalsEntity implements Serializable{
        public String cityname;
        public List<TerminalsEntityInner> terminals;

        public static class TerminalsEntityInner implements Serializable{
            public String shortname;
            public String areatype;
            public String airportname;
            public int terminalid;

            public String chargerules;

        }
    }

    public static class UserEntity implements Serializable{
        public int gender;
        public String name;
    }

    public static class LastorderEntity implements Serializable{

        public String lastcity;
        public int lastterminalid;
        /**
         * The last car reuses the CarEntity type from CarsResponse.
         */
        public CarsResponse.CarEntity lastcar;

    }
}
