// Stand-in for the Baidu location SDK's options (com.baidu.location).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean isNeedAddress, needNewVersionRgc, onceLocation;

    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
    public void setNeedNewVersionRgc(boolean need) { needNewVersionRgc = need; }
    public void setOnceLocation(boolean once) { onceLocation = once; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
}
