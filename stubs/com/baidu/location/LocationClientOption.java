/* Stand-in for the Baidu map/location SDK (not served by any registry; a renderer and a device):
 * how the client is to locate. The stand-in reports the same whatever is set here, except that
 * the city comes only with setIsNeedAddress(true); the other settings are accepted and unused. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving }

    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    /** The SDK spells this setter with a capital S. */
    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }
}
