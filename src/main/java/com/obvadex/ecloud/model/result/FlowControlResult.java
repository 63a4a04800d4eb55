/*
 * Carries a flow-control mode code, a list of wan strings, a list of Ifaces, and a nested Data
 * wrapping the FlowControlBean list, so the beans sit at getData().getData().
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.FlowControlBean;
import com.obvadex.ecloud.model.Ifaces;

import java.util.List;

public class FlowControlResult extends BaseBean {

    /**
     * Kept as a raw integer, and no meaning is assigned to its values here.
     */
    private int stream_ctl_mode;
    private List<String> wans;
    private List<Ifaces> ifaces;
    private Data data;

    public int getStream_ctl_mode() {
        return stream_ctl_mode;
    }

    public void setStream_ctl_mode(int stream_ctl_mode) {
        this.stream_ctl_mode = stream_ctl_mode;
    }

    public List<String> getWans() {
        return wans;
    }

    public void setWans(List<String> wans) {
        this.wans = wans;
    }

    public List<Ifaces> getIfaces() {
        return ifaces;
    }

    public void setIfaces(List<Ifaces> ifaces) {
        this.ifaces = ifaces;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data belongs to an enclosing FlowControlResult instance,
     * and its setter swaps out the whole FlowControlBean list.
     */
    public class Data {
        private List<FlowControlBean> data;

        public List<FlowControlBean> getData() {
            return data;
        }

        public void setData(List<FlowControlBean> data) {
            this.data = data;
        }
    }


}
