/*
 * Response wrapper holding a list of forum class entries on top of IKBaseEntity, with a public
 * hasTopic flag that starts false.
 */
package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class ForumClassResult extends IKBaseEntity {


    private List<ForumClassEntity> data;

    public ForumClassResult() {
    }

    public ForumClassResult(String message) {
        super(message);
    }

    public List<ForumClassEntity> getData() {
        return data;
    }

    public boolean hasTopic = false;
}
