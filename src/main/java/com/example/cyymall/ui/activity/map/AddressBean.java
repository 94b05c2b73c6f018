/*
 * Plain data holder for one map location: name, region and address text, latitude and longitude as
 * doubles, and a selection flag. Values pass through the getters and setters without checks.
 */
package com.example.cyymall.ui.activity.map;

public class AddressBean {
    private String name;
    private String region;
    private String address;
    private double lat;
    private double lon;
    /**
     * False until it is set, so a new bean starts unselected.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
