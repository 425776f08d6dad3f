package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * List of advertisements. It is Serializable, so it can be passed between screens.
 */
public class AdvertiseResp extends BaseEntity implements Serializable {
    /**
     * records : [{"id":1,"showtime":5,"linkurl":"","pictureurl":"图片url路径","name":"广告名称","starttime":1529339964692,"endtime":1529339964692}]
     */

    public List<RecordsEntity> records;

    public static class RecordsEntity implements Serializable{
        /**
         * id : 1
         * showtime : 5
         * linkurl :
         * pictureurl : 图片url路径
         * name : 广告名称
         * starttime : 1529339964692
         * endtime : 1529339964692
         * "advertisementtype":1//广告类型   1.机场接送机2.飞豆租车

         */
        public int id;
        public int showtime;
        public String linkurl;
        public String pictureurl;
        public String name;
        /**
         * Long, so a value past the int range, such as the sample's epoch millis, still parses.
         */
        public long starttime;
        public long endtime;
        /**
         * 1 is airport pickup and drop-off; 2 is rental.
         */
        public int advertisementtype;

    }
}
