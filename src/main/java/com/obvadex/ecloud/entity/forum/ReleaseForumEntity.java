package com.obvadex.ecloud.entity.forum;

import android.text.Editable;

/**
 * One row of the post editor: the title (100), a text block (101) or a picked image (102).
 * imagerUrl is set once the image has been uploaded.
 */
public class ReleaseForumEntity {

    private int type;
    private int position;
    private String subject;
    private String content;
    private String contentHint;
    private Editable editable;
    private String imagerFile;
    private String imagerUrl;

    public ReleaseForumEntity(int type) {
        this.type = type;
    }

    public ReleaseForumEntity(String contentHint, int type) {
        this.contentHint = contentHint;
        this.type = type;
    }

    public ReleaseForumEntity(int type, String imagerFile) {
        this.type = type;
        this.imagerFile = imagerFile;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHint() {
        return contentHint;
    }

    public Editable getEditable() {
        return editable;
    }

    public void setEditable(Editable editable) {
        this.editable = editable;
    }

    /**
     * Appends the text of a following block that is merged into this one.
     */
    public void addEditable(Editable other) {
        if (other == null) return;
        if (editable == null) {
            editable = Editable.Factory.getInstance().newEditable(content == null ? "" : content);
        }
        editable.append(other);
        content = editable.toString();
    }

    public String getImagerFile() {
        return imagerFile;
    }

    public String getImagerUrl() {
        return imagerUrl;
    }

    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }
}
