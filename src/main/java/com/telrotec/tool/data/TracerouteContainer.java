/*
 * Holds one traceroute hop: host name, IP and elapsed time are set at construction, and a network
 * description can be attached later.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

public class TracerouteContainer extends IKEntity {
	private String hostname;
	private String ip;
	private float elapsedtime;
	private String networkDescription;

	public TracerouteContainer(String hostname, String ip,float elapsedtime) {
		this.hostname = hostname;
		this.ip = ip;
		this.elapsedtime=elapsedtime;
	}

	public String getIp() {
		return ip;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	@Override
	public String toString() {
		// Joins host name, IP and elapsed time with single spaces and leaves out the network
		// description.
		return hostname + " " + ip + " " + elapsedtime;
	}

	public String getNetworkDescription() {
		return networkDescription;
	}

	public void setNetworkDescription(String networkDescription) {
		this.networkDescription = networkDescription;
	}
}
