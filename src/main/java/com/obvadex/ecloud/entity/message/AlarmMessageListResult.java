/*
 * Response wrapper whose data field carries a list of alarm messages.
 */
package com.obvadex.ecloud.entity.message;

import com.telrotec.common.entity.IKBaseEntity;

import java.util.List;

public class AlarmMessageListResult extends IKBaseEntity {


    private List<AlarmMessageEntity> data;

    public AlarmMessageListResult() {
        super();
    }

    /**
     * The JSON text is handed to the base entity constructor.
     */
    public AlarmMessageListResult(String json) {
        super(json);
    }

    public List<AlarmMessageEntity> getData() {
        return data;
    }
}
