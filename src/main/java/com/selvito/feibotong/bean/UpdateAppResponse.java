/*
 * Holds an update check result with its own code and one version entry. The entry gives a download
 * URL, version name, app name, description, update time and an int version code.
 */
package com.selvito.feibotong.bean;

import java.io.Serializable;

public class UpdateAppResponse implements Serializable{

    /**
     * code : 200
     */

    public int code;
    public VersionEntity version;

    public static class VersionEntity implements Serializable{
        /**
         * version_name : 1.0.1
         * app_name : 飞泊通
         * update_description : 1、支持最新的iOS9之上设备；2、修复已知bug
         * update_time : 1464349210
         * version_code : 25
         */

        public String download_url;
        public String version_name;
        public String app_name;
        public String update_description;
        public int update_time;
        /**
         * version_code is the int of the two version fields, so it compares numerically, while
         * version_name is text.
         */
        public int version_code;
    }
}
