/*
 * Response with no fields of its own; it holds only what BaseEntity declares.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

public class UpdateCarResp extends BaseEntity {
}
