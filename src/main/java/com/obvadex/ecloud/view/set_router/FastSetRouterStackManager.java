package com.obvadex.ecloud.view.set_router;

import android.app.Activity;

import java.util.Stack;

/**
 * The open quick-setup pages, so that the page's "finish all" closes the whole chain opened by openPager.
 */
public class FastSetRouterStackManager {
    private static final FastSetRouterStackManager manager = new FastSetRouterStackManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private FastSetRouterStackManager() {
    }

    public static FastSetRouterStackManager getManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        // Pages closed with back are never removed by them, so drop them here.
        activityStack.removeIf(Activity::isDestroyed);
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
