/*
 * Names cache categories, each mapped to the folder name given in its constructor.
 */
package com.telrotec.common.cache;

public enum CacheType {
    POSTS("posts"),
    GLIDE("glide"),
    CONFIG("config");

    CacheType(String name) {
        this.folderName = name;
    }

    String folderName;

    public String getFolderName() {
        return folderName;
    }

}
