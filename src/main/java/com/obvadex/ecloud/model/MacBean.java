/*
 * Holds a MAC address string and its comment as public fields, with no logic.
 */
package com.obvadex.ecloud.model;

public class MacBean {
    public String mac;
    public String comment;
}
