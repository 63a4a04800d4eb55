/*
 * Holds the access id, peer id and phone number for a customer service contact.
 */
package com.obvadex.ecloud.model;

public class CustomServiceBean {

    public String accessId;
    public String peerId;

    public String phone;
}
