// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map service
// is reached, so every search reports that nothing was found. Only the members this app calls.
package com.baidu.mapapi.search.geocode;

/** An address to look up, within a city. */
public class GeoCodeOption {
    private String address;
    private String city;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
