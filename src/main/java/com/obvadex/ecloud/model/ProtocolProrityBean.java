/*
 * A key and value pair of Strings: the constructor fixes the key, while setValue can replace the
 * value later.
 */
package com.obvadex.ecloud.model;

public class ProtocolProrityBean {
    private String value;
    private String key;

    /**
     * The parameters come key first, then value, which is the reverse of the order the fields are
     * declared in.
     */
    public ProtocolProrityBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}
