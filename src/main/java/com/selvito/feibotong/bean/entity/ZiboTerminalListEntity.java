/*
 * Pairs a city name with a list of ZiboTerminalEntity; all Serializable.
 */
package com.selvito.feibotong.bean.entity;

import java.io.Serializable;
import java.util.List;

public class ZiboTerminalListEntity implements Serializable{
    public String cityname;
    public List<ZiboTerminalEntity> terminals;
}
