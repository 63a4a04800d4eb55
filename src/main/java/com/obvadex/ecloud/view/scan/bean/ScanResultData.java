package com.obvadex.ecloud.view.scan.bean;

/**
 * What user/scan makes of a scanned code. type says what the code is ("router", "switch" or "web");
 * code is then the gwid/swid to bind or the page to open. A pending-deploy device (action=pre_bind)
 * comes with mac, sn, image, model, category and support_wireless; a benefit card with sn. The
 * scan screen puts the answer's code and message into code and msg where it needs them.
 */
public class ScanResultData {

    private String type;
    private String code;
    private String msg;
    private String result;
    private String phone;
    private String gwid;
    private String sn;
    private String mac;
    private String image;
    private String model;
    private String category;
    private String support_wireless;
    private boolean continuous;

    public ScanResultData() {
    }

    public ScanResultData(String msg) {
        this.msg = msg;
    }

    public boolean isRoute() {
        return "router".equals(type);
    }

    public boolean isSwitch() {
        return "switch".equals(type);
    }

    public boolean isWebView() {
        return "web".equals(type);
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPhone() {
        return phone;
    }

    public String getGwid() {
        return gwid;
    }

    public String getSn() {
        return sn;
    }

    public String getMac() {
        return mac;
    }

    public String getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public String getCategory() {
        return category;
    }

    public String getSupport_wireless() {
        return support_wireless;
    }
}
