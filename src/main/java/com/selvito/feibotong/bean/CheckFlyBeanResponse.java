/*
 * Wraps one record whose single int feidoustatus field reports a status, alongside the BaseEntity
 * fields.
 */
package com.selvito.feibotong.bean;

public class CheckFlyBeanResponse extends BaseEntity {

    /**
     * record : {"feidoustatus":1}
     */

    public RecordEntity record;

    public static class RecordEntity {
        /**
         * feidoustatus : 1
         */

        public int feidoustatus;
    }
}
