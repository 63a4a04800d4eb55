package com.obvadex.ecloud.view.forum.admin.bean;

/**
 * The post or comment an admin action works on. index is the adapter position of the long-pressed
 * row, so the caller can update or remove that row once the action succeeds.
 */
public class AdminOperateData {

    private final String uid;
    private final String tid;
    private String fid;
    private final String pid;
    private String reason;
    private final int index;

    public AdminOperateData(String uid, String tid, String fid, String pid, String reason, int index) {
        this.uid = uid;
        this.tid = tid;
        this.fid = fid;
        this.pid = pid;
        this.reason = reason;
        this.index = index;
    }

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPid() {
        return pid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getIndex() {
        return index;
    }
}
