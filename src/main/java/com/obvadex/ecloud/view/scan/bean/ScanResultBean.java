package com.obvadex.ecloud.view.scan.bean;

import java.util.List;

public class ScanResultBean {
    public List<String> result;
    public String type;
    public String code;


    /**
     * Each constructor sets type plus either result or code, and leaves the other null.
     */
    public ScanResultBean(String type, List<String> result) {
        this.type = type;
        this.result = result;
    }

    public ScanResultBean(String type, String code) {
        this.type = type;
        this.code = code;
    }
}
