/*
 * Holds a SwitchBean and a nested list of PortBean lists inside a Data object, with plain getters
 * and setters at both levels.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.model.SwitchBean;

import java.util.List;

public class SwitchDetailsResult extends BaseBean {
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        private SwitchBean switchInfo;
        /**
         * Holds a list of lists, so reading one PortBean takes two indexes; for example,
         * portList.get(1).get(3) is the fourth entry of the second inner list.
         */
        private List<List<PortBean>> portList;

        public SwitchBean getSwitchInfo() {
            return switchInfo;
        }

        public void setSwitchInfo(SwitchBean switchInfo) {
            this.switchInfo = switchInfo;
        }

        public List<List<PortBean>> getPortList() {
            return portList;
        }

        public void setPortList(List<List<PortBean>> portList) {
            this.portList = portList;
        }
    }

}
