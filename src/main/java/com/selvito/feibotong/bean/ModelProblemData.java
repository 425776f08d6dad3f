/*
 * Problem entry with a name, a position, a kefu flag and a serial number. All four values are set
 * once by the constructor and are only read back through getters, as there are no setters.
 */
package com.selvito.feibotong.bean;

public class ModelProblemData {
    private int postion;
    /**
     * The empty-string defaults are always overwritten by the only constructor, so passing null
     * leaves these fields null.
     */
    private String name = "";
    private boolean kefu;
    private String serialnumber = "";

    /**
     * The constructor takes name before postion, which is the reverse of the field order.
     */
    public ModelProblemData(String name, int postion, boolean kefu, String serialnumber) {
        this.postion = postion;
        this.name = name;
        this.kefu = kefu;
        this.serialnumber = serialnumber;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public boolean isKefu() {
        return kefu;
    }

    public int getPostion() {
        return postion;
    }

    public String getName() {
        return name;
    }
}
