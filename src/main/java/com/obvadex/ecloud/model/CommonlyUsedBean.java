/*
 * Plain data class whose three stored values are set through the constructor or setters; the
 * boolean isSelect field is read by isSelect and written by setSelect.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

/**
 * A saved phrase (title and content), stored locally by CommonlyUsedBeanDao. The selection flag
 * is not stored.
 */
public class CommonlyUsedBean implements Serializable {

    /**
     * id is a boxed Long, so it is null on an object built with the no-argument constructor until
     * setId sets it.
     */
    private Long id;
    private String title;
    private String content;
    private boolean isSelect;

    public CommonlyUsedBean(Long id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public CommonlyUsedBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
