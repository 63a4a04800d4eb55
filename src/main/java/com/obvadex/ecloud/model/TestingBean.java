/*
 * One WiFi test session: id, name, time, two location Strings, a result String, an int upload
 * flag, a select flag and a list of WiFiTestResult entries. The class is Serializable; whether the
 * list's elements can be serialized depends on WiFiTestResult.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import java.io.Serializable;
import java.util.List;

public class TestingBean implements Serializable {
    private int id;
    private String name;
    private String time;
    private boolean select;
    private String mapLocation;
    /**
     * list keeps the List passed to setList, not a copy, so later changes to that list show here.
     */
    private List<WiFiTestResult> list;
    private String result;
    /**
     * isUpload is an int, not a boolean, and starts at 0.
     */
    private int isUpload;
    /**
     * resultMapLocation and mapLocation are separate Strings; setting one leaves the other
     * unchanged.
     */
    private String resultMapLocation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getMapLocation() {
        return mapLocation;
    }

    public void setMapLocation(String mapLocation) {
        this.mapLocation = mapLocation;
    }

    public List<WiFiTestResult> getList() {
        return list;
    }

    public void setList(List<WiFiTestResult> list) {
        this.list = list;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getResultMapLocation() {
        return resultMapLocation;
    }

    public void setResultMapLocation(String resultMapLocation) {
        this.resultMapLocation = resultMapLocation;
    }
}
