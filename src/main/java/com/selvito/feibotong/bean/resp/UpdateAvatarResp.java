/*
 * Response carrying the user's new avatar value inside a nested record object.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class UpdateAvatarResp extends BaseEntity {

    public RecordEntity record;

    public static class RecordEntity {
        public String avatar;
    }
}
