/*
 * Holds an id, a saved file name and a long file size, all read-only here.
 */
package com.obvadex.ecloud.model;

public class CloudBackupBean {
    private int id;
    private String file_savename;
    private long file_size;

    public int getId() {
        return id;
    }

    public String getFile_savename() {
        return file_savename;
    }

    public long getFile_size() {
        return file_size;
    }
}
