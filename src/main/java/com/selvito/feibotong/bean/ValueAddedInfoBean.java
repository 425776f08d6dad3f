/*
 * Collects the value-added choices for an order, a wash flag plus optional oil type, label and
 * amount, and turns them into a JSON array string and summary text. The oil entry counts as chosen
 * only while oiltype is non-empty. clearOil resets the three oil fields together, so
 * getServiceorders, getOilInfoStr and getValueAddedCount all drop the oil entry at once.
 */
package com.selvito.feibotong.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueAddedInfoBean implements Serializable {
    public boolean washChecked = false;

    public String oiltype;
    public String oillabel;
    public String money;
    public String serviceremark;
    public int servicetype;

    /**
     * Builds one object per chosen service: type 1 for the wash, and type 10 with the oil fields
     * when oiltype is set. serviceremark and the servicetype field are not written. With neither
     * chosen the result is "[]".
     */
    public String getServiceorders() {
        JSONArray jsonArray = new JSONArray();
        try {
            if (washChecked) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("servicetype", 1);
                jsonArray.put(jsonObject);
            }
            if (!TextUtils.isEmpty(oiltype)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("servicetype", 10);
                jsonObject.put("oiltype", oiltype);
                jsonObject.put("oillabel", oillabel);
                jsonObject.put("money", money);
                jsonArray.put(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Empty string when no oil is chosen; otherwise type, label and amount joined by spaces with 元
     * appended.
     */
    public String getOilInfoStr() {
        String oilTypeStr = "";
        if (!TextUtils.isEmpty(oiltype)) {
            oilTypeStr = oiltype + " " + oillabel + " " + money + "元";
        }
        return oilTypeStr;
    }

    public void clearOil(){
        oiltype = null;
        oillabel = null;
        money = null;
    }


    /**
     * Counts the same two choices that getServiceorders emits, so a wash plus oil gives 2.
     */
    public int getValueAddedCount(){
        int count = 0;
        if (washChecked){
            count++;
        }
        if (!TextUtils.isEmpty(oiltype)){
            count++;
        }
        return count;
    }

    @Override
    public String toString() {
        return "ValueAddedInfoBean{" +
                "washChecked=" + washChecked +
                ", oiltype='" + oiltype + '\'' +
                ", oillabel='" + oillabel + '\'' +
                ", money='" + money + '\'' +
                ", serviceremark='" + serviceremark + '\'' +
                '}';
    }
}
