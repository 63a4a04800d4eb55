/*
 * Holds a summary for one user: id, email, device and client summaries, a list of DataBean entries
 * and a list of average online time entries. All fields are plain properties with a getter and
 * setter each, and there is no logic.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class HomeDataBean {

    private int user_id;
    private String email;
    private DeviceBean device_summary;
    private ClientBean client_summary;
    private List<DataBean> top_app;
    /**
     * Unset lists stay null, because nothing here replaces them with empty lists.
     */
    private List<AvgOnline> avg_online;


    public List<AvgOnline> getAvg_online() {
        return avg_online;
    }

    public void setAvg_online(List<AvgOnline> avg_online) {
        this.avg_online = avg_online;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public DeviceBean getDevice_summary() {
        return device_summary;
    }

    public void setDevice_summary(DeviceBean device_summary) {
        this.device_summary = device_summary;
    }

    public ClientBean getClient_summary() {
        return client_summary;
    }

    public void setClient_summary(ClientBean client_summary) {
        this.client_summary = client_summary;
    }

    public List<DataBean> getTop_app() {
        return top_app;
    }

    public void setTop_app(List<DataBean> top_app) {
        this.top_app = top_app;
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing HomeDataBean. It
     * holds only time_long.
     */
    public class AvgOnline {
        private long time_long;

        public long getTime_long() {
            return time_long;
        }

        public void setTime_long(long time_long) {
            this.time_long = time_long;
        }
    }


}
