package com.telrotec.common.imageuploader;

/**
 * One image to upload. The tag lets the caller match the result to its own item.
 */
public class ImageBean {
    private final String imagePath;
    private final String tag;
    public FileEntity result;

    public ImageBean(String imagePath) {
        this(imagePath, imagePath);
    }

    public ImageBean(String imagePath, String tag) {
        this.imagePath = imagePath;
        this.tag = tag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTag() {
        return tag;
    }

    public void setResult(FileEntity result) {
        this.result = result;
    }
}
