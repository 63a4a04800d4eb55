// Stand-in for the Getui push SDK (com.getui:gtsdk, not served). There is no push server here: initialize() gives
// this install a client id and hands it to the app's GTIntentService subclass declared in the manifest; a test or
// the start command delivers messages with deliverTransmitMessage / deliverNotification, which reach the same
// subclass on the main thread as a pushed message would.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_ALIAS = "alias";
    private static final PushManager INSTANCE = new PushManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IUserLoggerInterface logger;
    private Context appContext;
    private GTIntentService receiver;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public synchronized void initialize(Context context) {
        if (receiver != null) return;
        appContext = context.getApplicationContext();
        Class<?> type = findService(appContext, GTIntentService.class);
        if (type == null) {
            log("initialize: no GTIntentService subclass declared in the manifest");
            return;
        }
        try {
            receiver = (GTIntentService) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            log("initialize: cannot create " + type.getName() + ": " + e);
            return;
        }
        SharedPreferences prefs = prefs(appContext);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            // The client id is made on the device from a random UUID and kept in preferences,
            // whereas the Getui SDK receives it from the push server once it connects.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        log("initialize: client id " + clientId + " for " + type.getName());
        final GTIntentService target = receiver;
        final String cid = clientId;
        mainHandler.post(() -> {
            target.onReceiveServicePid(appContext, Process.myPid());
            target.onReceiveClientId(appContext, cid);
            target.onReceiveOnlineState(appContext, true);
        });
    }

    public void checkManifest(Context context) throws GetuiPushException {
        if (findService(context, PushService.class) == null) {
            throw new GetuiPushException("no PushService subclass declared in the manifest");
        }
        if (findService(context, GTIntentService.class) == null) {
            throw new GetuiPushException("no GTIntentService subclass declared in the manifest");
        }
    }

    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    /**
     * The alias is only stored locally and logged, whereas the Getui SDK sends the binding to the
     * push server.
     */
    public boolean bindAlias(Context context, String alias) {
        if (getClientid(context) == null) return false;
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("bindAlias: " + alias);
        return true;
    }

    /**
     * The feedback is only logged and nothing leaves the device, whereas the Getui SDK reports it
     * to the push server.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (getClientid(context) == null) return false;
        log("feedback: task " + taskId + " message " + messageId + " action " + actionId);
        return true;
    }

    /**
     * Delivers a pass-through message as if the push server had sent it; false when initialize() found no receiver.
     */
    public boolean deliverTransmitMessage(String taskId, String messageId, String payload) {
        final GTIntentService target = receiver;
        if (target == null) return false;
        final GTTransmitMessage message = new GTTransmitMessage(taskId, messageId, payload.getBytes(StandardCharsets.UTF_8));
        mainHandler.post(() -> target.onReceiveMessageData(appContext, message));
        return true;
    }

    /**
     * Delivers a notification message as shown, or as tapped by the user when clicked is true.
     */
    public boolean deliverNotification(GTNotificationMessage message, boolean clicked) {
        final GTIntentService target = receiver;
        if (target == null) return false;
        mainHandler.post(() -> {
            if (clicked) {
                target.onNotificationMessageClicked(appContext, message);
            } else {
                target.onNotificationMessageArrived(appContext, message);
            }
        });
        return true;
    }

    private static Class<?> findService(Context context, Class<?> base) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.services == null) return null;
        for (ServiceInfo service : info.services) {
            try {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (base.isAssignableFrom(type) && type != base) return type;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void log(String line) {
        if (logger != null) logger.log(line);
    }
}
