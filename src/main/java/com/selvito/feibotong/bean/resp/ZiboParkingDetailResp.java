/*
 * Response whose result describes one parking lot: name, distance, score and photos, with charge
 * rules, process, introduction and charge explanations left as raw fastjson JSON.
 */
package com.selvito.feibotong.bean.resp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.bean.BaseEntity2;

import java.io.Serializable;
import java.util.List;

public class ZiboParkingDetailResp extends BaseEntity2 {
    public ZiboParkingDetailEntity result;

    public static class ZiboParkingDetailEntity implements Serializable {

        public String parkingName;
        public double distance;
        public double parkingScore;
        public JSONObject chargeRules;
        public JSONArray process;
        public JSONArray introduce;
        public List<String> photos;
        public JSONArray chargesExplain;
    }
}
