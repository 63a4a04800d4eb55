/*
 * Plain data holder for a Long id, a content string and a time string; the no-argument constructor
 * leaves all three null and the setters store values unchecked.
 */
package com.telrotec.common.daodata;

public class PingTracertSearchBean {
    private Long id;
    private String content;
    /**
     * Time is plain text, and nothing here sets its format.
     */
    private String time;

    public PingTracertSearchBean() {
    }

    public PingTracertSearchBean(Long id, String content, String time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
