/*
 * Creates one process-wide database helper and session on the first getInstance call, opening the
 * database and creating the three tables if the file is new; later calls return the same session.
 */
package com.obvadex.ecloud.dao;

import com.obvadex.ecloud.ECloudApplication;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the older screens' database ("ecloud.db") on first use and hands out its session.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "ecloud.db";
    private static final int SCHEMA_VERSION = 1;
    private static GreenDaoManager instance;

    private final DaoSession daoSession;

    private GreenDaoManager() {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(ECloudApplication.context, DB_NAME, SCHEMA_VERSION) {
            @Override
            public void onCreate(Database db) {
                CommonlyUsedBeanDao.createTable(db, false);
                RoamResultDao.createTable(db, false);
                WiFiTestResultDao.createTable(db, false);
            }
        };
        daoSession = new DaoSession(helper.getWritableDb());
    }

    /**
     * Synchronized so two threads that call first at the same time cannot build two helpers.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
