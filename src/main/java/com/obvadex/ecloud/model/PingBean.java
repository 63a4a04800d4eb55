/*
 * Holds one ping run: the target address and IP, packet counts, loss, delay figures and a time,
 * all as Strings, plus an int id. Every field has a getter and a setter.
 */
package com.obvadex.ecloud.model;

public class PingBean {
    private String toAddress;
    private String toIp;
    /**
     * The counts and loss are Strings, so any arithmetic on them needs parsing first. A field that
     * was never set reads back as null rather than zero.
     */
    private String send_number;
    private String receive_number;
    private String packet_loss;
    /**
     * The three delay fields are independent; nothing here keeps min ≤ average ≤ max, so they are
     * only as consistent as whatever sets them.
     */
    private String max_delay;
    private String min_delay;
    private String average_delay;
    private String time;
    /**
     * id is an int and reads 0 on a fresh bean until setId runs.
     */
    private int id;

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToIp() {
        return toIp;
    }

    public void setToIp(String toIp) {
        this.toIp = toIp;
    }

    public String getSend_number() {
        return send_number;
    }

    public void setSend_number(String send_number) {
        this.send_number = send_number;
    }

    public String getReceive_number() {
        return receive_number;
    }

    public void setReceive_number(String receive_number) {
        this.receive_number = receive_number;
    }

    public String getPacket_loss() {
        return packet_loss;
    }

    public void setPacket_loss(String packet_loss) {
        this.packet_loss = packet_loss;
    }

    public String getMax_delay() {
        return max_delay;
    }

    public void setMax_delay(String max_delay) {
        this.max_delay = max_delay;
    }

    public String getMin_delay() {
        return min_delay;
    }

    public void setMin_delay(String min_delay) {
        this.min_delay = min_delay;
    }

    public String getAverage_delay() {
        return average_delay;
    }

    public void setAverage_delay(String average_delay) {
        this.average_delay = average_delay;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
