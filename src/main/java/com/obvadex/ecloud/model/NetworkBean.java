/*
 * Holds a network summary for one user. It contains device and client summaries, average online
 * time, an unread alarm count, business stats, cloud security counters, a business star pair and
 * an advert image. The nested types are non-static inner classes, so each instance needs an
 * enclosing NetworkBean. business_star is reached directly as a public field. The other fields go
 * through getters, and advert has a getter but no setter.
 */
package com.obvadex.ecloud.model;

public class NetworkBean {
    /**
     * This is public with no accessor, unlike the other fields, so it is read and written
     * directly.
     */
    public BusinessStar business_star;
    private AvgOnline avg_online;
    private int user_id;
    private String email ;
    private DeviceBean device_summary;
    private ClientBean client_summary;
    private BusStat bus_stat;
    private int alarm_no_read;
    private CloudSecurity cloud_security;
    private Advert advert;

    public Advert getAdvert() {
        return advert;
    }

    public CloudSecurity getCloud_security() {
        return cloud_security;
    }

    public void setCloud_security(CloudSecurity cloud_security) {
        this.cloud_security = cloud_security;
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

    public AvgOnline getAvg_online() {
        return avg_online;
    }

    public void setAvg_online(AvgOnline avg_online) {
        this.avg_online = avg_online;
    }

    public int getAlarm_no_read() {
        return alarm_no_read;
    }

    public void setAlarm_no_read(int alarm_no_read) {
        this.alarm_no_read = alarm_no_read;
    }

    public BusStat getBus_stat() {
        return bus_stat;
    }

    public void setBus_stat(BusStat bus_stat) {
        this.bus_stat = bus_stat;
    }

    /**
     * open and total are strings, so any arithmetic on them needs parsing first.
     */
    public class BusinessStar {
        public String open;
        public String total;
    }

    /**
     * Three integer counters with a getter and setter each. Each defaults to 0.
     */
    public class CloudSecurity {
        private int differ_day;
        private int stop_yes_router;
        private int count_stop;

        public int getDiffer_day() {
            return differ_day;
        }

        public void setDiffer_day(int differ_day) {
            this.differ_day = differ_day;
        }

        public int getStop_yes_router() {
            return stop_yes_router;
        }

        public void setStop_yes_router(int stop_yes_router) {
            this.stop_yes_router = stop_yes_router;
        }

        public int getCount_stop() {
            return count_stop;
        }

        public void setCount_stop(int count_stop) {
            this.count_stop = count_stop;
        }
    }

    /**
     * Five double values that are read and set independently. No method here combines them.
     */
    public class BusStat {
        private double miner;
        private double red_packet;
        private double star;
        private double success;
        private double wechat;

        public double getWechat() {
            return wechat;
        }

        public void setWechat(double wechat) {
            this.wechat = wechat;
        }

        public double getSuccess() {
            return success;
        }

        public void setSuccess(double success) {
            this.success = success;
        }

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public double getRed_packet() {
            return red_packet;
        }

        public void setRed_packet(double red_packet) {
            this.red_packet = red_packet;
        }

        public double getMiner() {
            return miner;
        }

        public void setMiner(double miner) {
            this.miner = miner;
        }
    }

    /**
     * This shares the name AvgOnline with the inner class in HomeDataBean, but it is a different
     * type that adds user_id. Values of one cannot be assigned to the other.
     */
    public class AvgOnline {
        private int user_id;
        private long time_long;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public long getTime_long() {
            return time_long;
        }

        public void setTime_long(long time_long) {
            this.time_long = time_long;
        }
    }

    /**
     * Holds advert image data with width, height and URL as public fields. width and height
     * default to 0.
     */
    public class Advert {
        public int width;
        public int height;
        public String img_url;
    }

}
