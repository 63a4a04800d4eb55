/*
 * Wraps one response body: getData returns the nested Data, whose lists and sub-objects are read
 * through getters only. No setters or constructors exist, so every field is either filled by
 * reflection or keeps its default: null for lists and objects, 0 for numbers.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

/**
 * Star business settings of one router: its lines, the lines in use, the line limit and speed
 * mode, and the disk.
 */
public class ProStarBean extends BaseBean {

    /**
     * data is null until it is filled, so a chained call such as getData().getIfname_list() throws
     * NullPointerException when it is missing.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int close_status;
        /**
         * ifname_list and gwid_ifname share the Ifname element type, so code written for one list
         * works on the other.
         */
        private List<Ifname> ifname_list;
        private List<Ifname> gwid_ifname;
        /**
         * ifname_use_total groups an int ifname_num with a String model_type, read together from
         * one object.
         */
        private IfnameUseTotal ifname_use_total;
        private UseDiskInfo use_disk_info;

        public int getClose_status() {
            return close_status;
        }

        public List<Ifname> getIfname_list() {
            return ifname_list;
        }

        public List<Ifname> getGwid_ifname() {
            return gwid_ifname;
        }

        public IfnameUseTotal getIfname_use_total() {
            return ifname_use_total;
        }

        public UseDiskInfo getUse_disk_info() {
            return use_disk_info;
        }
    }

    public static class Ifname {
        private String ifname;

        public String getIfname() {
            return ifname;
        }
    }

    public static class IfnameUseTotal {
        private int ifname_num;
        private String model_type;

        public int getIfname_num() {
            return ifname_num;
        }

        public String getModel_type() {
            return model_type;
        }
    }

    public static class UseDiskInfo {
        /**
         * size_mb is a long, so large sizes do not overflow an int.
         */
        private long size_mb;

        public long getSize_mb() {
            return size_mb;
        }
    }
}
