/*
 * Static wrapper over the Sentry SDK. init sets the environment to production, drops DEBUG-level
 * events, and turns off session tracking, NDK capture and automatic breadcrumbs. The other helpers
 * write user and extra data into the global scope, so init is called first for them to take
 * effect.
 */
package com.telrotec.sentry;

import android.app.Application;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.protocol.User;

public class SentryManager {

    public static void init(Application application) {
        SentryAndroid.init(
                application,
                options -> {
                    // No project DSN ships with the sources; an empty DSN keeps the SDK disabled.
                    options.setDsn("");
                    options.setEnvironment("production");

                    // 过滤掉DEBUG级别事件
                    options.setBeforeSend((event, hint) -> {
                        if (SentryLevel.DEBUG == event.getLevel()) {
                            // Returning null from beforeSend discards the event; every other level
                            // passes through unchanged.
                            return null;
                        }
                        return event;
                    });

                    options.setEnableAutoSessionTracking(false); // 禁用会话跟踪
                    options.setEnableNdk(false); // 禁用NDK集成
                    options.setEnableSystemEventBreadcrumbs(false); // 禁用系统事件
                    options.setEnableAppLifecycleBreadcrumbs(false); // 禁用应用生命周期
                    options.setEnableUserInteractionBreadcrumbs(false); // 禁用用户交互
                }  );

    }

    // 捕获异常
    public static void captureException(Throwable throwable) {
        Sentry.captureException(throwable);
    }

    // 添加用户信息
    public static void setUserInfo(String userId, String username, String email) {
        User user = new User();
        user.setId(userId);
        user.setUsername(username);
        user.setEmail(email);

        // Replaces any user previously set on the scope and applies to events captured afterwards.
        Sentry.configureScope(scope -> scope.setUser(user));
    }

    // 添加额外信息
    public static void setExtra(String key, String value) {
        // Setting the same key again overwrites the earlier value.
        Sentry.configureScope(scope -> scope.setExtra(key, value));
    }
}
