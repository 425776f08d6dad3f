/*
 * Shows one explanatory text built from JSON passed in the arguments. newInstance serializes the
 * content array and the optional chargeRules object to strings, and initData parses them back into
 * the single TextView. When chargeRules is present its two fee lines come first, then each content
 * element follows on its own line.
 */
package com.selvito.feibotong.order_module.zibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;

/**
 * 说明 Fragment
 */

public class ParkingLotFragment extends BaseTabFragment {

    private TextView mContentTv;

    /**
     * chargeRules may be null. It is then left out of the arguments, and initData reads that as no
     * rules.
     */
    public static ParkingLotFragment newInstance(JSONArray content, JSONObject chargeRules) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content.toJSONString());
        if (chargeRules != null)
            bundle.putString("chargeRules", chargeRules.toJSONString());
        ParkingLotFragment lotFragment = new ParkingLotFragment();
        lotFragment.setArguments(bundle);
        return lotFragment;
    }

    @Override
    public View initView() {
        View rootView = View.inflate(getActivity(), R.layout.frag_parking_detail_fee, null);
        mContentTv = (TextView) rootView.findViewById(R.id.content_tv);
        return rootView;
    }

    @Override
    public void initData() {
        try {
            StringBuilder builder = new StringBuilder();
            String content = getArguments().getString("content");
            String chargeRules = getArguments().getString("chargeRules");


            // Each rule becomes one line: a label, the value, then a newline. An empty or missing
            // value skips its line.
            if (chargeRules != null) {
                JSONObject jsonObject = JSONObject.parseObject(chargeRules);
                String indoor = jsonObject.getString("室内");
                String outdoor = jsonObject.getString("室外");
                if (!TextUtils.isEmpty(indoor)) {
                    builder.append("室内： ");
                    builder.append(indoor);
                    builder.append("\n");
                }

                if (!TextUtils.isEmpty(outdoor)) {
                    builder.append("室外： ");
                    builder.append(outdoor);
                    builder.append("\n");
                }

            }

            JSONArray jsonArray = JSONArray.parseArray(content);
            // Elements are joined with newlines and no trailing one, e.g. ["a","b"] gives "a\nb".
            for (int i = 0; i < jsonArray.size(); i++) {
                builder.append(jsonArray.get(i));
                if (i != jsonArray.size() - 1)
                    builder.append("\n");
            }
            mContentTv.setText(builder.toString());
        } catch (Exception e) {
            // A parse failure only logs. setText is skipped, so any partly built text is not
            // shown.
            LogUtils.e("数据解析有误");
        }
    }

    @Override
    public void initEvent() {

    }
}
