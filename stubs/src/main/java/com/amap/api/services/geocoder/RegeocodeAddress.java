package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's RegeocodeAddress (not served here): the address of a point. */
public class RegeocodeAddress {
    private String country = "";
    private String province = "";
    private String city = "";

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
