/*
 * Joins the five table DAOs into one schema. Static helpers create or drop each table in the same
 * fixed order, and the constructor registers every DAO class so its config lands in daoConfigMap.
 * newSession passes that map to a DaoSession. The nested OpenHelper builds all tables when the
 * database is first created, and DevOpenHelper rebuilds them on an upgrade, so stored rows are
 * lost then.
 */
package com.telrotec.common.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper; a database stored under a lower version makes the helper call
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PingTracertNetworkDataDao.createTable(db, ifNotExists);
        PingTracertSearchBeanDao.createTable(db, ifNotExists);
        RemoteConnectionBeanDao.createTable(db, ifNotExists);
        TestSpeedBeanDao.createTable(db, ifNotExists);
        WiFiTestResultDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PingTracertNetworkDataDao.dropTable(db, ifExists);
        PingTracertSearchBeanDao.dropTable(db, ifExists);
        RemoteConnectionBeanDao.dropTable(db, ifExists);
        TestSpeedBeanDao.dropTable(db, ifExists);
        WiFiTestResultDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PingTracertNetworkDataDao.class);
        registerDaoClass(PingTracertSearchBeanDao.class);
        registerDaoClass(RemoteConnectionBeanDao.class);
        registerDaoClass(TestSpeedBeanDao.class);
        registerDaoClass(WiFiTestResultDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope lets one session return the same object when the same row is
        // loaded twice.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here, so an existing table of the same name makes the CREATE
            // statement throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop runs with IF EXISTS so it tolerates a partly built schema, then onCreate
            // recreates every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
