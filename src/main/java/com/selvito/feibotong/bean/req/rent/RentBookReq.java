package com.selvito.feibotong.bean.req.rent;

/**
 * Booking request for a rental car. Times are strings in the form yyyy-MM-dd HH:mm:ss.
 */
public class RentBookReq {

    /**
     * brandTypeId : 13027
     * endTime : 2018-03-19 23:00:00
     * serialNumber : XC2018203900.7670011
     * gearbox : A
     * terminalId : 21
     * spacialCarId : 234
     * startTime : 2018-03-19 16:30:00
     */

    /*
    brandTypeId	int 品牌类型id	是
        endTime	Date 还车时间	是
        gearbox	string 变速箱类型	否
        serialNumber	string 教练还车订单对应的接车订单	否
        spacialCarId	int 豪车Id，通过豪车详情返回的carId	否
        startTime	Date 接车时间	是
        terminalId	int 航站楼ID	是
    */

    public String brandTypeId;
    public String endTime;
    public String serialNumber;
    public String gearbox;
    public String terminalId;
    public String spacialCarId;
    public String startTime;
}
