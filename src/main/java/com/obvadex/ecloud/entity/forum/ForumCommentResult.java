/*
 * Response wrapper whose data is a list of comment items; the String constructor passes its
 * argument straight to the IKBaseEntity constructor.
 */
package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class ForumCommentResult extends IKBaseEntity {

    public ForumCommentResult() {
    }

    public ForumCommentResult(String json) {
        super(json);
    }

    private List<ForumDetailsItemEntity> data;

    public List<ForumDetailsItemEntity> getData() {
        return data;
    }
}
