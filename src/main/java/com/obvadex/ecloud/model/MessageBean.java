/*
 * Carries one message or alarm record as plain mutable fields, with a selection flag kept
 * alongside the data. It is Serializable, and every field is a String, long or boolean, so default
 * Java serialization writes the whole record with no extra code. An unset String field reads back
 * as null, an unset long as 0, and select as false.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

/**
 * A user message (title, HTML content, created) or a router alarm (action, alarm_object, alarm_uuid, level, timestamp). is_read is "YES" or "NO"; itemContent is the list text made from content.
 */
public class MessageBean implements Serializable {

    /**
     * id is a String, so compare ids with equals, not ==.
     */
    private String id;
    private String type;
    private String title;
    private String content;
    private String itemContent;
    /**
     * created (long) and created_at (String) are separate fields; setting one does not update the
     * other.
     */
    private long created;
    private String created_at;
    /**
     * timestamp is its own long, separate from created; nothing here converts between them.
     */
    private long timestamp;
    private String gwid;
    private String level;
    private String remark;
    private String action;
    private String alarm_object;
    private String alarm_uuid;
    /**
     * is_read is a String, not a boolean: test it with equals against its text values. A record
     * whose is_read was never set returns null from getIs_read.
     */
    private String is_read;
    /**
     * select starts false and, since it is not transient, is serialized along with the data.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getItemContent() {
        return itemContent;
    }

    /**
     * itemContent is stored exactly as given; setContent does not derive it, so callers set both.
     */
    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAlarm_object() {
        return alarm_object;
    }

    public void setAlarm_object(String alarm_object) {
        this.alarm_object = alarm_object;
    }

    public String getAlarm_uuid() {
        return alarm_uuid;
    }

    public void setAlarm_uuid(String alarm_uuid) {
        this.alarm_uuid = alarm_uuid;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
