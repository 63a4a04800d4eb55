/*
 * Holds a test server's id and host string, given as an https URL for requests and with every
 * ":8080" removed for ping.
 */
package com.obvadex.ecloud.view.tool.test_speed.core.model;

public class SpeedTestModel {
    private int id;
    private String server;

    public SpeedTestModel(int id, String server) {
        this.id = id;
        this.server = server;
    }

    public int getId() {
        return id;
    }

    public String getPingServer() {
        // ping 使用去掉 :8080 端口的服务器地址
        if (server.contains(":8080")) return server.replace(":8080", "");
        return server;
    }

    public String getServer() {
        return "https://" + server;
    }
}
