/*
 * Describes one emoji by name, with either a resource int or a second name string.
 */
package com.obvadex.ecloud.model;

public class Emoji {

    private String name;
    private int res;
    private String pcName;

    /**
     * Leaves pcName null.
     */
    public Emoji(String name,int res) {
        this.name = name;
        this.res = res;
    }

    /**
     * Argument order is pcName first, then name; res stays 0.
     */
    public Emoji(String pcName,String name) {
        this.pcName = pcName;
        this.name = name;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public String getPcName() {
        return pcName;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
