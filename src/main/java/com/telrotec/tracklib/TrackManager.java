/*
 * Sends analytics events to a tracking endpoint. A lazily created singleton holds user fields,
 * common fields and an offset to server time. trackEvent merges these with the event id and a
 * signed timestamp into one map, and sendToServer posts that map through TrackHttpClient without
 * waiting for or reading the reply. The init methods should run before events are tracked, because
 * only later events carry their values.
 */
package com.telrotec.tracklib;

import android.content.Context;
import android.util.Log;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.utils.MD5Utils;
import com.telrotec.tracklib.http.TrackHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TrackManager {
    private static final String TAG = "TrackManager";
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile  TrackManager instance;
    private long serverTime;
    private long timeDifference;
    private final Map<String, String> userData = new HashMap<>();
    private final Map<String, Object> commonData = new HashMap<>();
    private Context context;

    private TrackManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // activity.
        this.context=context.getApplicationContext();
    }

    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) {
                    // Built from IKBaseApplication.context, which must be set before the first
                    // getInstance call.
                    instance = new TrackManager(IKBaseApplication.context);
                }
            }
        }
        return instance;
    }

    // 初始化用户信息
    public TrackManager initUserData(String userId, String userName) {
        userData.put("userId", userId);
        userData.put("userName", userName);
        return this;
    }

    // 初始化公共信息
    public TrackManager initCommonData(String key, String value) {
        commonData.put(key, value);
        return this;
    }

    // 初始化公共信息
    public TrackManager initCommonDataMap(Map<String,Object> commonData) {
        this.commonData.putAll(commonData);
        return this;
    }

    // 初始化服务器时间
    public void initServerTime(long time) {
        this.serverTime = time;
        // Offset in seconds, local time minus server time: a server time of 990 with a local time
        // of 1000 gives 10.
        this.timeDifference = System.currentTimeMillis() / 1000 - time;
    }

    public void trackEvent(String eventKey, Map<String, Object> properties) {
        try {
            HashMap<String,Object> params=new HashMap<>();
            String timestamp = getCurrentTime();
            params.put("sign", MD5Utils.covert(timestamp+"function"));
            params.put("timestamp", timestamp);
            params.put("track_id", eventKey);
            // Later puts override earlier ones, so a user or common field named sign, timestamp or
            // track_id replaces the generated value, and common fields win over user fields that
            // share a key.
            params.putAll(userData);
            params.putAll(commonData);
            if (properties!=null){
                params.put("params", properties);
            }
            sendToServer(params);
        } catch (Exception e) {
            Log.e(TAG, "Error tracking event: " + eventKey, e);
        }
    }

    public void trackEvent(String eventKey) {
       trackEvent(eventKey,null);
    }


    /**
     * 获取正确的时间
     */
    public String getCurrentTime() {
        // Continuing the example, a local time of 1030 minus 10 gives 1020. Before initServerTime
        // the offset is 0, so this returns plain local seconds.
        return String.valueOf(System.currentTimeMillis() / 1000 - timeDifference);
    }

    private void sendToServer(HashMap<String,Object> params) {
        Log.e(TAG, "sendToServer: "+params.toString() );
        // The request runs on the io scheduler with empty result and error handlers, so network
        // failures are dropped and never reach the catch in trackEvent.
        TrackHttpClient.Builder.getApi().loadTracking(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultData -> {}, throwable -> {});
    }

}
