/*
 * Serializable id-and-name pair for one terminal, listed by ZiboTerminalListEntity.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;

//航站
public class ZiboTerminalEntity implements Serializable{

    public int terminalid;
    public String terminalname;
}
