/*
 * Handles JPush callbacks. A notification arriving with a non-empty content_type triggers a reload
 * of the message count. Custom messages are routed by contentType. "edit_pwd" either ends the
 * local session or drops a listed account. "message_push" and "alarm_push" parse their extras into
 * a MessageBean, and only alarms raise a system notification. Any other type is read as an
 * InformationBean article notification. All notification paths share the lazily fetched nm and
 * overwrite the single builder field.
 */
package com.obvadex.ecloud.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.telrotec.ikui.manage.AppManager;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.model.MessageBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.information.InformationDetailsActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.message.MessageDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Channel id used for every notification on Android O and later.
     */
    private static final String NOTIFICATION_ID = "J_PUSH_ID";
    /**
     * User-visible name given to that channel.
     */
    private static final String NOTIFICATION_NAME = "消息推送";
    /**
     * Static flag set true after an article notification is posted; nothing in this class resets
     * it.
     */
    public static boolean isHaveNew;
    /**
     * Overwritten for each notification; it holds no state between messages.
     */
    private Notification.Builder builder;
    /**
     * Fetched lazily at the start of onMessage.
     */
    private NotificationManager nm;

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.i(notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {

        LogUtils.i("消息通知 = " + message.notificationExtras);
        // With no extras there is nothing to parse, so the method returns without reloading the
        // count.
        if (message.notificationExtras == null) return;
        try {
            JSONObject notification = new JSONObject(message.notificationExtras);
            // optString returns "" for a missing key, so a missing or empty content_type both skip
            // the reload.
            if (!TextUtils.isEmpty(notification.optString("content_type"))) {
                InitNetworkInterface.getInstance().loadMessageCount();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // The manager is cached here, before any branch runs, because both notifying branches call
        // nm.
        if (nm == null) nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        LogUtils.i("收到自定义消息");
        LogUtils.i(customMessage.toString());
        // The null check comes first so that equals is never called on a null contentType; a null
        // type falls through to the final else.
        if (customMessage.contentType != null && customMessage.contentType.equals("edit_pwd")) {
            String extras = customMessage.extra;
            LogUtils.i(extras);
            try {
                JSONObject object = new JSONObject(extras);
                JSONArray array = object.optJSONArray("status");
                String type = null;
                // Without a stored client id no status entry could match, so the message is
                // ignored.
                if (CachePreferences.getClientId() == null) return;
                // If several entries carry this device's client_id, the last one wins; if none do,
                // type stays null.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o.optString("client_id").equals(CachePreferences.getClientId())) {
                        type = o.optString("type");
                    }
                }
                if (type == null) return;

                // An "online" entry ends the local session. Forum and user data are cleared, every
                // activity is finished, and two events are posted: CHANGE_LAYOUT with 8, then code
                // 115.
                if (type.equals("online")) {
                    // 是否在线的消息 下线
                    CachePreferences.clearForumData();
                    CachePreferences.clearUserData();
                    AppManager.getAppManager().finishAllActivity();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_LAYOUT, 8));
                    EventBus.getDefault().post(new EventBusMsgBean(115));
                } else {
                    // optInt yields 0 when user_id is absent.
                    int userId = object.optInt("user_id");
                    if (InitNetworkInterface.getInstance().getUsers() == null) return;
                    LogUtils.i("接收到 没有在线的消息");
                    // Only the first user whose id matches is removed. The break stops the scan
                    // there, so removal never shifts indices under a loop that is still running.
                    for (int i = 0; i < InitNetworkInterface.getInstance().getUsers().size(); i++) {
                        if (InitNetworkInterface.getInstance().getUsers().get(i).getUser_id() == userId) {
                            InitNetworkInterface.getInstance().getUsers().remove(i);
                            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT_LIST));
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (customMessage.contentType != null && customMessage.contentType.equals("message_push")) {
            String extras = customMessage.extra;
            LogUtils.i("收到自定义消息通知 : " + extras);
            // optString gives "" and optLong gives 0 for missing keys. If the extras are not valid
            // JSON, the bean keeps whatever values it had before parsing.
            MessageBean messageBean = new MessageBean();
            try {
                JSONObject data = new JSONObject(extras);
                messageBean.setType(data.optString("type"));
                messageBean.setAlarm_uuid(data.optString("alarm_uuid"));
                messageBean.setLevel(data.optString("level"));
                messageBean.setTimestamp(data.optLong("timestamp"));
                messageBean.setCreated_at(data.optString("created_at"));
                messageBean.setAction(data.optString("action"));
                messageBean.setContent(data.optString("content"));
                messageBean.setIs_read(data.optString("is_read"));
                messageBean.setId(data.optString("id"));

                String tmp = data.optString("alarm_object");
                messageBean.setAlarm_object(tmp);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (customMessage.contentType != null && customMessage.contentType.equals("alarm_push")) {
            String extras = customMessage.extra;
            LogUtils.i("收到自定义告警消息 : " + extras);
            MessageBean messageBean = new MessageBean();
            try {
                JSONObject data = new JSONObject(extras);
                messageBean.setType(data.optString("type"));
                messageBean.setAlarm_uuid(data.optString("alarm_uuid"));
                messageBean.setLevel(data.optString("level"));
                messageBean.setTimestamp(data.optLong("timestamp"));
                messageBean.setCreated_at(data.optString("created_at"));
                messageBean.setAction(data.optString("action"));
                messageBean.setContent(data.optString("content"));
                messageBean.setIs_read(data.optString("is_read"));
                messageBean.setId(data.optString("id"));

                String tmp = data.optString("alarm_object");
                messageBean.setAlarm_object(tmp);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            PendingIntent pendingIntent;
            int notificationId;
            // The details screen receives the raw extras string, not the parsed bean.
            Intent detailIntent = MessageDetailsActivity.getStartIntent(context, extras);
            try {
                // An id of "42" gives notification 42. A non-numeric id, including "" from a
                // missing key, falls back to 1, so all such alarms replace one another.
                notificationId = Integer.parseInt(messageBean.getId());
            } catch (NumberFormatException e) {
                notificationId = 1;
            }
            // The notification id is also the request code, so each distinct id keeps its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when an id repeats.
            pendingIntent = PendingIntent.getActivity(context, notificationId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later, alarms share the single J_PUSH_ID channel.
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH);
                // Creating a channel whose id already exists does not reset the user's settings
                // for it, so the call can repeat on every alarm.
                nm.createNotificationChannel(channel);
                builder = new Notification.Builder(context).setChannelId(NOTIFICATION_ID).setContentText(messageBean.getContent()).setContentTitle(messageBean.getAction()).setContentIntent(pendingIntent).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);
            } else {
                // Before O, the notification is marked ongoing, so it can't be swiped away;
                // auto-cancel still removes it when tapped.
                builder = new Notification.Builder(context).setContentText(messageBean.getContent()).setContentTitle(messageBean.getAction()).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentIntent(pendingIntent).setOngoing(true);
            }
            // Reusing an id replaces the notification already shown under that id.
            nm.notify(notificationId, builder.build());

        } else {
            // This branch reads the message body, not extra, for every other or missing
            // contentType.
            String extras = customMessage.message;
            LogUtils.i("J_PUSH_MESSAGE ----" + extras);

            InformationBean data;
            try {
                // Malformed JSON is dropped silently. Gson returns null for null or empty input,
                // and the next line catches that case.
                data = new Gson().fromJson(extras, InformationBean.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            if (data == null) return;
            // tid must be numeric; it is the request code and the notification id. "123" gives
            // 123. A non-numeric tid makes the message be ignored.
            int tid;
            try {
                tid = Integer.parseInt(data.getTid());
            } catch (NumberFormatException e) {
                return;
            }
            // The article bean itself is passed to the details screen, along with -1.
            Intent detailIntent = InformationDetailsActivity.getStartIntent(context, data, -1);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, tid, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(channel);
                builder = new Notification.Builder(context).setChannelId(NOTIFICATION_ID).setContentText(data.getTitle()).setContentTitle("爱快e资讯").setContentIntent(pendingIntent).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);
            } else {
                builder = new Notification.Builder(context).setContentText(data.getTitle()).setContentTitle("爱快e资讯").setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentIntent(pendingIntent).setOngoing(true);
            }
            // A repeated tid replaces the earlier notification, while different tids stack.
            nm.notify(tid, builder.build());

            // The flag is set before the event is posted, so subscribers handling
            // SHOW_INFORMATION_RED already see it as true.
            isHaveNew = true;
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.SHOW_INFORMATION_RED));
        }
    }

}
