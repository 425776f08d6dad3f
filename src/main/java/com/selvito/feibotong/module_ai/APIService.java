package com.selvito.feibotong.module_ai;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.module_ai.exception.FaceException;
import com.selvito.feibotong.module_ai.model.LivenessVsIdcardResult;
import com.selvito.feibotong.module_ai.utils.Base64RequestBody;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人脸核身服务：活体照片与公安库中该身份证的照片比对（服务端接口 FbtApi.face）
 */
public class APIService {
    private static APIService instance;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * 公安接口验证：把活体照片（Base64）、姓名、身份证号交给服务端比对，回调在主线程
     */
    public void policeVerify(String name, String idCardNumber, String imagePath,
                             final OnResultListener<LivenessVsIdcardResult> listener) {
        String image;
        try {
            image = Base64.encodeToString(Base64RequestBody.readFile(imagePath), Base64.NO_WRAP);
        } catch (IOException e) {
            listener.onError(new FaceException("读取照片失败", e));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("image", image);
        map.put("idCardNumber", idCardNumber);
        map.put("name", name);
        String token = SharedPrefrenceUtils.getString("token");
        FbtApiManager.getInstance().getFbtApi().face(token, map).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject body = response.body();
                if (body == null) {
                    listener.onError(new FaceException(response.code(), "服务器异常"));
                    return;
                }
                int code = body.getIntValue("errorCode");
                JSONObject result = body.getJSONObject("result");
                if (code == 200 && result != null) {
                    listener.onResult(LivenessVsIdcardResult.parse(result));
                } else {
                    listener.onError(new FaceException(code, body.getString("message")));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                listener.onError(new FaceException("网络异常", t));
            }
        });
    }
}
