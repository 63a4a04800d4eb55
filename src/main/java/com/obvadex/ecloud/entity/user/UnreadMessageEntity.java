package com.obvadex.ecloud.entity.user;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.BR;

/**
 * Unread alarm and message counts shown as badges.
 */
public class UnreadMessageEntity extends BaseObservable {

    private int alarm_unread_total;
    private int message_unread_total;

    public UnreadMessageEntity(int alarmUnreadTotal, int messageUnreadTotal) {
        this.alarm_unread_total = alarmUnreadTotal;
        this.message_unread_total = messageUnreadTotal;
    }

    public void update(UnreadMessageEntity entity) {
        alarm_unread_total = entity.alarm_unread_total;
        message_unread_total = entity.message_unread_total;
        notifyPropertyChanged(BR.alarm_unread_total);
        notifyPropertyChanged(BR.alarmTotalText);
        notifyPropertyChanged(BR.message_unread_total);
        notifyPropertyChanged(BR.messageTotalText);
    }

    @Bindable
    public int getAlarm_unread_total() {
        return alarm_unread_total;
    }

    @Bindable
    public int getMessage_unread_total() {
        return message_unread_total;
    }

    @Bindable
    public String getAlarmTotalText() {
        return toBadgeText(alarm_unread_total);
    }

    @Bindable
    public String getMessageTotalText() {
        return toBadgeText(message_unread_total);
    }

    /**
     * Counts above 99 show as "99+".
     */
    private static String toBadgeText(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
