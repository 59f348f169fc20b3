// Stand-in for the Baidu location SDK's result (com.baidu.location): a failed fix, with no address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeServerError = 167;
    private final int locType;

    public BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() { return locType; }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
}
