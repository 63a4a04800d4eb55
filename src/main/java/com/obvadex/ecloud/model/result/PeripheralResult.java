/*
 * Holds a peripheral listing: a Data object that pairs a list of PeripheralBean devices with a
 * DeviceType of per-category strings. Callers reach both through getData, which returns null until
 * data is set. Every field has a plain getter and setter, with no checks and no defaults.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.PeripheralBean;

import java.util.List;

public class PeripheralResult extends BaseBean {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing PeripheralResult;
     * deviceType and devices are set separately and either may be null.
     */
    public class Data {
        private DeviceType deviceType;
        private List<PeripheralBean> devices;

        public void setDevices(List<PeripheralBean> devices) {
            this.devices = devices;
        }

        public DeviceType getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
        }

        public List<PeripheralBean> getDevices() {
            return devices;
        }
    }

    /**
     * Holds one String per device category, eight in all, each null until set; because the class
     * is non-static, an instance needs an enclosing PeripheralResult.
     */
    public class DeviceType {
        private String switches;
        private String firewall;
        private String ap;
        private String server;
        private String camera;
        private String printer;
        /**
         * This field name starts with a capital letter, unlike the other seven; its accessors are
         * getSmartDevices and setSmartDevices.
         */
        private String SmartDevices;
        private String other;

        public String getSwitches() {
            return switches;
        }

        public void setSwitches(String switches) {
            this.switches = switches;
        }

        public String getFirewall() {
            return firewall;
        }

        public void setFirewall(String firewall) {
            this.firewall = firewall;
        }

        public String getAp() {
            return ap;
        }

        public void setAp(String ap) {
            this.ap = ap;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getCamera() {
            return camera;
        }

        public void setCamera(String camera) {
            this.camera = camera;
        }

        public String getPrinter() {
            return printer;
        }

        public void setPrinter(String printer) {
            this.printer = printer;
        }

        public String getSmartDevices() {
            return SmartDevices;
        }

        /**
         * The parameter is smartDevices in lower case while the field is SmartDevices, so the
         * assignment needs no this prefix.
         */
        public void setSmartDevices(String smartDevices) {
            SmartDevices = smartDevices;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }

}
