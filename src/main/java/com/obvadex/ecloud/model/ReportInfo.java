/*
 * Mutable record of one shop's report fields, all Strings that start as null: gwid, two names, an
 * address, province, city, county and two business fields.
 */
package com.obvadex.ecloud.model;

public class ReportInfo {

    /**
     * gwid is stored exactly as given, with no parsing or format check.
     */
    private String gwid;
    private String compare_name;
    private String shop_name;
    private String info_address;
    /**
     * province, city and county are independent Strings. Setting one does not clear or check the
     * others, so a mismatched set is kept as it is.
     */
    private String province;
    private String city;
    private String county;
    /**
     * business_first and business_second are set separately; changing the first does not reset the
     * second.
     */
    private String business_first;
    private String business_second;

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getCompare_name() {
        return compare_name;
    }

    public void setCompare_name(String compare_name) {
        this.compare_name = compare_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getInfo_address() {
        return info_address;
    }

    public void setInfo_address(String info_address) {
        this.info_address = info_address;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setBusiness_first(String business_first) {
        this.business_first = business_first;
    }

    public String getBusiness_second() {
        return business_second;
    }

    public void setBusiness_second(String business_second) {
        this.business_second = business_second;
    }
}
