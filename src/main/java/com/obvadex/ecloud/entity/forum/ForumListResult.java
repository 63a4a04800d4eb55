package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of forum posts; the first page of a board also carries its pinned posts (top).
 */
public class ForumListResult extends IKBaseEntity {

    private Data data;

    public ForumListResult() {
    }

    public ForumListResult(String message) {
        super(message);
    }

    /**
     * The posts of this page, without the pinned ones; null when the reply had no data.
     */
    public List<ForumItemEntity> getItemList() {
        return data == null ? null : data.list;
    }

    /**
     * The rows to show: one row holding the pinned posts, when there are any, then the posts.
     */
    public List<ForumItemEntity> getList() {
        List<ForumItemEntity> rows = new ArrayList<>();
        if (data == null) return rows;
        if (data.top != null && !data.top.isEmpty()) {
            ForumItemEntity topRow = new ForumItemEntity();
            topRow.setTypes(1);
            topRow.setTops(data.top);
            rows.add(topRow);
        }
        if (data.list != null) rows.addAll(data.list);
        return rows;
    }

    /**
     * Number of posts on this page, pinned ones not counted.
     */
    public int size() {
        return data == null || data.list == null ? 0 : data.list.size();
    }

    private static class Data {
        private List<ForumItemEntity> list;
        private List<ForumItemEntity> top;
    }
}
