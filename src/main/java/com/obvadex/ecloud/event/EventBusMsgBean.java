/*
 * Carries one event: an int id plus an optional position, body object and boolean flag, all public
 * and mutable; each constructor sets a subset and leaves the rest at 0, null or false.
 */
package com.obvadex.ecloud.event;

public class EventBusMsgBean {
    public int id;
    public int position;
    public Object body;
    public boolean body2;

    public EventBusMsgBean(int id) {
        this.id = id;
    }

    public EventBusMsgBean(int id, Object body, boolean body2) {
        this.id = id;
        this.body = body;
        this.body2 = body2;
    }

    public EventBusMsgBean(int id, Object body) {
        this.id = id;
        this.body = body;
    }

    public EventBusMsgBean(int id, int position, Object body) {
        this.id = id;
        this.position = position;
        this.body = body;
    }
}
