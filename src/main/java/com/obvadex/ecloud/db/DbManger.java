/*
 * Stores and reads the app's local records in SQLite through one shared DBHelper. The records are
 * search, forum and wake-up history strings, saved addresses, and ping, trace-route, roaming,
 * speed-test, remote-debug and network-diagnosis results. Every insert, update and query method
 * gets a database object from the helper and closes it in a finally block, so no connection is
 * kept between those calls, while the delete methods call the helper directly with no try block.
 * Four tables keep a whole bean as Gson JSON in a message column; ping, tracert, roam and
 * network_detection keep one column per field. Every query copies each row's _id onto its bean, so
 * later update and delete calls can find that row.
 */
package com.obvadex.ecloud.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.model.PingBean;
import com.obvadex.ecloud.model.RoamBean;
import com.obvadex.ecloud.model.TestNetWorkBean;
import com.obvadex.ecloud.model.TestSpeedBean;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.model.TracertBean;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据库操作类
 */

public class DbManger {

    /**
     * Helper built once, from the Context given to the first getInstance call. Every method here
     * asks it for a database object, and every method except the deletes closes that object before
     * returning.
     */
    private DBHelper db;

    /**
     * Shared instance, created lazily by getInstance; being public and static, any class can read
     * it directly.
     */
    public static DbManger dbManger;

    /**
     * Private, so instances come only from getInstance.
     */
    private DbManger(Context context){
        db = new DBHelper(context);
    }

    public static DbManger getInstance(Context context){
        // Only the first call builds the instance. The Context passed on any later call is not
        // used, so every caller shares the helper made from that first Context.
        if(dbManger == null){
            dbManger = new DbManger(context);
        }
        return  dbManger;
    }

    /**
     * 插入添加查询历史记录
     * @param history
     */
    public int insertSearchHistory(String  history){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            // Looks for an exact match on the history column. The text is bound as an argument
            // rather than spliced into the SQL, so quotes or other special characters in it need
            // no escaping.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from search_history where history = ?", new String[]{history});

            // A text that is already stored returns -1 and is not added again, so the table holds
            // each history string once. The catch below also returns -1, so the return value alone
            // does not tell a duplicate from an error.
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                cursor.close();
                return -1;
            }
            cursor.close();
            // Only the history column is set; _id is not given here and is read back later by
            // querySearchHistory.
            ContentValues cv = new ContentValues();
            cv.put("history", history);
            sqLiteDatabase.insert("search_history", null, cv);
            // 0 means the text was new and the insert call was made. For example, storing the same
            // text twice returns 0 and then -1.
            return 0;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }finally {
             if(sqLiteDatabase != null){
                 sqLiteDatabase.close();
             }
        }
    }

    /**
     * 插入数据，唤醒mac地址的查询历史
     * @param mac
     */
    public int insertMacWakeUp(String mac){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            // Same duplicate check as for search history, but against wake_up_history, where the
            // MAC string is kept in the history column.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from wake_up_history where history = ?", new String[]{mac});

            // A MAC string already present returns -1 and leaves the table unchanged.
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                cursor.close();
                return -1;
            }
            cursor.close();
            ContentValues cv = new ContentValues();
            cv.put("history", mac);
            sqLiteDatabase.insert("wake_up_history", null, cv);
            // 0 after a new MAC string is inserted; -1 from this method can mean either a
            // duplicate or a caught exception.
            return 0;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 查询唤醒mac的所有历史记录
     * @return
     */
    public List<HistoryBean> queryWakeUpMacHistory(){
        List<HistoryBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            // No WHERE or ORDER BY, so every row is read, in the order SQLite returns them.
            cursor = sqLiteDatabase.rawQuery("select * from wake_up_history", new String[]{});
            // moveToFirst is false for an empty table, so the do-while is skipped and an empty
            // list is returned.
            if (cursor.moveToFirst()) {
                do {
                    HistoryBean bean = new HistoryBean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    // HistoryBean holds the stored string in its address field, for the search,
                    // wake-up and forum history tables alike.
                    bean.setAddress(cursor.getString(cursor.getColumnIndex("history")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
             if(sqLiteDatabase != null){
                 sqLiteDatabase.close();
             }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reversing flips the cursor order. With rows returned as _id 1, 2, 3, the list becomes 3,
        // 2, 1, so the last row returned comes first. Because the catch above is empty, any
        // exception during the read goes unreported, and this step runs on whatever rows were read
        // before it.
        Collections.reverse(beans);
        return beans;
    }

    /**
     * 插入远程调试的详细参数
     * @param testingBean
     */
    public void insertDebugging(TestingBean testingBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The whole TestingBean is serialized to one JSON string. The debugging table gets
            // only this message column, so the bean's fields are not spread over separate columns.
            Gson gson = new Gson();
            String json = gson.toJson(testingBean);
            // The JSON is logged before the insert, so it appears in the log whether or not the
            // insert then succeeds.
            LogUtils.i(json);
            contentValues.put("message", json);
            // No row id or status reaches the caller; queryDebugging is the way to find the new
            // row's _id.
            sqLiteDatabase.insert("debugging", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 插入网络速度测试的详细参数
     * @param testingBean
     */
    public void insertSpeedTest(TestSpeedBean testingBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            // Same JSON-in-message storage as insertDebugging; querySpeedTest turns the text back
            // into a bean with fromJson.
            String json = gson.toJson(testingBean);
            LogUtils.i(json);
            contentValues.put("message", json);
            // The new row's _id is not returned; it becomes visible only through querySpeedTest.
            sqLiteDatabase.insert("speed_test", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 更新网络速度测试的详细参数
     * @param testingBean
     */
    public void updateSpeedTest(TestSpeedBean testingBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            // The JSON is rebuilt from the whole bean and logged, just as on insert.
            String json = gson.toJson(testingBean);
            LogUtils.i(json);
            contentValues.put("message", json);
            // Rewrites the message of the speed_test row whose _id equals the bean's id, which
            // querySpeedTest copied from that row. For example, id 7 is bound as "7". If no row
            // has that id, zero rows change and no exception is raised.
            sqLiteDatabase.update("speed_test",contentValues,"_id = ?", new String[]{testingBean.getId()+""});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 查询所有的网络测速历史
     * @return
     */
    public List<TestSpeedBean> querySpeedTest(){
        List<TestSpeedBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from speed_test", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    // message holds the JSON written by insertSpeedTest or updateSpeedTest.
                    String message = cursor.getString(cursor.getColumnIndex("message"));
                    Gson gson = new Gson();
                    // fromJson builds a fresh bean from the text. A null message gives a null
                    // bean, so the setId call below throws. The catch then ends the loop, and the
                    // list keeps only the rows read before that one.
                    TestSpeedBean bean = gson.fromJson(message,TestSpeedBean.class);
                    // The row's _id is set after parsing, replacing any id the JSON carried. The
                    // bean can then be passed to updateSpeedTest, or its id to
                    // deleteSpeedTestHistory.
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reversed like the history lists, so rows returned as _id 1, 2, 3 come back as 3, 2, 1.
        Collections.reverse(beans);
        return beans;
    }

    /**
     * 更新远程调试的详细参数
     * @param testingBean
     */
    public void updateDebugging(TestingBean testingBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            // Unlike insertDebugging, the JSON is not logged here.
            contentValues.put("message", gson.toJson(testingBean));
            // Matches the row by the bean's id, as set by queryDebugging from _id. The whole
            // message is replaced, not merged, so the stored record becomes exactly what this bean
            // serializes to.
            sqLiteDatabase.update("debugging",contentValues,"_id = ?", new String[]{testingBean.getId()+""});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 更新常用地址
     * @param addressGridBean
     */
    public void updateCommonAddress(AddressGridBean addressGridBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            // The old JSON is overwritten wholesale by this bean's serialization; no field of the
            // previous message survives unless the bean still holds it.
            contentValues.put("message", gson.toJson(addressGridBean));
            // Matches common_address by _id, using the id that queryCommonAddress set; an id with
            // no row changes nothing.
            sqLiteDatabase.update("common_address",contentValues,"_id = ?", new String[]{addressGridBean.getId()+""});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 更新唤醒的常用地址
     * @param addressGridBean
     */
    public void updateMacCommonAddress(AddressGridBean addressGridBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            contentValues.put("message", gson.toJson(addressGridBean));
            // Same whole-message replacement as updateCommonAddress, but in mac_address. The two
            // address lists live in separate tables, so an id from one table must not be used on
            // the other.
            sqLiteDatabase.update("mac_address",contentValues,"_id = ?", new String[]{addressGridBean.getId()+""});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 查询所有的远程调试的详细参数
     * @return
     */
    public List<TestingBean> queryDebugging(){
        List<TestingBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from debugging", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    String message = cursor.getString(cursor.getColumnIndex("message"));
                    Gson gson = new Gson();
                    // Parses the stored JSON back into a TestingBean; a row whose message fails to
                    // parse ends the loop through the catch, and the rows read before it are kept.
                    TestingBean bean = gson.fromJson(message,TestingBean.class);
                    // The row's _id goes on the bean so updateDebugging and deleteDebuggingHistory
                    // can target this row.
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
             e.printStackTrace();
        } finally {
             if(sqLiteDatabase != null){
                 sqLiteDatabase.close();
             }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reversed, so the last row returned by the cursor is first in the list.
        Collections.reverse(beans);
        return beans;
    }

    /**
     * 查询所有的查询历史记录
     * @return
     */
    public List<HistoryBean> querySearchHistory(){
        List<HistoryBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            // Reads every stored search string with its _id; the same shape as the wake-up and
            // forum history queries.
            cursor = sqLiteDatabase.rawQuery("select * from search_history", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    HistoryBean bean = new HistoryBean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    bean.setAddress(cursor.getString(cursor.getColumnIndex("history")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reversed, so the last row returned by the cursor is listed first. The empty catch means
        // a failed read returns a partial or empty list with no trace.
        Collections.reverse(beans);
        return beans;
    }

    /**
     * 查询所有的常用地址
     * @return
     */
    public List<AddressGridBean> queryCommonAddress(){
        List<AddressGridBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from common_address", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                   String message = cursor.getString(cursor.getColumnIndex("message"));
                    Gson gson = new Gson();
                    // Each address bean comes entirely from its JSON, apart from the id set on the
                    // next line.
                    AddressGridBean bean = gson.fromJson(message,AddressGridBean.class);
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
             if(sqLiteDatabase != null){
                 sqLiteDatabase.close();
             }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Not reversed, unlike the history queries: addresses keep the order in which the cursor
        // returned them.
        return beans;
    }

    /**
     * 查询所有的唤醒常用地址
     * @return
     */
    public List<AddressGridBean> queryMacCommonAddress(){
        List<AddressGridBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from mac_address", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    String message = cursor.getString(cursor.getColumnIndex("message"));
                    Gson gson = new Gson();
                    // Same JSON parsing as queryCommonAddress, but reading the separate
                    // mac_address table.
                    AddressGridBean bean = gson.fromJson(message,AddressGridBean.class);
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returned in cursor order, with no reversal.
        return beans;
    }

    /**
     * 添加常用地址
     * @param addressGridBean
     */
    public void insertCommonAddress(AddressGridBean addressGridBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            // The bean is stored as JSON. On read, the row's _id replaces whatever id the JSON
            // holds, so the id set on the bean before this call does not choose the row.
            contentValues.put("message", gson.toJson(addressGridBean));
            // The database assigns the row; no id is returned, and queryCommonAddress is the way
            // to learn it.
            sqLiteDatabase.insert("common_address", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 添加唤醒常用地址
     * @param addressGridBean
     */
    public void insertMacCommonAddress(AddressGridBean addressGridBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            Gson gson = new Gson();
            contentValues.put("message", gson.toJson(addressGridBean));
            // Goes to mac_address rather than common_address; queryMacCommonAddress reads this
            // table back.
            sqLiteDatabase.insert("mac_address", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 添加ping数据
     * @param pingBean
     */
    public void insertPing(PingBean pingBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Each PingBean field goes to its own column, and queryPing reads the same columns
            // back with getString. Renaming a column means changing both methods.
            contentValues.put("to_address", pingBean.getToAddress());
            contentValues.put("to_ip", pingBean.getToIp());
            contentValues.put("send_number", pingBean.getSend_number());
            contentValues.put("receive_number", pingBean.getReceive_number());
            contentValues.put("packet_loss", pingBean.getPacket_loss());
            contentValues.put("max_delay", pingBean.getMax_delay());
            contentValues.put("min_delay", pingBean.getMin_delay());
            contentValues.put("average_delay", pingBean.getAverage_delay());
            // time is written like any other field; queryPing does not sort by it.
            contentValues.put("time", pingBean.getTime());
            sqLiteDatabase.insert("ping", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 添加追踪数据数据
     * @param tracertBean
     */
    public void insertTracert(TracertBean tracertBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            Gson gson = new Gson();
            // Only the hop list is turned into JSON, for example ["a","b"], so the whole list fits
            // in the single ip text column. queryTracert parses it back into an ArrayList of
            // strings.
            String gsonString = gson.toJson(tracertBean.getIp());
            ContentValues contentValues = new ContentValues();
            contentValues.put("from_ip", tracertBean.getFrom_ip());
            contentValues.put("to_address", tracertBean.getTo_address());
            contentValues.put("to_ip", tracertBean.getTo_ip());
            // The _after column pairs with get_after here and set_after in queryTracert; both
            // sides must use the same name.
            contentValues.put("_after", tracertBean.get_after());
            contentValues.put("ip", gsonString);
            contentValues.put("time", tracertBean.getTime());
            sqLiteDatabase.insert("tracert", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }


    /**
     * 添加网络诊断报告数据
     *
     * @param netWorkBean
     */
    public void insertDetection(TestNetWorkBean netWorkBean) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            //网络诊断
            contentValues.put("time", netWorkBean.getTime());
            // wifiName is the one camelCase column in this table, and queryDetection reads it with
            // the same spelling.
            contentValues.put("wifiName", netWorkBean.getWifiName());
            contentValues.put("baidu_packet_loss", netWorkBean.getBaiduPacketLoss());
            contentValues.put("baidu_average_delay", netWorkBean.getBaiduAverageDelay());
            contentValues.put("dns", netWorkBean.getDns());
            contentValues.put("dns_packet_loss", netWorkBean.getDNSPacketLoss());
            contentValues.put("dns_average_delay", netWorkBean.getDNSAverageDelay());
            contentValues.put("gateway", netWorkBean.getGateway());
            contentValues.put("gateway_packet_loss", netWorkBean.getGatewayPacketLoss());
            contentValues.put("gateway_average_delay", netWorkBean.getGatewayAverageDelay());
            contentValues.put("signal_strength", netWorkBean.getSignalStrength());
            contentValues.put("web_page_access", netWorkBean.getWebPageAccess());
            contentValues.put("web_page_speed", netWorkBean.getWebPageSpeed());
            contentValues.put("down_load_speed", netWorkBean.getDownLoadSpeed());
            contentValues.put("encryption", netWorkBean.getEncryption());
            contentValues.put("arp_detection", netWorkBean.getARPDetection());
            contentValues.put("wifi_fishing", netWorkBean.getWifiFishing());
            contentValues.put("delay_jitter", netWorkBean.getDelayJitter());
            contentValues.put("result", netWorkBean.getResult());
            contentValues.put("intranet_ip", netWorkBean.getIntranet_ip());
            contentValues.put("extranet_ip", netWorkBean.getExtranet_ip());
            contentValues.put("single_result", netWorkBean.getSingleResult());
            contentValues.put("ping_result", netWorkBean.getPingResult());
            contentValues.put("web_result", netWorkBean.getWebResult());
            // ping_address, ping_dns, ping_gateway, signal, web_speed and security are read back
            // with getInt in queryDetection, while every other column here is read with getString.
            contentValues.put("ping_address",netWorkBean.getPingAddress());
            contentValues.put("ping_dns",netWorkBean.getPingDNS());
            contentValues.put("ping_gateway",netWorkBean.getPingGateway());
            contentValues.put("signal",netWorkBean.getSignal());
            contentValues.put("web_speed",netWorkBean.getWebSpeed());
            contentValues.put("security",netWorkBean.getSecurity());
            // No row id is returned; queryDetection reports it through set_id.
            sqLiteDatabase.insert("network_detection", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 查询所有网络诊断报告数据
     */
    public List<TestNetWorkBean> queryDetection() {
        List<TestNetWorkBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from network_detection", new String[]{});
            if (cursor.moveToFirst()) {
                do {

                    TestNetWorkBean netWorkBean = new TestNetWorkBean();
                    // This bean uses set_id, not setId. deleteDetectionHistory expects this value.
                    netWorkBean.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    netWorkBean.setWifiName(cursor.getString(cursor.getColumnIndex("wifiName")));
                    netWorkBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    netWorkBean.setBaiduPacketLoss(cursor.getString(cursor.getColumnIndex("baidu_packet_loss")));
                    netWorkBean.setBaiduAverageDelay(cursor.getString(cursor.getColumnIndex("baidu_average_delay")));
                    netWorkBean.setDns(cursor.getString(cursor.getColumnIndex("dns")));
                    netWorkBean.setDNSPacketLoss(cursor.getString(cursor.getColumnIndex("dns_packet_loss")));
                    netWorkBean.setDNSAverageDelay(cursor.getString(cursor.getColumnIndex("dns_average_delay")));
                    netWorkBean.setGateway(cursor.getString(cursor.getColumnIndex("gateway")));
                    netWorkBean.setGatewayPacketLoss(cursor.getString(cursor.getColumnIndex("gateway_packet_loss")));
                    netWorkBean.setGatewayAverageDelay(cursor.getString(cursor.getColumnIndex("gateway_average_delay")));
                    netWorkBean.setSignalStrength(cursor.getString(cursor.getColumnIndex("signal_strength")));
                    netWorkBean.setWebPageAccess(cursor.getString(cursor.getColumnIndex("web_page_access")));
                    netWorkBean.setWebPageSpeed(cursor.getString(cursor.getColumnIndex("web_page_speed")));
                    netWorkBean.setDownLoadSpeed(cursor.getString(cursor.getColumnIndex("down_load_speed")));
                    netWorkBean.setEncryption(cursor.getString(cursor.getColumnIndex("encryption")));
                    netWorkBean.setARPDetection(cursor.getString(cursor.getColumnIndex("arp_detection")));
                    netWorkBean.setWifiFishing(cursor.getString(cursor.getColumnIndex("wifi_fishing")));
                    netWorkBean.setDelayJitter(cursor.getString(cursor.getColumnIndex("delay_jitter")));
                    netWorkBean.setResult(cursor.getString(cursor.getColumnIndex("result")));
                    netWorkBean.setIntranet_ip(cursor.getString(cursor.getColumnIndex("intranet_ip")));
                    netWorkBean.setExtranet_ip(cursor.getString(cursor.getColumnIndex("extranet_ip")));
                    netWorkBean.setSingleResult(cursor.getString(cursor.getColumnIndex("single_result")));
                    netWorkBean.setPingResult(cursor.getString(cursor.getColumnIndex("ping_result")));
                    netWorkBean.setWebResult(cursor.getString(cursor.getColumnIndex("web_result")));
                    // The last six fields are read as integers, matching the values
                    // insertDetection took from the int-style getters.
                    netWorkBean.setPingAddress(cursor.getInt(cursor.getColumnIndex("ping_address")));
                    netWorkBean.setPingDNS(cursor.getInt(cursor.getColumnIndex("ping_dns")));
                    netWorkBean.setPingGateway(cursor.getInt(cursor.getColumnIndex("ping_gateway")));
                    netWorkBean.setSignal(cursor.getInt(cursor.getColumnIndex("signal")));
                    netWorkBean.setWebSpeed(cursor.getInt(cursor.getColumnIndex("web_speed")));
                    netWorkBean.setSecurity(cursor.getInt(cursor.getColumnIndex("security")));

                    beans.add(netWorkBean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returned in cursor order, with no reversal. An exception midway returns the rows read so
        // far, after printing the stack trace.
        return beans;
    }


    /**
     * 插入添加漫游测试数据
     * @param roamBean
     */
    public void insertRoam(RoamBean roamBean){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Each RoamBean field gets its own column; queryRoam reads all of them back as
            // strings, including roam_count, start_time and run_time.
            contentValues.put("to_address", roamBean.getTo_address());
            contentValues.put("wifi_name", roamBean.getWifi_name());
            contentValues.put("to_ip", roamBean.getTo_ip());
            contentValues.put("packet_loss_ping", roamBean.getPacket_loss_ping());
            contentValues.put("packet_loss_roam", roamBean.getPacket_loss_roam());
            contentValues.put("delay", roamBean.getDelay());
            contentValues.put("roam_count", roamBean.getRoam_count());
            contentValues.put("start_time", roamBean.getStart_time());
            contentValues.put("run_time", roamBean.getRun_time());
            // The new row's _id is not returned to the caller.
            sqLiteDatabase.insert("roam", null, contentValues);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }

    }

    /**
     * 查询所有的漫游数据
     * @return
     */
    public List<RoamBean> queryRoam(){
        List<RoamBean> roamBeans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from roam", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    // Each row becomes a new RoamBean carrying its _id, so the bean can be used
                    // with deleteRoam.
                    RoamBean bean = new RoamBean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    bean.setWifi_name(cursor.getString(cursor.getColumnIndex("wifi_name")));
                    bean.setTo_address(cursor.getString(cursor.getColumnIndex("to_address")));
                    bean.setTo_ip(cursor.getString(cursor.getColumnIndex("to_ip")));
                    bean.setPacket_loss_ping(cursor.getString(cursor.getColumnIndex("packet_loss_ping")));
                    bean.setPacket_loss_roam(cursor.getString(cursor.getColumnIndex("packet_loss_roam")));
                    bean.setDelay(cursor.getString(cursor.getColumnIndex("delay")));
                    bean.setRoam_count(cursor.getString(cursor.getColumnIndex("roam_count")));
                    bean.setStart_time(cursor.getString(cursor.getColumnIndex("start_time")));
                    bean.setRun_time(cursor.getString(cursor.getColumnIndex("run_time")));
                    roamBeans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returned in cursor order. The empty catch turns any read error into a partial list with
        // no log.
        return roamBeans;
    }


    /**
     * 查询所有的追踪数据
     * @return
     */
    public List<TracertBean> queryTracert(){
        List<TracertBean> tracertBeans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery("select * from tracert", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    TracertBean tracertBean = new TracertBean();
                    tracertBean.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                    tracertBean.setTo_address(cursor.getString(cursor.getColumnIndex("to_address")));
                    tracertBean.setTo_ip(cursor.getString(cursor.getColumnIndex("to_ip")));
                    tracertBean.setFrom_ip(cursor.getString(cursor.getColumnIndex("from_ip")));
                    tracertBean.set_after(cursor.getString(cursor.getColumnIndex("_after")));
                    tracertBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    // ip holds the JSON list written by insertTracert.
                    String ip = cursor.getString(cursor.getColumnIndex("ip"));
                    // The anonymous TypeToken subclass keeps the ArrayList<String> element type at
                    // run time, which ArrayList.class alone would lose to erasure, so Gson yields
                    // a list of strings.
                    Type listType = new TypeToken<ArrayList<String>>() {}.getType();
                    Gson gson = new Gson();
                    // A null ip column makes fromJson return null, so the bean then holds a null
                    // list rather than an empty one.
                    ArrayList<String> arrayList = gson.fromJson(ip,listType);
                    tracertBean.setIp(arrayList);
                    tracertBeans.add(tracertBean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returned in cursor order; no reversal is applied here.
        return tracertBeans;
    }

    /**
     * 查询所有的ping数据
     * @return
     */
    public List<PingBean> queryPing(){
        List<PingBean> pingBeans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
             sqLiteDatabase = db.getReadableDatabase();
             cursor = sqLiteDatabase.rawQuery("select * from ping", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    PingBean pingBean = new PingBean();
                    // The row's _id goes on the bean; deletePing needs exactly this value.
                    pingBean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    pingBean.setToAddress(cursor.getString(cursor.getColumnIndex("to_address")));
                    pingBean.setToIp(cursor.getString(cursor.getColumnIndex("to_ip")));
                    pingBean.setSend_number(cursor.getString(cursor.getColumnIndex("send_number")));
                    pingBean.setReceive_number(cursor.getString(cursor.getColumnIndex("receive_number")));
                    pingBean.setPacket_loss(cursor.getString(cursor.getColumnIndex("packet_loss")));
                    pingBean.setMax_delay(cursor.getString(cursor.getColumnIndex("max_delay")));
                    pingBean.setMin_delay(cursor.getString(cursor.getColumnIndex("min_delay")));
                    pingBean.setAverage_delay(cursor.getString(cursor.getColumnIndex("average_delay")));
                    pingBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    pingBeans.add(pingBean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returned in cursor order. An exception inside the loop is dropped, and the list holds
        // the rows read before it.
        return pingBeans;
    }

    /**
     * 删除一条ping记录
     * @param id
     */
    public void deletePing(int id){
        // id is the row's _id, not an index in a list. Pass the id from the bean
        // the matching query returned. A value with no row deletes nothing.
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // No try block, so an exception from the helper or from delete reaches the caller, unlike
        // in the insert and query methods.
        writableDatabase.delete("ping", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条漫游记录
     * @param id
     */
    public void deleteRoam(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Removes the roam row whose _id equals the id that queryRoam set; an id with no row
        // removes zero rows without error.
        writableDatabase.delete("roam", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条追踪记录
     * @param id
     */
    public void deleteTracert(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Removing the row also removes its JSON hop list, since that list is kept in the same
        // row.
        writableDatabase.delete("tracert", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条查询历史
     * @param id
     */
    public void deleteSearchHistory(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // After removal, insertSearchHistory accepts the same text again, because its duplicate
        // check no longer finds a row.
        writableDatabase.delete("search_history", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条Mac唤醒查询历史
     * @param id
     */
    public void deleteWakeUpMacHistory(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // After removal, insertMacWakeUp accepts the same MAC string again, because its duplicate
        // check no longer finds a row.
        writableDatabase.delete("wake_up_history", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条网络诊断记录
     * @param id
     */
    public void deleteDetectionHistory(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Takes the value that queryDetection stored with set_id.
        writableDatabase.delete("network_detection", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条远程调试历史
     * @param id
     */
    public void deleteDebuggingHistory(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Pass the id that queryDebugging put on the bean. Its position in the reversed list is
        // not the _id: with rows 1, 2, 3, position 0 holds _id 3.
        writableDatabase.delete("debugging", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条网络测速历史
     * @param id
     */
    public void deleteSpeedTestHistory(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Pass the bean's id, not its list position. With rows _id 1, 2, 3, querySpeedTest puts
        // _id 3 at position 0, so passing 0 would match no row.
        writableDatabase.delete("speed_test", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条常用地址
     * @param id
     */
    public void deleteCommonAddress(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Removes only from common_address; an id taken from the mac_address list may match an
        // unrelated row here.
        writableDatabase.delete("common_address", "_id=?", new String[]{id + ""});
    }

    /**
     * 删除一条唤醒常用地址
     * @param id
     */
    public void deleteMacCommonAddress(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Removes only from mac_address, with the id that queryMacCommonAddress set.
        writableDatabase.delete("mac_address", "_id=?", new String[]{id + ""});
    }





    /**
     * 插入论坛搜索历史
     * @param history
     */
    public int insertForumSearchHistory(String  history){
        SQLiteDatabase sqLiteDatabase = null;
        try{
            sqLiteDatabase = db.getWritableDatabase();
            // Same duplicate check as the other history inserts, against forum_history.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from forum_history where history = ?", new String[]{history});

            // An existing text returns -1 and is not inserted again.
            if (cursor.getCount() >= 1) {
                cursor.moveToFirst();
                cursor.close();
                return -1;
            }
            cursor.close();
            ContentValues cv = new ContentValues();
            cv.put("history", history);
            sqLiteDatabase.insert("forum_history", null, cv);
            // 0 after new text is inserted; -1 from this method can mean either a duplicate or a
            // caught exception.
            return 0;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 查询论坛搜索历史
     * @return
     */
    public List<HistoryBean> queryForumHistory(){
        List<HistoryBean> beans = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = db.getReadableDatabase();
            // Reads every forum search string with its _id.
            cursor = sqLiteDatabase.rawQuery("select * from forum_history", new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    HistoryBean bean = new HistoryBean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    bean.setAddress(cursor.getString(cursor.getColumnIndex("history")));
                    beans.add(bean);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Unlike the search and wake-up history queries, this catch prints the stack trace.
            e.printStackTrace();
        } finally {
            if(sqLiteDatabase != null){
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reversed, so the last row returned by the cursor is first.
        Collections.reverse(beans);
        return beans;
    }

    /**
     * 删除论坛搜索记录
     * @param id
     */
    public void deleteForumHistory(int id){
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        // Pass the id that queryForumHistory set. Afterwards insertForumSearchHistory accepts that
        // text again.
        writableDatabase.delete("forum_history", "_id=?", new String[]{id + ""});
    }

}
