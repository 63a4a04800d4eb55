package com.obvadex.ecloud.view.forum.admin.bean;

import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.telrotec.ikui.widget.recyclerview.adapter.IKFooterAdapter;

import java.util.List;

/**
 * The post or comment an admin action works on. index is the adapter position of the long-pressed
 * row, so the caller can update that row once the action succeeds; a deleted post's row is found
 * by its tid, as rows above it may have gone since.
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

    /** Takes the row of this post out of a post list, wherever it now stands, and tells the list. */
    public void removePost(IKFooterAdapter<ForumItemEntity, ?> adapter) {
        List<ForumItemEntity> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (tid.equals(String.valueOf(rows.get(i).getTid()))) {
                rows.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }
}
