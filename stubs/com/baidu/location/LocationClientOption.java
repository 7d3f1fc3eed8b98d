package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options (the SDK is not served). The stand-in
 * client keeps them but reports its one configured fix whatever they say.
 */
public class LocationClientOption {

    /**
     * Only Battery_Saving exists here; the SDK also has high-accuracy and sensors-only modes.
     */
    public enum LocationMode {
        Battery_Saving
    }

    private LocationMode mLocationMode;
    private String mCoorType;
    private int mScanSpan;
    private boolean mIsNeedAddress;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
