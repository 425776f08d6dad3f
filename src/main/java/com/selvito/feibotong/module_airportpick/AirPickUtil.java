/*
 * Maps numeric codes from airport pickup orders to display values: a car level becomes a
 * recommended car type (image, seat and luggage counts), and an order status code becomes its
 * Chinese label. Every lookup is a switch with a default, so an unknown code still yields a value.
 */
package com.selvito.feibotong.module_airportpick;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.AirPickCarProduceEntity;
import com.selvito.feibotong.bean.entity.AirPick_CarTypeEntity;

public class AirPickUtil {

    /**
     * 根据产品等级 获取 推荐车型
     */
    public static AirPick_CarTypeEntity getCarType(AirPickCarProduceEntity produce) {
        // produce must be non-null. Its carLevel drives the three lookups. For example, level 5
        // gives the shangwu image, 6 users and 3 luggage, while level 2 gives the default shushi
        // image, 4 users and 2 luggage.
        AirPick_CarTypeEntity type = new AirPick_CarTypeEntity();
        type.carLevel = produce.carLevel;
        type.carLevelName = produce.carLevelName;
        type.imgId = getCarImgId(produce.carLevel);
        type.luggageCount = getLuggageCount(produce.carLevel);
        type.userCount = getUserCount(produce.carLevel);
        return type;
    }

    /**
     * Only levels 1, 3 and 5 have their own image. Any other level keeps the shushi default.
     */
    private static int getCarImgId(int carLevel) {
        int imgId = R.mipmap.airpick_car_shushi;
        switch (carLevel) {
            case 1:
                imgId = R.mipmap.airpick_car_jingji;
                break;
            case 3:
                imgId = R.mipmap.airpick_car_haohua;
                break;
            case 5:
                imgId = R.mipmap.airpick_car_shangwu;
                break;

        }
        return imgId;
    }

    private static int getUserCount(int carLevel) {
        // Only level 5 raises the seat count. Every other level gets 4.
        int count = 4;
        switch (carLevel) {
            case 5:
                count = 6;
                break;
        }
        return count;
    }

    private static int getLuggageCount(int carLevel) {
        // Only level 5 raises the luggage count. Every other level gets 2.
        int count = 2;
        switch (carLevel) {
            case 5:
                count = 3;
                break;

        }
        return count;
    }

    /**
     * 获取 订单状态
     */
    public static String getStatusStr(int status) {
        // Codes without a case, such as 3 or 5, fall through to this default, so they read the
        // same as 7.
        String str = "服务完成";

        switch (status) {
            case -1:
                str = "服务关闭";
                break;
            case 0:
                str = "预约成功";
                break;
            case 1:
                str = "已支付";
                break;
            case 2:
                str = "司机已确认";
                break;
            case 4:
                str = "司机已就位";
                break;
            case 6:
                str = "服务进行中";
                break;
            case 7:
                str = "服务完成";
                break;
        }
        return str;
    }
}
