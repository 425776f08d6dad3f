/*
 * Response whose result is a list of ZiboTerminalListEntity items, unlike the single-object
 * parking list.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity2;
import com.selvito.feibotong.bean.entity.ZiboTerminalListEntity;

import java.util.List;

public class ZiboTerminalListResp extends BaseEntity2 {
    public List<ZiboTerminalListEntity> result;
}
