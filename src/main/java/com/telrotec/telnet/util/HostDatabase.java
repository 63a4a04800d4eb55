/*
 * SQLite store for saved console hosts and the default colours of each scheme, shared through one
 * process-wide instance. Each row of the hosts table is keyed by _id, which is HostBean's id.
 * getHosts reads every row into fresh beans, saveHost inserts or updates by that id, and
 * deleteHost removes by it. Colour defaults are one row per scheme number, with white on black
 * when a scheme has no row.
 */
package com.telrotec.telnet.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.telrotec.telnet.bean.HostBean;
import com.telrotec.telnet.data.ColorStorage;
import com.telrotec.telnet.data.HostStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The console's own database: saved hosts and the colour schemes.
 */
public class HostDatabase extends SQLiteOpenHelper implements HostStorage, ColorStorage {

    private static final String DB_NAME = "hosts";
    private static final int DB_VERSION = 1;

    private static final String TABLE_HOSTS = "hosts";
    private static final String TABLE_COLOR_DEFAULTS = "colorDefaults";

    public static final int DEFAULT_FG_COLOR = Color.WHITE;
    public static final int DEFAULT_BG_COLOR = Color.BLACK;

    private static HostDatabase instance;

    /**
     * Synchronized so that concurrent first calls create a single helper. The application context
     * is kept so the singleton holds no screen's context.
     */
    public static synchronized HostDatabase get(Context context) {
        if (instance == null) {
            instance = new HostDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private HostDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the strings used in getHosts and saveHost.
        db.execSQL("CREATE TABLE " + TABLE_HOSTS + " (_id INTEGER PRIMARY KEY, nickname TEXT, protocol TEXT,"
                + " username TEXT, hostname TEXT, port INTEGER, encoding TEXT)");
        // scheme is the primary key, which lets setDefaultColorsForScheme replace a scheme's row.
        db.execSQL("CREATE TABLE " + TABLE_COLOR_DEFAULTS + " (scheme INTEGER PRIMARY KEY, fg INTEGER, bg INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public List<HostBean> getHosts(boolean sortColors) {
        List<HostBean> hosts = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE_HOSTS, null, null, null, null, null,
                sortColors ? "protocol, nickname COLLATE NOCASE" : "nickname COLLATE NOCASE")) {
            while (c.moveToNext()) {
                HostBean host = new HostBean();
                host.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                host.setNickname(c.getString(c.getColumnIndexOrThrow("nickname")));
                host.setProtocol(c.getString(c.getColumnIndexOrThrow("protocol")));
                host.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
                host.setHostname(c.getString(c.getColumnIndexOrThrow("hostname")));
                host.setPort(c.getInt(c.getColumnIndexOrThrow("port")));
                host.setEncoding(c.getString(c.getColumnIndexOrThrow("encoding")));
                hosts.add(host);
            }
        }
        return hosts;
    }

    @Override
    public HostBean saveHost(HostBean host) {
        ContentValues values = new ContentValues();
        values.put("nickname", host.getNickname());
        values.put("protocol", host.getProtocol());
        values.put("username", host.getUsername());
        values.put("hostname", host.getHostname());
        values.put("port", host.getPort());
        values.put("encoding", host.getEncoding());
        SQLiteDatabase db = getWritableDatabase();
        // A negative id means the bean has never been stored. insert assigns the new row id, or -1
        // if the insert fails, which leaves the bean unsaved. Otherwise the row with that id is
        // overwritten.
        if (host.getId() < 0) {
            host.setId(db.insert(TABLE_HOSTS, null, values));
        } else {
            db.update(TABLE_HOSTS, values, "_id = ?", new String[]{String.valueOf(host.getId())});
        }
        return host;
    }

    @Override
    public void deleteHost(HostBean host) {
        // A bean that was never stored has no row to delete.
        if (host.getId() < 0) return;
        getWritableDatabase().delete(TABLE_HOSTS, "_id = ?", new String[]{String.valueOf(host.getId())});
    }

    @Override
    public int[] getDefaultColorsForScheme(int scheme) {
        try (Cursor c = getReadableDatabase().query(TABLE_COLOR_DEFAULTS, new String[]{"fg", "bg"},
                "scheme = ?", new String[]{String.valueOf(scheme)}, null, null, null)) {
            if (c.moveToFirst()) {
                // Indexes 0 and 1 follow the projection order: fg, then bg.
                return new int[]{c.getInt(0), c.getInt(1)};
            }
        }
        return new int[]{DEFAULT_FG_COLOR, DEFAULT_BG_COLOR};
    }

    @Override
    public void setDefaultColorsForScheme(int scheme, int fg, int bg) {
        ContentValues values = new ContentValues();
        values.put("scheme", scheme);
        values.put("fg", fg);
        values.put("bg", bg);
        // CONFLICT_REPLACE makes a second save for the same scheme replace the earlier row.
        getWritableDatabase().insertWithOnConflict(TABLE_COLOR_DEFAULTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
