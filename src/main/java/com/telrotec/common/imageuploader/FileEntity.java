package com.telrotec.common.imageuploader;

/**
 * Upload reply: code 200 or 2000 means success, and data holds the address of the stored file.
 */
public class FileEntity {
    public int code;
    public String data;
}
