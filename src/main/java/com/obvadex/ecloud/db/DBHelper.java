/*
 * Creates and versions a local SQLite database named tool.db with eleven tables of saved tool
 * records, each keyed by an autoincrement _id and mostly storing text columns. SQLiteOpenHelper
 * runs onCreate when the file has no schema yet and onUpgrade when the stored version is lower
 * than VERSION, so the two methods must agree on the final set of tables.
 */
package com.obvadex.ecloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper stores this number in the database file, and raising it makes existing
     * installs go through onUpgrade before first use.
     */
    private static final int VERSION = 2;
    /**
     * Table names are public so code that reads or writes a table can use the same string the
     * create statements below use.
     */
    public static final String TABLE_SEARCH_HISTORY = "search_history";
    public static final String TABLE_DEBUGGING = "debugging";
    public static final String TABLE_SPEED_TEST = "speed_test";
    public static final String TABLE_COMMON_ADDRESS = "common_address";
    public static final String TABLE_PING = "ping";
    public static final String TABLE_TRACERT = "tracert";
    public static final String TABLE_ROAM = "roam";
    public static final String TABLE_NETWORK_DETECTION = "network_detection";
    public static final String TABLE_FORUM_HISTORY = "forum_history";
    public static final String TABLE_MAC_ADDRESS = "mac_address";
    public static final String TABLE_WAKE_UP_HISTORY = "wake_up_history";

    private static final String NAME_DB = "tool.db";


    /**
     * The null cursor factory selects the default cursors; the file is opened, and onCreate or
     * onUpgrade run, only on the first getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, NAME_DB, null, VERSION);
    }

    /**
     * Runs once for a fresh database and builds every table at the current schema, including the
     * two that onUpgrade also adds, so a fresh install does not pass through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //搜索历史
        sqLiteDatabase.execSQL("create table " + TABLE_SEARCH_HISTORY + " (_id integer primary key autoincrement,history text)");
        //Ping
        sqLiteDatabase.execSQL("create table " + TABLE_PING + " (_id integer primary key autoincrement,to_address text,to_ip text,send_number text,receive_number text,packet_loss text,max_delay text,min_delay text,average_delay text,time text)");
        //Tracert
        sqLiteDatabase.execSQL("create table " + TABLE_TRACERT + " (_id integer primary key autoincrement,from_ip text,to_address text,to_ip text,_after text,ip text,time text)");
        //Roam
        sqLiteDatabase.execSQL("create table " + TABLE_ROAM + " (_id integer primary key autoincrement,wifi_name text,to_address text,to_ip text,packet_loss_ping text,packet_loss_roam text,delay text,roam_count text,start_time text,run_time text)");
        //一键检测
        sqLiteDatabase.execSQL("create table " + TABLE_NETWORK_DETECTION + " (_id integer primary key autoincrement,time text,wifiName text,baidu_packet_loss text,baidu_average_delay text,dns text,dns_packet_loss text,dns_average_delay text,gateway text,gateway_packet_loss text,gateway_average_delay text,signal_strength text,web_page_access text,web_page_speed text,down_load_speed text,encryption text,arp_detection text,wifi_fishing text,delay_jitter text,result text,extranet_ip text,intranet_ip text,single_result text,ping_result text,web_result text,ping_address integer,ping_dns integer,ping_gateway integer,signal integer,web_speed integer,security integer)");
        //远程调试
        sqLiteDatabase.execSQL("create table " + TABLE_DEBUGGING + " (_id integer primary key autoincrement,message text)");
        //测试速率
        sqLiteDatabase.execSQL("create table " + TABLE_SPEED_TEST + " (_id integer primary key autoincrement,message text)");
        //常用地址
        sqLiteDatabase.execSQL("create table " + TABLE_COMMON_ADDRESS + " (_id integer primary key autoincrement,message text)");
        //论坛搜索
        sqLiteDatabase.execSQL("create table " + TABLE_FORUM_HISTORY + " (_id integer primary key autoincrement,history text)");
        //AP上线定位位置
        sqLiteDatabase.execSQL("create table " + TABLE_MAC_ADDRESS + " (_id integer primary key autoincrement,message text)");
        //远程网络唤醒历史
        sqLiteDatabase.execSQL("create table " + TABLE_WAKE_UP_HISTORY + " (_id integer primary key autoincrement,history text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The test looks only at newVersion, so with VERSION at 2 any upgrade runs these two
        // statements; the other tables must already exist, and because the statements lack if not
        // exists they fail if either table is already present.
        if (newVersion == 2) {
            //AP上线定位位置
            db.execSQL("create table " + TABLE_MAC_ADDRESS + " (_id integer primary key autoincrement,message text)");
            //远程网络唤醒历史
            db.execSQL("create table " + TABLE_WAKE_UP_HISTORY + " (_id integer primary key autoincrement,history text)");
        }
    }
}
