/*
 * Response listing terminals grouped by city: records holds one entry per city, each with its own
 * list of terminals. Both levels are Serializable, so a city entry or a single terminal can be
 * serialized on its own.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ComTerminalResp extends BaseEntity {


    /**
     * records : [{"cityname":"广州","terminals":[{"airportname":"广州白云国际机场","terminalname":"T1","terminalid":1,"shortname":"GZ","cityType":1},{"airportname":"广州白云国际机场","terminalname":"T2","terminalid":2,"shortname":"GZ","cityType":1}]}]
     */

    public List<TerminalsEntity> records;

    public static class TerminalsEntity implements Serializable {
        /**
         * cityname : 广州
         * terminals : [{"airportname":"广州白云国际机场","terminalname":"T1","terminalid":1,"shortname":"GZ","cityType":1},{"airportname":"广州白云国际机场","terminalname":"T2","terminalid":2,"shortname":"GZ","cityType":1}]
         */

        public String cityname;
        public List<TerminalsEntityInner> terminals;

        /**
         * One terminal, with its id, names and city type. The fee rule texts zchargerules and
         * dchargerules and the type string are kept as raw text.
         */
        public static class TerminalsEntityInner implements Serializable{
            /**
             * airportname : 广州白云国际机场
             * terminalname : T1
             * terminalid : 1
             * shortname : GZ
             * cityType : 1
             * 	dchargeruls	string	是	机场还车免费等待时间提示
             zchargerules	string	是	取车服务费规则
             *
             * "type":"公里数-里程费：0.0-0 、21.7-7 、21.7-8 、21.7-10",
             服务费中的**/

            public String airportname;
            public String terminalname;
            public int terminalid;
            public String shortname;
            public int cityType;
            public String zchargerules;
            public String dchargerules;
            /**
             * Text of distance and fee pairs in the form the doc comment shows, such as 21.7-7;
             * nothing here splits it.
             */
            public String type;
        }
    }
}
