/*
 * Holds a response that carries a list of advertisements, along with the code inherited from
 * BaseEntity. Unlike most beans here, it keeps its fields private behind getters and setters. Any
 * code that fills or reads it has to go through those accessors. Each advertisement is a nested
 * entity whose toString prints every field.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertiseResponse extends BaseEntity implements Serializable {
    /**
     * Null until set, so a caller that iterates it must handle a missing list as a separate case
     * from an empty one.
     */
    private List<AdvertisementsEntity> advertisements;

    /**
     * Writes the code field inherited from BaseEntity, since this class declares no code of its
     * own; getCode reads that same field.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setAdvertisements(List<AdvertisementsEntity> advertisements) {
        this.advertisements = advertisements;
    }

    public int getCode() {
        return code;
    }

    public List<AdvertisementsEntity> getAdvertisements() {
        return advertisements;
    }

    /**
     * One advertisement entry, Serializable like its parent so it can travel inside a serialized
     * AdvertiseResponse.
     */
    public static class AdvertisementsEntity implements Serializable{
        /**
         * Declared apart from the other fields and missing from the sample below, yet toString
         * still prints it, last.
         */
        private int advertisementtype;

        public int getAdvertisementtype() {
                return advertisementtype;
        }

        public void setAdvertisementtype(int advertisementtype) {
                this.advertisementtype = advertisementtype;
        }

        /**
         * available : 1
         * pictureurl : http://qq.com
         * name : www
         * starttime : 11222
         * showtime : 1222
         * endtime : 122244
         * linkurl : http://qqq.com
         * id : 1
         * createtime : 1111
         */

        private int available;
        private String pictureurl;
        private String name;
        /**
         * The three time values are int, so anything above 2147483647 cannot be held; the sample
         * values are far below that.
         */
        private int starttime;
        private int showtime;
        private int endtime;
        private String linkurl;
        private int id;
        private int createtime;

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public void setShowtime(int showtime) {
            this.showtime = showtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getAvailable() {
            return available;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getName() {
            return name;
        }

        public int getStarttime() {
            return starttime;
        }

        public int getShowtime() {
            return showtime;
        }

        public int getEndtime() {
            return endtime;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public int getId() {
            return id;
        }

        public int getCreatetime() {
            return createtime;
        }

        /**
         * Builds the text by plain concatenation, so an unset string field shows as null instead
         * of raising an error.
         */
        @Override
        public String toString() {
            return "AdvertisementsEntity{" +
                    "available=" + available +
                    ", pictureurl='" + pictureurl + '\'' +
                    ", name='" + name + '\'' +
                    ", starttime=" + starttime +
                    ", showtime=" + showtime +
                    ", endtime=" + endtime +
                    ", linkurl='" + linkurl + '\'' +
                    ", id=" + id +
                    ", createtime=" + createtime +
                    ", advertisementtype=" + advertisementtype +
                    '}';
        }
    }
}
