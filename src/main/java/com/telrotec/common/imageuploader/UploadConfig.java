/*
 * Holds the upload type that ImageUploader uses to pick its base URL and upload endpoint.
 */
package com.telrotec.common.imageuploader;

public class UploadConfig {
    private UploadType uploadType;
    public enum UploadType {
        BBS, OSS ,MINI
    }
    public UploadConfig(UploadType uploadType) {
        this.uploadType = uploadType;
    }
    public UploadType getUploadType() {
        return uploadType;
    }
}
