package com.obvadex.ecloud.entity.forum;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum board (class) with its topics (threadclass).
 */
public class ForumClassEntity {

    private long fid;
    private String name;
    private String icon_normal;
    private String icon_selected;
    /**
     * Set by the server when the current account may not post in this board; shown instead.
     */
    private String message;
    public List<ThreadclassBean> threadclass;

    public long getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getIcon_normal() {
        return icon_normal;
    }

    public String getIcon_selected() {
        return icon_selected;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The topics a new post may be filed under.
     */
    public List<ThreadclassBean> getEffectiveThreadclass() {
        List<ThreadclassBean> list = new ArrayList<>();
        if (threadclass == null) return list;
        for (ThreadclassBean bean : threadclass) {
            if (bean.isEffective()) list.add(bean);
        }
        return list;
    }

    /**
     * A topic of a board. status 1 means posts may still be filed under it.
     */
    public static class ThreadclassBean {
        public String fid;
        public String typeid;
        public String name;
        public String blurb;
        public String desc;
        public String icon;
        public int status;
        private String topic;

        public String getTopic() {
            return topic;
        }

        public boolean isEffective() {
            return status == 1;
        }
    }
}
