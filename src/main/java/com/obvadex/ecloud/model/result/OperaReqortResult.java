/*
 * Both parts live under data; report_info is null when nothing was saved before, and filling_type
 * is null when absent. Each FillingType declares second as ArrayList rather than List, so callers
 * get that concrete, Serializable type directly without copying.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The industries to choose from (first level with its second-level names) and the report saved
 * before, if any.
 */
public class OperaReqortResult extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<FillingType> filling_type;
        private ReportInfo report_info;

        public List<FillingType> getFilling_type() {
            return filling_type;
        }

        public ReportInfo getReport_info() {
            return report_info;
        }
    }

    public static class FillingType {
        private String first;
        private ArrayList<String> second;

        public String getFirst() {
            return first;
        }

        public ArrayList<String> getSecond() {
            return second;
        }
    }
}
