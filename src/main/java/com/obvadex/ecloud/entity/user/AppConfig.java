package com.obvadex.ecloud.entity.user;

/**
 * The user's push settings on the server; 1 is on, 0 is off.
 */
public class AppConfig {

    private int message_push;
    private int alarm_push;

    public boolean isOpenMessagePush() {
        return message_push == 1;
    }

    public boolean isOpenAlarmPush() {
        return alarm_push == 1;
    }

    public void setMessage_push(int message_push) {
        this.message_push = message_push;
    }

    public void setAlarm_push(int alarm_push) {
        this.alarm_push = alarm_push;
    }
}
