/*
 * Holds the figures of one packet-sending test (counts, loss, delays, elapsed time and route text)
 * as public mutable fields that also have matching getters and setters, so both routes read and
 * write the same state. Most statistics are stored as strings, and delayCount is the only one held
 * as a number. The no-argument constructor keeps the field defaults, while the full constructor
 * replaces every field with exactly what it is given, with no parsing or checks.
 */
package com.telrotec.common.daodata;

public class PingTracertNetworkData {
    public Long id;
    public String sendIp;
    public String receiveIp;
    public String website;
    /**
     * The string counters default to "0" so that a freshly built record shows zero rather than
     * null until a result is filled in.
     */
    public String sendingCount="0"; //发包数
    public String receiveCount="0"; //收包数
    /**
     * Unlike the other counters, the loss default holds two parts joined by a slash, "0/0", so any
     * code that splits it on the slash gets two parts even before a result is set.
     */
    public String lossCount="0/0"; //丢包数
    public String maxDelayCount="0"; //最大延时
    /**
     * The only delay figure held as a number: a primitive float that starts at 0 and can never be
     * null, while the other delay figures are strings.
     */
    public float delayCount=0; //延时
    public String minDelayCount="0"; //最小延时
    public String allDelayCount="0"; //总延时
    public String averageDelayCount="0"; //平均延时
    public String time="0"; //耗时
    public String type;
    /**
     * Route information is kept as one string, not as a collection, despite the field name.
     */
    public String list;//路由信息

    /**
     * Leaves every string counter at its default and id, sendIp, receiveIp, website, type and list
     * at null.
     */
    public PingTracertNetworkData(){
    }


    /**
     * Every default is overwritten, so passing null for a counter leaves it null rather than "0";
     * values are stored as given, with no format check on the loss text or the numbers.
     */
    public PingTracertNetworkData(Long id, String sendIp, String receiveIp, String website, String sendingCount, String receiveCount, String lossCount, String maxDelayCount, float delayCount, String minDelayCount, String allDelayCount, String averageDelayCount, String time, String type, String list) {
        this.id = id;
        this.sendIp = sendIp;
        this.receiveIp = receiveIp;
        this.website = website;
        this.sendingCount = sendingCount;
        this.receiveCount = receiveCount;
        this.lossCount = lossCount;
        this.maxDelayCount = maxDelayCount;
        this.delayCount = delayCount;
        this.minDelayCount = minDelayCount;
        this.allDelayCount = allDelayCount;
        this.averageDelayCount = averageDelayCount;
        this.time = time;
        this.type = type;
        this.list = list;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSendIp() {
        return sendIp;
    }

    public void setSendIp(String sendIp) {
        this.sendIp = sendIp;
    }

    public String getReceiveIp() {
        return receiveIp;
    }

    public void setReceiveIp(String receiveIp) {
        this.receiveIp = receiveIp;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSendingCount() {
        return sendingCount;
    }

    public void setSendingCount(String sendingCount) {
        this.sendingCount = sendingCount;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getLossCount() {
        return lossCount;
    }

    public void setLossCount(String lossCount) {
        this.lossCount = lossCount;
    }

    public String getMaxDelayCount() {
        return maxDelayCount;
    }

    public void setMaxDelayCount(String maxDelayCount) {
        this.maxDelayCount = maxDelayCount;
    }

    public float getDelayCount() {
        return delayCount;
    }

    public void setDelayCount(float delayCount) {
        this.delayCount = delayCount;
    }

    public String getMinDelayCount() {
        return minDelayCount;
    }

    public void setMinDelayCount(String minDelayCount) {
        this.minDelayCount = minDelayCount;
    }

    public String getAllDelayCount() {
        return allDelayCount;
    }

    public void setAllDelayCount(String allDelayCount) {
        this.allDelayCount = allDelayCount;
    }

    public String getAverageDelayCount() {
        return averageDelayCount;
    }

    public void setAverageDelayCount(String averageDelayCount) {
        this.averageDelayCount = averageDelayCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
