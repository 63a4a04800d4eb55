/*
 * Holds one forum type as a name and a numeric fid, both read-only because the class has no
 * setters.
 */
package com.obvadex.ecloud.model;

public class ForumTypeBean {

    private String name;
    private int fid;

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }


}
