/*
 * Response whose record holds a list of ImageListResp entries in the imageurl field.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.util.List;

public class UploadVoucherResp extends BaseEntity {
    public RecordEntity record;

    public static class RecordEntity {
        public List<ImageListResp> imageurl;

    }
}
