package com.selvito.feibotong.bean.event;

//刷新接机的列表
public class AirPickRefreshEvent {
}
