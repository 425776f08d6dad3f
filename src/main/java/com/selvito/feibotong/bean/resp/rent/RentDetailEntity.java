/*
 * Full detail of one rental order: times, status, car brand and prices, and the names, phones and
 * photos of both drivers. It also holds fees with their display texts, violation and refund data,
 * payment info, a comment and rent counts.
 */
package com.selvito.feibotong.bean.resp.rent;

import java.io.Serializable;

public class RentDetailEntity implements Serializable {


    public String id;
    public String createTime;
    public String acceptTime;
    public String serialNumber;
    public String status;
    public String brandTypeId;
    public String carBrandName;
    public String carBrandPhoto;
    public String startTime;
    public String endTime;
    public String dayMinPrice;
    public String rentMaxFee;
    public String dayMaxPrice;
    public String rentMinFee;
    /**
     * Fields prefixed with get and send are plain data, not accessor methods.
     */
    public String getDriverPhone;
    public String ownerName;
    public String getDriverPhoto;
    public String getPassWord;
    public String getDriverName;
    public String sendDriverPhone;
    public String sendDriverPhoto;
    public String sendDriverName;
    public String cancelFeeText;
    public String superInsuranceFeeText;
    public String violationStatus;
    public String violationFeedBackTime;
    public String violationProcessLimitTime;
    public String gearbox;
    public String rentDuration;
    public String insuranceFee;
    public String insuranceFeeText;
    public String serviceFee;
    public String serviceFeeText;
    public String dayPrice;
    public String rentFee;
    public String superInsuranceFee;
    public String cancelFee;
    public String rentTotalFee;
    /**
     * paymentInfo and comment are nested objects that stay null unless set.
     */
    public RentPaymentInfo paymentInfo;
    public String rentFeeText;
    public String violationCharge;
    public String violationRefund;
    public String violationDeposit;
    public String orderRefund;
    public String plateNo;
    /**
     * Both counts are ints that default to zero.
     */
    public int rentCount;
    public int rentCommentCount;
    public RentCommentInfo comment;
    public String ownerAvtar;
    /**
     * Starts as true, so it stays true unless the data sets it to false.
     */
    public boolean isUserBookBrand = true;
    public String terminalName;



}
