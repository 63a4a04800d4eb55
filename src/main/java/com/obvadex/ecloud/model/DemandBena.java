/*
 * Holds one demand entry and turns its stored codes into display text. The getters return strings
 * rather than the raw ints and floats.
 */
package com.obvadex.ecloud.model;

public class DemandBena {

    private String address;
    private int   isp;
    private float total;
    private int   ip_type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Maps 1, 2 and 3 to their carrier names; 0 or any other value falls through to the same text
     * as 2.
     */
    public String getIsp() {
        switch (isp) {
            case 1:
                return "电信";
            case 2:
                return "移动";
            case 3:
                return "联通";
        }
        return "移动";
    }


    /**
     * Appends " G" to the float, so setTotal(5) yields "5.0 G".
     */
    public String getTotal() {
        return total + " G";
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Only the value 1 gives "是"; 0 or any other value gives "否".
     */
    public String getIp_type() {
        return ip_type == 1 ? "是" : "否";
    }

    public void setIp_type(int ip_type) {
        this.ip_type = ip_type;
    }
}
