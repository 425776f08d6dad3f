/*
 * Pairs an operation string with a payload of any type T; both are set in the constructor but stay
 * public and mutable.
 */
package com.selvito.feibotong.bean;

public class EventBusBean<T>{

    /**
     * 要执行的操作
     */
    public String operation;
    /**
     * 操作所带的对象
     */
    public T obj;

    public EventBusBean(String operation,T obj){
        this.operation=operation;
        this.obj=obj;

    }
}
