/*
 * Response wrapper for a paged message list: data holds the total count and the current page of
 * messages.
 */
package com.obvadex.ecloud.entity.message;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class MessageListResult extends IKBaseEntity{

    public MessageListResult() {
        super();
    }

    public MessageListResult(String json) {
        super(json);
    }

    private Data data;

    /**
     * Both accessors dereference data directly, so a response without a data object throws
     * NullPointerException here.
     */
    public int getTotal() {
        return data.getTotal();
    }

    public List<MessageEntity> getData() {
        return data.getData();
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing result.
     */
    public class Data{

        private int total;

        private List<MessageEntity> data;

        public int getTotal() {
            return total;
        }

        public List<MessageEntity> getData() {
            return data;
        }
    }
}
