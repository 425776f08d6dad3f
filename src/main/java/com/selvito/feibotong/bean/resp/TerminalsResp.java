/*
 * Response bean that adds a result list of terminals, each with just a string id and a name.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class TerminalsResp extends BaseEntity2 {

    public List<TerminalEntity> result;

    public static class TerminalEntity implements Serializable{
        /**
         * The id is a string here, though other beans hold terminal ids as ints.
         */
        public String id;
        public String name;

    }
}
