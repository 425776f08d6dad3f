package com.selvito.feibotong.bean.event;

//接机服务支付完成事件
public class AirPickPaySuccEvent {
}
