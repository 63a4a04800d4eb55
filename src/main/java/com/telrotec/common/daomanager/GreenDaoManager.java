/*
 * Keeps one process-wide DaoSession for the telrotec.db database. getDaoSession returns null until
 * initialize has run, so initialize must come first.
 */
package com.telrotec.common.daomanager;

import android.content.Context;

import com.telrotec.common.dao.DaoMaster;
import com.telrotec.common.dao.DaoSession;

/**
 * Opens the app's greenDAO database once, at application start, and hands out its session.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "telrotec.db";
    private static volatile GreenDaoManager instance;

    private DaoSession daoSession;

    private GreenDaoManager() {
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance, and the lock
     * stops two threads each creating one.
     */
    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
        // The empty braces make an anonymous subclass of the helper. The application context keeps
        // the helper from holding an Activity.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME) {};
        // Calling initialize again opens a new helper and replaces the stored session.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
