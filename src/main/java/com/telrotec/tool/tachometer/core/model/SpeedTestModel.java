/*
 * Holds a speed test server id and host, giving the host with an https prefix for requests and
 * without any :8080 port for pinging.
 */
package com.telrotec.tool.tachometer.core.model;

import com.telrotec.common.entity.IKEntity;

public class SpeedTestModel extends IKEntity {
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
        // Example: "host:8080" becomes "host"; replace removes every occurrence, and other hosts
        // are returned unchanged.
        if (this.server.contains(":8080")){
            return this.server.replace(":8080","");
        }
        return this.server;
    }

    public String getServer() {
        return "https://" + this.server;
    }
}
