/*
 * Response with no fields of its own; all its data comes from BaseEntity3.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

public class RentMessageEditResp extends BaseEntity3 {

}
