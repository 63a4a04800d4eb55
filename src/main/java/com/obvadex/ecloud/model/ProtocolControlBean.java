/*
 * Pairs one protocol control rule (ProtoControl) with traffic figures for an app: total_down,
 * download and total_up as longs, plus currentFlow, proportion and color values that callers set.
 * Both the outer class and ProtoControl implement Serializable, so the whole bean serializes
 * together. If ProtoControl did not, serializing a bean with a non-null proto_control would throw
 * NotSerializableException.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class ProtocolControlBean implements Serializable {
    /**
     * proto_control holds the same object passed to setProto_control, not a copy, so edits made
     * through either reference show in both.
     */
    private ProtoControl proto_control;
    private String app_name;
    /**
     * total_down, download and total_up are separate longs. Only download has a setter, so the two
     * totals keep whatever value they were first filled with, or 0.
     */
    private long total_down;
    private long download;
    private long total_up;
    private String currentFlow;
    /**
     * proportion is a String, so any ratio computed from the long figures must be formatted before
     * it is passed to setProportion.
     */
    private String proportion;
    /**
     * color is a plain int and reads 0 until setColor runs.
     */
    private int color;

    public ProtoControl getProto_control() {
        return proto_control;
    }

    public void setProto_control(ProtoControl proto_control) {
        this.proto_control = proto_control;
    }

    public String getApp_name() {
        return app_name;
    }

    public long getTotal_down() {
        return total_down;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public long getTotal_up() {
        return total_up;
    }

    public void setCurrentFlow(String currentFlow) {
        this.currentFlow = currentFlow;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Describes one rule. All its fields are Strings except the ints id and prio and the boolean
     * select, so default serialization covers the whole rule.
     */
    public static class ProtoControl implements Serializable {
        private int id;
        /**
         * select starts false and, not being transient, is serialized with the rule.
         */
        private boolean select;
        private String app_proto;
        /**
         * enabled is a String, not a boolean, so compare it with equals; a rule that never had it
         * set returns null.
         */
        private String enabled;
        private String action;
        private String week;
        private String time;
        private String comment;
        private String src_addr;
        private String dst_addr;
        /**
         * prio is an int and defaults to 0 for a rule that never had setPrio called.
         */
        private int prio;

        /**
         * id has no setter, so it keeps the value it was filled with, or 0.
         */
        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getApp_proto() {
            return app_proto;
        }

        public void setApp_proto(String app_proto) {
            this.app_proto = app_proto;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getSrc_addr() {
            return src_addr;
        }

        public void setSrc_addr(String src_addr) {
            this.src_addr = src_addr;
        }

        public String getDst_addr() {
            return dst_addr;
        }

        public int getPrio() {
            return prio;
        }

        public void setPrio(int prio) {
            this.prio = prio;
        }
    }
}
