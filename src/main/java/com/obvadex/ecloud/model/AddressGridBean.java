/*
 * Holds a key/value pair with an id; the constructor sets only key and value, so id stays 0 until
 * setId is called.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class AddressGridBean implements Serializable {
    private int id;
    private String key;
    private String value;

    /**
     * Either argument may be null; it is stored as given.
     */
    public AddressGridBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
