package com.obvadex.ecloud.entity.forum;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceivedMessageResult extends IKBaseEntity {

    private List<ReceivedMessageEntity> data;

    public ReceivedMessageResult() {
    }

    public ReceivedMessageResult(String message) {
        super(message);
    }

    /**
     * Never null: a reply without data gives an empty list.
     */
    public List<ReceivedMessageEntity> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
