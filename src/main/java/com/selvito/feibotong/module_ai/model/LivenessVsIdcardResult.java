package com.selvito.feibotong.module_ai.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 活体照片与公安身份证照片比对的结果：score 为相似度（0~100）
 */
public class LivenessVsIdcardResult {
    private double score;

    public static LivenessVsIdcardResult parse(JSONObject result) {
        LivenessVsIdcardResult r = new LivenessVsIdcardResult();
        r.score = result.getDoubleValue("score");
        return r;
    }

    public double getScore() {
        return score;
    }
}
