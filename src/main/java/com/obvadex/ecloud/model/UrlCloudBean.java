/*
 * Holds the URL-security answer as four int counters and four lists: conform_router and
 * stop_router of StopRouter, count_network of CountNetwork and show_detail of ShowDetail. The
 * outer bean has only getters and no constructor, so its fields are set by reflection, such as a
 * JSON parser's, and stay 0 or null when a key is absent; callers check a list for null before
 * iterating. Each nested class implements Serializable too, because serializing the outer bean
 * reaches every list element and throws NotSerializableException on any that is not.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;
import java.util.List;

/**
 * URL security of the account's routers. Serializable with its lists, which the screens pass on
 * as intent extras.
 */
public class UrlCloudBean implements Serializable {

    private int stop_yes_router;
    private int differ_day;
    private int count_num_network;
    private int count_stop;
    private List<StopRouter> conform_router;
    private List<StopRouter> stop_router;
    private List<CountNetwork> count_network;
    private List<ShowDetail> show_detail;

    public int getStop_yes_router() {
        return stop_yes_router;
    }

    public int getDiffer_day() {
        return differ_day;
    }

    public int getCount_num_network() {
        return count_num_network;
    }

    public int getCount_stop() {
        return count_stop;
    }

    public List<StopRouter> getConform_router() {
        return conform_router;
    }

    public List<StopRouter> getStop_router() {
        return stop_router;
    }

    public List<CountNetwork> getCount_network() {
        return count_network;
    }

    public List<ShowDetail> getShow_detail() {
        return show_detail;
    }

    public static class StopRouter implements Serializable {
        private String gwid;
        private String remark;
        /**
         * select is the only StopRouter field with a setter, so it is the one value other code can
         * change after parsing; being serialized, a changed flag travels with the bean.
         */
        private boolean select;

        public String getGwid() {
            return gwid;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Unlike StopRouter, every CountNetwork field has a setter, so an entry can be built or edited
     * in code as well as parsed.
     */
    public static class CountNetwork implements Serializable {
        private int id;
        private String name;
        private String network_addr;
        private boolean select;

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

        public String getNetwork_addr() {
            return network_addr;
        }

        public void setNetwork_addr(String network_addr) {
            this.network_addr = network_addr;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ShowDetail implements Serializable {
        private String remark;
        private String host;
        /**
         * "date time", split at the space into the two lines of a row.
         */
        private String date;

        public String getRemark() {
            return remark;
        }

        public String getHost() {
            return host;
        }

        public String getDate() {
            return date;
        }
    }
}
