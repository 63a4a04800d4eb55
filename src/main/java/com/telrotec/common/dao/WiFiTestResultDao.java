/*
 * Maps WiFiTestResult entities to rows of the WI_FI_TEST_RESULT SQLite table for greenDAO: it
 * creates and drops the table, binds entity fields to statement parameters, and rebuilds entities
 * from query cursors. The Properties ordinals, the column order in createTable, the 1-based bind
 * indexes (ordinal + 1) and the cursor positions (offset + ordinal) all describe one 38-column
 * layout. A column that is added, removed or moved has to be changed in every one of those places
 * together. The greenDAO base class drives the calls: it binds values before executing a
 * statement, reads rows through readKey and readEntity, and writes a new row id back through
 * updateKeyAfterInsert.
 */
package com.telrotec.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telrotec.common.daodata.WiFiTestResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WI_FI_TEST_RESULT".
 */
public class WiFiTestResultDao extends AbstractDao<WiFiTestResult, Long> {

    /**
     * Table name without quotes; createTable and dropTable spell the same name out again in quoted
     * form, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "WI_FI_TEST_RESULT";

    /**
     * Properties of entity WiFiTestResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, a primary-key flag and
         * the column name. The ordinal is the column's position in the table and in every cursor
         * row, so Id at ordinal 0 is bound at parameter 1 and read at cursor column offset + 0.
         * Only this property has the primary-key flag set, and its column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Result is the only String-typed column declared NOT NULL, which is why bindValues and
         * readEntity handle it without the null checks used for the other strings.
         */
        public final static Property Result = new Property(1, String.class, "result", false, "RESULT");
        public final static Property Solution = new Property(2, String.class, "solution", false, "SOLUTION");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Score = new Property(4, String.class, "score", false, "SCORE");
        public final static Property WifiName = new Property(5, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property TerminalType = new Property(6, String.class, "terminalType", false, "TERMINAL_TYPE");
        public final static Property ExtranetIp = new Property(7, String.class, "extranetIp", false, "EXTRANET_IP");
        public final static Property IntranetIp = new Property(8, String.class, "intranetIp", false, "INTRANET_IP");
        public final static Property Dns = new Property(9, String.class, "dns", false, "DNS");
        /**
         * Primitive int fields map to INTEGER NOT NULL columns; they are always bound and read
         * back with getInt, never as null.
         */
        public final static Property SignalIntensity = new Property(10, int.class, "signalIntensity", false, "SIGNAL_INTENSITY");
        public final static Property SignalIntensityResult = new Property(11, String.class, "signalIntensityResult", false, "SIGNAL_INTENSITY_RESULT");
        public final static Property InterfereResult = new Property(12, String.class, "interfereResult", false, "INTERFERE_RESULT");
        public final static Property SeriousInterfere = new Property(13, int.class, "seriousInterfere", false, "SERIOUS_INTERFERE");
        public final static Property Interfere = new Property(14, int.class, "interfere", false, "INTERFERE");
        public final static Property InterfereData = new Property(15, String.class, "interfereData", false, "INTERFERE_DATA");
        public final static Property DownSpeed = new Property(16, String.class, "downSpeed", false, "DOWN_SPEED");
        /**
         * The double-typed speeds map to REAL NOT NULL columns, while the neighbouring DownSpeed
         * and UpSpeed are separate nullable TEXT columns.
         */
        public final static Property DownloadSpeed = new Property(17, double.class, "downloadSpeed", false, "DOWNLOAD_SPEED");
        public final static Property UpSpeed = new Property(18, String.class, "upSpeed", false, "UP_SPEED");
        public final static Property UploadSpeed = new Property(19, double.class, "uploadSpeed", false, "UPLOAD_SPEED");
        public final static Property SpeedResult = new Property(20, String.class, "speedResult", false, "SPEED_RESULT");
        public final static Property SpeedResultDesc = new Property(21, String.class, "speedResultDesc", false, "SPEED_RESULT_DESC");
        public final static Property NetworkConnResult = new Property(22, String.class, "networkConnResult", false, "NETWORK_CONN_RESULT");
        public final static Property BaiduPacketLoss = new Property(23, int.class, "baiduPacketLoss", false, "BAIDU_PACKET_LOSS");
        public final static Property BaiduAverageDelay = new Property(24, int.class, "baiduAverageDelay", false, "BAIDU_AVERAGE_DELAY");
        /**
         * The column name here is DNSPACKET_LOSS, with no underscore after the leading capitals.
         * Queries built from raw SQL must use this exact spelling rather than one derived from the
         * field name.
         */
        public final static Property DNSPacketLoss = new Property(25, int.class, "DNSPacketLoss", false, "DNSPACKET_LOSS");
        public final static Property DNSAverageDelay = new Property(26, int.class, "DNSAverageDelay", false, "DNSAVERAGE_DELAY");
        public final static Property Gateway = new Property(27, String.class, "gateway", false, "GATEWAY");
        public final static Property GatewayPacketLoss = new Property(28, int.class, "gatewayPacketLoss", false, "GATEWAY_PACKET_LOSS");
        public final static Property GatewayAverageDelay = new Property(29, int.class, "gatewayAverageDelay", false, "GATEWAY_AVERAGE_DELAY");
        public final static Property WebPageAccess = new Property(30, int.class, "webPageAccess", false, "WEB_PAGE_ACCESS");
        public final static Property WebPageSpeed = new Property(31, int.class, "webPageSpeed", false, "WEB_PAGE_SPEED");
        /**
         * The only long-typed data column besides the key; it is bound with bindLong and read with
         * getLong rather than getInt.
         */
        public final static Property WebPageAllTime = new Property(32, long.class, "webPageAllTime", false, "WEB_PAGE_ALL_TIME");
        public final static Property WebPageResult = new Property(33, String.class, "webPageResult", false, "WEB_PAGE_RESULT");
        public final static Property Encryption = new Property(34, String.class, "encryption", false, "ENCRYPTION");
        public final static Property ARPDetection = new Property(35, String.class, "ARPDetection", false, "ARPDETECTION");
        public final static Property WifiFishing = new Property(36, String.class, "wifiFishing", false, "WIFI_FISHING");
        /**
         * Highest ordinal is 37, giving 38 columns in all; the last bind index is therefore 38.
         */
        public final static Property SafetyDetectionResult = new Property(37, String.class, "safetyDetectionResult", false, "SAFETY_DETECTION_RESULT");
    }


    /**
     * Builds the DAO from table metadata alone; no DaoSession is handed to the base class.
     */
    public WiFiTestResultDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public WiFiTestResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because inserts bind by position
        // and reads use offset + ordinal. "_id" uses AUTOINCREMENT, so a row inserted without an
        // id gets one from SQLite. Every column backed by a primitive field, plus RESULT, is NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WI_FI_TEST_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESULT\" TEXT NOT NULL ," + // 1: result
                "\"SOLUTION\" TEXT," + // 2: solution
                "\"TIME\" TEXT," + // 3: time
                "\"SCORE\" TEXT," + // 4: score
                "\"WIFI_NAME\" TEXT," + // 5: wifiName
                "\"TERMINAL_TYPE\" TEXT," + // 6: terminalType
                "\"EXTRANET_IP\" TEXT," + // 7: extranetIp
                "\"INTRANET_IP\" TEXT," + // 8: intranetIp
                "\"DNS\" TEXT," + // 9: dns
                "\"SIGNAL_INTENSITY\" INTEGER NOT NULL ," + // 10: signalIntensity
                "\"SIGNAL_INTENSITY_RESULT\" TEXT," + // 11: signalIntensityResult
                "\"INTERFERE_RESULT\" TEXT," + // 12: interfereResult
                "\"SERIOUS_INTERFERE\" INTEGER NOT NULL ," + // 13: seriousInterfere
                "\"INTERFERE\" INTEGER NOT NULL ," + // 14: interfere
                "\"INTERFERE_DATA\" TEXT," + // 15: interfereData
                "\"DOWN_SPEED\" TEXT," + // 16: downSpeed
                "\"DOWNLOAD_SPEED\" REAL NOT NULL ," + // 17: downloadSpeed
                "\"UP_SPEED\" TEXT," + // 18: upSpeed
                "\"UPLOAD_SPEED\" REAL NOT NULL ," + // 19: uploadSpeed
                "\"SPEED_RESULT\" TEXT," + // 20: speedResult
                "\"SPEED_RESULT_DESC\" TEXT," + // 21: speedResultDesc
                "\"NETWORK_CONN_RESULT\" TEXT," + // 22: networkConnResult
                "\"BAIDU_PACKET_LOSS\" INTEGER NOT NULL ," + // 23: baiduPacketLoss
                "\"BAIDU_AVERAGE_DELAY\" INTEGER NOT NULL ," + // 24: baiduAverageDelay
                "\"DNSPACKET_LOSS\" INTEGER NOT NULL ," + // 25: DNSPacketLoss
                "\"DNSAVERAGE_DELAY\" INTEGER NOT NULL ," + // 26: DNSAverageDelay
                "\"GATEWAY\" TEXT," + // 27: gateway
                "\"GATEWAY_PACKET_LOSS\" INTEGER NOT NULL ," + // 28: gatewayPacketLoss
                "\"GATEWAY_AVERAGE_DELAY\" INTEGER NOT NULL ," + // 29: gatewayAverageDelay
                "\"WEB_PAGE_ACCESS\" INTEGER NOT NULL ," + // 30: webPageAccess
                "\"WEB_PAGE_SPEED\" INTEGER NOT NULL ," + // 31: webPageSpeed
                "\"WEB_PAGE_ALL_TIME\" INTEGER NOT NULL ," + // 32: webPageAllTime
                "\"WEB_PAGE_RESULT\" TEXT," + // 33: webPageResult
                "\"ENCRYPTION\" TEXT," + // 34: encryption
                "\"ARPDETECTION\" TEXT," + // 35: ARPDetection
                "\"WIFI_FISHING\" TEXT," + // 36: wifiFishing
                "\"SAFETY_DETECTION_RESULT\" TEXT);"); // 37: safetyDetectionResult
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // is a no-op. All stored test results are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WI_FI_TEST_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WiFiTestResult entity) {
        // The statement may be reused for many entities, so earlier bindings are cleared first.
        // Any parameter left unbound below is then SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound (NULL), so SQLite assigns the next row id. A
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, matching the NOT NULL RESULT column; the entity must carry a
        // non-null result before it is saved.
        stmt.bindString(2, entity.getResult());

        // Each nullable String follows the same pattern: bind only when non-null, otherwise rely
        // on clearBindings to leave NULL. The index is the ordinal plus one, e.g. solution has
        // ordinal 2 and is bound at 3.
        String solution = entity.getSolution();
        if (solution != null) {
            stmt.bindString(3, solution);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(5, score);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(6, wifiName);
        }

        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(7, terminalType);
        }

        String extranetIp = entity.getExtranetIp();
        if (extranetIp != null) {
            stmt.bindString(8, extranetIp);
        }

        String intranetIp = entity.getIntranetIp();
        if (intranetIp != null) {
            stmt.bindString(9, intranetIp);
        }

        String dns = entity.getDns();
        if (dns != null) {
            stmt.bindString(10, dns);
        }
        // Primitive fields are bound unconditionally. bindLong takes a long, so int values such as
        // signalIntensity are widened, and they come back unchanged through getInt.
        stmt.bindLong(11, entity.getSignalIntensity());

        String signalIntensityResult = entity.getSignalIntensityResult();
        if (signalIntensityResult != null) {
            stmt.bindString(12, signalIntensityResult);
        }

        String interfereResult = entity.getInterfereResult();
        if (interfereResult != null) {
            stmt.bindString(13, interfereResult);
        }
        stmt.bindLong(14, entity.getSeriousInterfere());
        stmt.bindLong(15, entity.getInterfere());

        String interfereData = entity.getInterfereData();
        if (interfereData != null) {
            stmt.bindString(16, interfereData);
        }

        String downSpeed = entity.getDownSpeed();
        if (downSpeed != null) {
            stmt.bindString(17, downSpeed);
        }
        // Stored as REAL; readEntity reads it back at cursor offset + 17, one less than this bind
        // index.
        stmt.bindDouble(18, entity.getDownloadSpeed());

        String upSpeed = entity.getUpSpeed();
        if (upSpeed != null) {
            stmt.bindString(19, upSpeed);
        }
        stmt.bindDouble(20, entity.getUploadSpeed());

        String speedResult = entity.getSpeedResult();
        if (speedResult != null) {
            stmt.bindString(21, speedResult);
        }

        String speedResultDesc = entity.getSpeedResultDesc();
        if (speedResultDesc != null) {
            stmt.bindString(22, speedResultDesc);
        }

        String networkConnResult = entity.getNetworkConnResult();
        if (networkConnResult != null) {
            stmt.bindString(23, networkConnResult);
        }
        stmt.bindLong(24, entity.getBaiduPacketLoss());
        stmt.bindLong(25, entity.getBaiduAverageDelay());
        stmt.bindLong(26, entity.getDNSPacketLoss());
        stmt.bindLong(27, entity.getDNSAverageDelay());

        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(28, gateway);
        }
        stmt.bindLong(29, entity.getGatewayPacketLoss());
        stmt.bindLong(30, entity.getGatewayAverageDelay());
        stmt.bindLong(31, entity.getWebPageAccess());
        stmt.bindLong(32, entity.getWebPageSpeed());
        // webPageAllTime is already a long and is stored as INTEGER. Unlike the int fields, it is
        // read back with getLong, so values beyond the int range survive.
        stmt.bindLong(33, entity.getWebPageAllTime());

        String webPageResult = entity.getWebPageResult();
        if (webPageResult != null) {
            stmt.bindString(34, webPageResult);
        }

        String encryption = entity.getEncryption();
        if (encryption != null) {
            stmt.bindString(35, encryption);
        }

        String ARPDetection = entity.getARPDetection();
        if (ARPDetection != null) {
            stmt.bindString(36, ARPDetection);
        }

        String wifiFishing = entity.getWifiFishing();
        if (wifiFishing != null) {
            stmt.bindString(37, wifiFishing);
        }

        String safetyDetectionResult = entity.getSafetyDetectionResult();
        if (safetyDetectionResult != null) {
            // Index 38 is the last parameter and matches ordinal 37; adding a column means
            // appending index 39 here and in the other bindValues overload.
            stmt.bindString(38, safetyDetectionResult);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WiFiTestResult entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two bodies must stay identical in index order and null handling, or rows saved through
        // one path would differ from those saved through the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same NOT NULL precondition on result as in the other overload.
        stmt.bindString(2, entity.getResult());

        String solution = entity.getSolution();
        if (solution != null) {
            stmt.bindString(3, solution);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(5, score);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(6, wifiName);
        }

        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(7, terminalType);
        }

        String extranetIp = entity.getExtranetIp();
        if (extranetIp != null) {
            stmt.bindString(8, extranetIp);
        }

        String intranetIp = entity.getIntranetIp();
        if (intranetIp != null) {
            stmt.bindString(9, intranetIp);
        }

        String dns = entity.getDns();
        if (dns != null) {
            stmt.bindString(10, dns);
        }
        stmt.bindLong(11, entity.getSignalIntensity());

        String signalIntensityResult = entity.getSignalIntensityResult();
        if (signalIntensityResult != null) {
            stmt.bindString(12, signalIntensityResult);
        }

        String interfereResult = entity.getInterfereResult();
        if (interfereResult != null) {
            stmt.bindString(13, interfereResult);
        }
        stmt.bindLong(14, entity.getSeriousInterfere());
        stmt.bindLong(15, entity.getInterfere());

        String interfereData = entity.getInterfereData();
        if (interfereData != null) {
            stmt.bindString(16, interfereData);
        }

        String downSpeed = entity.getDownSpeed();
        if (downSpeed != null) {
            stmt.bindString(17, downSpeed);
        }
        stmt.bindDouble(18, entity.getDownloadSpeed());

        String upSpeed = entity.getUpSpeed();
        if (upSpeed != null) {
            stmt.bindString(19, upSpeed);
        }
        stmt.bindDouble(20, entity.getUploadSpeed());

        String speedResult = entity.getSpeedResult();
        if (speedResult != null) {
            stmt.bindString(21, speedResult);
        }

        String speedResultDesc = entity.getSpeedResultDesc();
        if (speedResultDesc != null) {
            stmt.bindString(22, speedResultDesc);
        }

        String networkConnResult = entity.getNetworkConnResult();
        if (networkConnResult != null) {
            stmt.bindString(23, networkConnResult);
        }
        stmt.bindLong(24, entity.getBaiduPacketLoss());
        stmt.bindLong(25, entity.getBaiduAverageDelay());
        stmt.bindLong(26, entity.getDNSPacketLoss());
        stmt.bindLong(27, entity.getDNSAverageDelay());

        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(28, gateway);
        }
        stmt.bindLong(29, entity.getGatewayPacketLoss());
        stmt.bindLong(30, entity.getGatewayAverageDelay());
        stmt.bindLong(31, entity.getWebPageAccess());
        stmt.bindLong(32, entity.getWebPageSpeed());
        stmt.bindLong(33, entity.getWebPageAllTime());

        String webPageResult = entity.getWebPageResult();
        if (webPageResult != null) {
            stmt.bindString(34, webPageResult);
        }

        String encryption = entity.getEncryption();
        if (encryption != null) {
            stmt.bindString(35, encryption);
        }

        String ARPDetection = entity.getARPDetection();
        if (ARPDetection != null) {
            stmt.bindString(36, ARPDetection);
        }

        String wifiFishing = entity.getWifiFishing();
        if (wifiFishing != null) {
            stmt.bindString(37, wifiFishing);
        }

        String safetyDetectionResult = entity.getSafetyDetectionResult();
        if (safetyDetectionResult != null) {
            stmt.bindString(38, safetyDetectionResult);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a NULL there yields a null key instead of 0, so "no key" is
        // never mistaken for row id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public WiFiTestResult readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameter order must match
        // the column ordinals. Nullable columns are checked with isNull so that SQL NULL becomes
        // Java null. With offset 0, safetyDetectionResult is read from column 37. With offset 5,
        // when other columns come first in the row, it is read from column 42.
        WiFiTestResult entity = new WiFiTestResult(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // result
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // solution
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // score
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wifiName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // terminalType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extranetIp
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // intranetIp
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dns
                cursor.getInt(offset + 10), // signalIntensity
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // signalIntensityResult
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // interfereResult
                cursor.getInt(offset + 13), // seriousInterfere
                cursor.getInt(offset + 14), // interfere
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // interfereData
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // downSpeed
                cursor.getDouble(offset + 17), // downloadSpeed
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // upSpeed
                cursor.getDouble(offset + 19), // uploadSpeed
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // speedResult
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // speedResultDesc
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // networkConnResult
                cursor.getInt(offset + 23), // baiduPacketLoss
                cursor.getInt(offset + 24), // baiduAverageDelay
                cursor.getInt(offset + 25), // DNSPacketLoss
                cursor.getInt(offset + 26), // DNSAverageDelay
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // gateway
                cursor.getInt(offset + 28), // gatewayPacketLoss
                cursor.getInt(offset + 29), // gatewayAverageDelay
                cursor.getInt(offset + 30), // webPageAccess
                cursor.getInt(offset + 31), // webPageSpeed
                cursor.getLong(offset + 32), // webPageAllTime
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // webPageResult
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // encryption
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // ARPDetection
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // wifiFishing
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // safetyDetectionResult
        );
        // The entity is returned detached from any session; the base class decides whether to
        // cache or attach it.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WiFiTestResult entity, int offset) {
        // Refills an existing entity in place from a cursor row, using the same offsets and null
        // handling as the constructor path. The two readEntity methods must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check, because RESULT is declared NOT NULL.
        entity.setResult(cursor.getString(offset + 1));
        entity.setSolution(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWifiName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTerminalType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtranetIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIntranetIp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDns(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Primitive columns are read directly with no null check, relying on their NOT NULL
        // declarations.
        entity.setSignalIntensity(cursor.getInt(offset + 10));
        entity.setSignalIntensityResult(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInterfereResult(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSeriousInterfere(cursor.getInt(offset + 13));
        entity.setInterfere(cursor.getInt(offset + 14));
        entity.setInterfereData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownSpeed(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDownloadSpeed(cursor.getDouble(offset + 17));
        entity.setUpSpeed(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUploadSpeed(cursor.getDouble(offset + 19));
        entity.setSpeedResult(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSpeedResultDesc(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNetworkConnResult(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBaiduPacketLoss(cursor.getInt(offset + 23));
        entity.setBaiduAverageDelay(cursor.getInt(offset + 24));
        entity.setDNSPacketLoss(cursor.getInt(offset + 25));
        entity.setDNSAverageDelay(cursor.getInt(offset + 26));
        entity.setGateway(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setGatewayPacketLoss(cursor.getInt(offset + 28));
        entity.setGatewayAverageDelay(cursor.getInt(offset + 29));
        entity.setWebPageAccess(cursor.getInt(offset + 30));
        entity.setWebPageSpeed(cursor.getInt(offset + 31));
        // Read as long to match the long field and bindLong on the write side.
        entity.setWebPageAllTime(cursor.getLong(offset + 32));
        entity.setWebPageResult(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setEncryption(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setARPDetection(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setWifiFishing(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Last column, at offset + 37. Every field is overwritten, so no value from the entity's
        // earlier state is left behind.
        entity.setSafetyDetectionResult(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
    }

    @Override
    protected final Long updateKeyAfterInsert(WiFiTestResult entity, long rowId) {
        // After an insert, the row id SQLite assigned is copied into the entity and returned as
        // the key. A new entity inserted with a null id therefore gets its id here, e.g. rowId 12
        // makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WiFiTestResult entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WiFiTestResult entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // entity. An entity not yet inserted with a null id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be written
        // back after they have been loaded.
        return true;
    }

}
