/*
 * Response listing messages, each with an id, title, content, channel, linked car and order ids, a
 * read flag and a creation time.
 */
package com.selvito.feibotong.bean.resp.rent;

import com.selvito.feibotong.bean.BaseEntity3;

import java.io.Serializable;
import java.util.List;

public class RentMessageResp extends BaseEntity3 {


    public List<MessageEntity> result;

    public static class MessageEntity implements Serializable{

        public String id;
        public String title;
        public String content;
        public String messageChanel;
        public String carId;
        public String orderId;
        public boolean readFlag;
        public String createTime;
    }
}
