/*
 * Wraps two string lists, ip_group and mac_group, and can merge them into one list on demand.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class IpGroupResult extends BaseBean {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        private List<String> ip_group;
        private List<String> mac_group;
        private ArrayList<String> group;
        public void setIp_group(List<String> ip_group) {
            this.ip_group = ip_group;
        }

        public List<String> getIp_group() {
            return ip_group;
        }

        public void setMac_group(List<String> mac_group) {
            this.mac_group = mac_group;
        }

        public List<String> getMac_group() {
            return mac_group;
        }

        /**
         * Builds the merged list only on the first call, as all of ip_group followed by all of
         * mac_group, then returns that same cached list; for example [a, b] and [c] give [a, b,
         * c]. Calls to the setters after that point do not change the cached result.
         */
        public ArrayList<String> getGroup(){
            if(group == null) {
                group = new ArrayList<>();
                group.addAll(ip_group);
                group.addAll(mac_group);
            }
            return group;
        }
    }

}
