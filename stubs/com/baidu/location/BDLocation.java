// Plain stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: there is
// no positioning here; a client reports the location the run sets with LocationClient.setRunLocation,
// or a failed fix when none is set. Only the members this app calls, written from its callers.
package com.baidu.location;

/** One location fix. locType tells how it was got; the app counts 61, 66 and 161 as fixes. */
public class BDLocation {
    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;
    private String country;
    private String province;
    private String city;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
