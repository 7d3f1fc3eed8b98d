package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (the SDK is not served): what LocationClient reports.
 * Result codes as the SDK's: 61 GPS, 65 cache, 66 offline, 161 network fix; 62 no fix.
 */
public class BDLocation {

    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    private int mLocType = TypeCriteriaException;
    private String mTime;
    private double mLatitude;
    private double mLongitude;
    /**
     * Radius, speed, satellite count, street and street number have no setter here, so they always
     * read 0 or null, where the SDK can report them with a fix.
     */
    private float mRadius;
    private float mSpeed;
    private int mSatelliteNumber;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;
    private String mStreetNumber;

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getSatelliteNumber() {
        return mSatelliteNumber;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    /** Province, city and district set together, as an address lookup gives them. */
    public void setAddress(String province, String city, String district) {
        mProvince = province;
        mCity = city;
        mDistrict = district;
    }

    public String getAddrStr() {
        if (mProvince == null) {
            return null;
        }
        return mProvince + (mCity != null ? mCity : "") + (mDistrict != null ? mDistrict : "");
    }
}
