/*
 * Response whose records list return terminals. Each terminal has a name, an id, a type string, a
 * short name and a cityType that defaults to -1.
 */
package com.selvito.feibotong.bean.entity;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ReturnTerminalResp extends BaseEntity {

    public List<ReturnTerminalEntity> records;

    public static class ReturnTerminalEntity implements Serializable {
        public int cityType = -1;
        public String terminalname;
        public String terminalid;
        //        "type":"HIGH_SPEED_RAIL"
        public String type;//是高铁或者普通车
        public String shortname;

        public ReturnTerminalEntity() {
            super();
        }

        /**
         * Sets only the name and id; cityType stays -1, and type and shortname stay null.
         */
        public ReturnTerminalEntity(String terminalname, String terminalid) {
            this.terminalname = terminalname;
            this.terminalid = terminalid;
        }


    }
}
