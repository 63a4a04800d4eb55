/*
 * Wraps a BaseBean response around a MessageCount payload. The payload carries a total plus
 * separate message, alarm and sdwan counts. The counts are stored as given, and nothing here
 * checks that total equals the sum of the others.
 */
package com.obvadex.ecloud.model;

import com.obvadex.ecloud.base.BaseBean;

import java.io.Serializable;

public class MessageCountBean extends BaseBean {

    private MessageCount data;

    public MessageCount getData() {
        return data;
    }

    public void setData(MessageCount data) {
        this.data = data;
    }


    /**
     * This is a non-static inner class, so each instance belongs to an enclosing MessageCountBean.
     * sdwan_total has a getter but no setter.
     */
    public class MessageCount implements Serializable {
        private int total;
        private int msg_total;
        private int alarm_total;
        private int sdwan_total;

        public int getSdwan_total() {
            return sdwan_total;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getMsg_total() {
            return msg_total;
        }

        public void setMsg_total(int msg_total) {
            this.msg_total = msg_total;
        }

        public int getAlarm_total() {
            return alarm_total;
        }

        public void setAlarm_total(int alarm_total) {
            this.alarm_total = alarm_total;
        }
    }
}
