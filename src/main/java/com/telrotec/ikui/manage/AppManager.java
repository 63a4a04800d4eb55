/*
 * One lazily created singleton, backed by a static stack shared across the process. Activities are
 * pushed when reported as created and removed when reported as destroyed. The top of the stack is
 * the current activity. The finish calls remove and finish either every instance of one exact
 * class or all activities.
 */
package com.telrotec.ikui.manage;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The open IK activities, oldest first; IKActivity adds itself on create and leaves on destroy.
 */
public class AppManager {
    /**
     * Holds strong references to the activities until onActivityDestroy removes them.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    /**
     * volatile lets the double-checked locking in getAppManager publish a fully constructed
     * instance to other threads.
     */
    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void onActivityCreate(Activity activity) {
        activityStack.add(activity);
    }

    public void onActivityDestroy(Activity activity) {
        // Removing an activity that is not in the stack does nothing.
        activityStack.remove(activity);
    }

    /**
     * The activity opened last, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Class<?> cls) {
        // Goes through the iterator so entries can be removed while looping; matching uses the
        // exact class, so subclasses of cls are left alone.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Activities that are already finishing are skipped. The stack is cleared after the loop,
        // so later onActivityDestroy calls find nothing left to remove.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
