/*
 * Response wrapper for post details. getForumInfo returns the first element of data, or null when
 * data is null or empty, so callers must check for null before using it.
 */
package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class ForumDetailsResult extends IKBaseEntity {

    private List<ForumDetailsEntity> data;
    public ForumDetailsResult() {
    }

    public ForumDetailsResult(String json) {
        super(json);
    }

    public boolean containData() {
        return data != null && !data.isEmpty() && data.size() >= 1;
    }

    public ForumDetailsEntity getForumInfo() {
        if (!containData()) {
            return null;
        }
        return data.get(0);
    }

    public List<ForumDetailsEntity> getData() {
        return data;
    }
}
