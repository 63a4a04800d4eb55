/*
 * Keeps one process-wide stack of web activities so a page can close the top one, all but one, or
 * all of them. The instance is created lazily in getInstance, and the stack is created on the
 * first addWeb, so addWeb must run before any other method.
 */
package com.obvadex.ecloud.view.webview;

import android.app.Activity;
import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.Stack;

public class VueWebManage {

    private static VueWebManage instance;

    private static Stack<Activity> activityStack;

    public static VueWebManage getInstance() {
        if (instance == null) {
            instance = new VueWebManage();
        }
        return instance;
    }

    private VueWebManage() {
    }

    private PendingIntent restartIntent;

    /**
     * 添加Activity到堆栈
     */
    public void addWeb(Activity activity) {
        if (activityStack == null) activityStack = new Stack<>();
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentWeb() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishWeb() {
        Activity activity = activityStack.lastElement();
        finishWeb(activity);
    }

    /**
     * 结束除了该Activity之外的Activity
     */
    public void finishOtherWeb(Activity cls) {
        // Iterates over a copy because finishWeb removes entries from the stack; iterating the
        // stack itself would throw ConcurrentModificationException.
        for (Activity w : new ArrayList<>(activityStack)) {
            if (w != cls) {
                finishWeb(w);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllWeb() {
        // Finishes each activity without removing it during the loop, then clears the stack once
        // at the end.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 结束指定的Activity
     */
    public void finishWeb(Activity activity) {
        if (activity != null) {
            // Stack.remove removes only the first matching entry.
            activityStack.remove(activity);
            activity.finish();
        }
    }

}
