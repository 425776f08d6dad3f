package com.selvito.feibotong.bean.req.rent;

/**
 * Request body for adding a rental car. Numeric fields are held as strings, so they are sent
 * without range checks.
 */
public class RentAddCarReq {

    /**
     * color : 126
     * gasolineLabel : 98
     * gearbox : A
     * id : 1
     * mileage : 123
     * plateNo : 32
     * sweptVolume : 123
     * year : 123
     */

    /*color (integer, optional) 车辆颜色，数据字典 -
            gasolineLabel (integer, optional): 油标, 92/97/98式等,单位#号 -,
            gearbox (string, optional): 变速箱类型 A自动 M手动 ,
            id (integer, optional): 车辆ID (主键ID) -,
            mileage (integer, optional): 年行驶里程,单位万 -,
            plateNo (string, optional): 车牌号码 -,
            sweptVolume (number, optional): 排气量，单位0.1升，例如：15 表示1.5升 -,
            year (integer, optional): 年款 -*/
    public String color;
    public String gasolineLabel;
    public String gearbox;
    public String id;
    public String mileage;
    public String plateNo;
    /**
     * Sent in units of 0.1 litre, so "15" means 1.5 litres.
     */
    public String sweptVolume;
    public String year;

    /**
     * plateNo : 32
     * brandTypeId : 13027
     * sweptVolume : 123
     * gasolineLabel : 98
     * mileage : 123
     * color : 126
     * year : 123
     * gearbox : A
     */


    public String brandTypeId;

}
