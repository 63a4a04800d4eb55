/*
 * Maps WiFiTestResult entities to and from rows of the WI_FI_TEST_RESULT SQLite table for
 * greenDAO's AbstractDao, which calls the overridden methods here. The Properties ordinals, the
 * column order in createTable, the bind positions in bindValues and the cursor offsets in
 * readEntity all describe the same 35 columns. A column with ordinal n is bound at position n + 1
 * and read at cursor index offset + n. On insert the base class binds the values, runs the
 * statement and passes the new row id to updateKeyAfterInsert. On load it calls readKey and
 * readEntity with the index where this table's columns start in the cursor row. Adding, removing
 * or reordering a column means changing every one of these places together.
 */
package com.obvadex.ecloud.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long rather than long, so an entity that has no id yet can be told apart from a
 * stored one; hasKey and updateKeyAfterInsert rely on this.
 */
public class WiFiTestResultDao extends AbstractDao<WiFiTestResult, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which write the name out
     * literally instead of reading this constant.
     */
    public static final String TABLENAME = "WI_FI_TEST_RESULT";

    /**
     * Properties of entity WiFiTestResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag and stored in column _id. Each
         * Property's first argument is its ordinal: bindValues adds one to it to get the
         * placeholder position, and readEntity adds it to the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RESULT is the only String column declared NOT NULL in createTable, so it is written and
         * read without the null checks that the other String columns get.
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
         * Properties typed int or long, such as this one, back INTEGER NOT NULL columns because a
         * primitive field cannot hold null; they are bound and read without null checks.
         */
        public final static Property SignalIntensity = new Property(10, int.class, "signalIntensity", false, "SIGNAL_INTENSITY");
        public final static Property SignalIntensityResult = new Property(11, String.class, "signalIntensityResult", false, "SIGNAL_INTENSITY_RESULT");
        public final static Property InterfereResult = new Property(12, String.class, "interfereResult", false, "INTERFERE_RESULT");
        public final static Property SeriousInterfere = new Property(13, int.class, "seriousInterfere", false, "SERIOUS_INTERFERE");
        public final static Property Interfere = new Property(14, int.class, "interfere", false, "INTERFERE");
        public final static Property DownSpeed = new Property(15, String.class, "downSpeed", false, "DOWN_SPEED");
        /**
         * downloadSpeed and webPageAllTime are the only long-typed properties and are read with
         * getLong; the other numeric properties are int and are read with getInt.
         */
        public final static Property DownloadSpeed = new Property(16, long.class, "downloadSpeed", false, "DOWNLOAD_SPEED");
        public final static Property UpSpeed = new Property(17, String.class, "upSpeed", false, "UP_SPEED");
        public final static Property SpeedResult = new Property(18, String.class, "speedResult", false, "SPEED_RESULT");
        public final static Property NetworkConnResult = new Property(19, String.class, "networkConnResult", false, "NETWORK_CONN_RESULT");
        public final static Property BaiduPacketLoss = new Property(20, String.class, "baiduPacketLoss", false, "BAIDU_PACKET_LOSS");
        public final static Property BaiduAverageDelay = new Property(21, int.class, "baiduAverageDelay", false, "BAIDU_AVERAGE_DELAY");
        /**
         * The field name and the column name differ in form here: DNSPacketLoss is stored as
         * DNSPACKET_LOSS, not DNS_PACKET_LOSS, and ARPDetection is stored as ARPDETECTION. Use
         * these Property constants in queries rather than column names written by hand.
         */
        public final static Property DNSPacketLoss = new Property(22, String.class, "DNSPacketLoss", false, "DNSPACKET_LOSS");
        public final static Property DNSAverageDelay = new Property(23, int.class, "DNSAverageDelay", false, "DNSAVERAGE_DELAY");
        public final static Property Gateway = new Property(24, String.class, "gateway", false, "GATEWAY");
        public final static Property GatewayPacketLoss = new Property(25, String.class, "gatewayPacketLoss", false, "GATEWAY_PACKET_LOSS");
        public final static Property GatewayAverageDelay = new Property(26, int.class, "gatewayAverageDelay", false, "GATEWAY_AVERAGE_DELAY");
        public final static Property WebPageAccess = new Property(27, int.class, "webPageAccess", false, "WEB_PAGE_ACCESS");
        public final static Property WebPageSpeed = new Property(28, int.class, "webPageSpeed", false, "WEB_PAGE_SPEED");
        public final static Property WebPageAllTime = new Property(29, long.class, "webPageAllTime", false, "WEB_PAGE_ALL_TIME");
        public final static Property WebPageResult = new Property(30, String.class, "webPageResult", false, "WEB_PAGE_RESULT");
        public final static Property Encryption = new Property(31, String.class, "encryption", false, "ENCRYPTION");
        public final static Property ARPDetection = new Property(32, String.class, "ARPDetection", false, "ARPDETECTION");
        public final static Property WifiFishing = new Property(33, String.class, "wifiFishing", false, "WIFI_FISHING");
        public final static Property SafetyDetectionResult = new Property(34, String.class, "safetyDetectionResult", false, "SAFETY_DETECTION_RESULT");
    }


    /**
     * Passes only the config to the base class, with no DaoSession.
     */
    public WiFiTestResultDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to the base class together with the config.
     */
    public WiFiTestResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run more than once; with false SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite give each new row an id that is never reused, even
        // after rows are deleted; a row inserted with a NULL _id receives the next one. NOT NULL
        // is set on RESULT and on every INTEGER column that backs a primitive field, which matches
        // the unconditional binds in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"WI_FI_TEST_RESULT\" (" + //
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
                "\"DOWN_SPEED\" TEXT," + // 15: downSpeed
                "\"DOWNLOAD_SPEED\" INTEGER NOT NULL ," + // 16: downloadSpeed
                "\"UP_SPEED\" TEXT," + // 17: upSpeed
                "\"SPEED_RESULT\" TEXT," + // 18: speedResult
                "\"NETWORK_CONN_RESULT\" TEXT," + // 19: networkConnResult
                "\"BAIDU_PACKET_LOSS\" TEXT," + // 20: baiduPacketLoss
                "\"BAIDU_AVERAGE_DELAY\" INTEGER NOT NULL ," + // 21: baiduAverageDelay
                "\"DNSPACKET_LOSS\" TEXT," + // 22: DNSPacketLoss
                "\"DNSAVERAGE_DELAY\" INTEGER NOT NULL ," + // 23: DNSAverageDelay
                "\"GATEWAY\" TEXT," + // 24: gateway
                "\"GATEWAY_PACKET_LOSS\" TEXT," + // 25: gatewayPacketLoss
                "\"GATEWAY_AVERAGE_DELAY\" INTEGER NOT NULL ," + // 26: gatewayAverageDelay
                "\"WEB_PAGE_ACCESS\" INTEGER NOT NULL ," + // 27: webPageAccess
                "\"WEB_PAGE_SPEED\" INTEGER NOT NULL ," + // 28: webPageSpeed
                "\"WEB_PAGE_ALL_TIME\" INTEGER NOT NULL ," + // 29: webPageAllTime
                "\"WEB_PAGE_RESULT\" TEXT," + // 30: webPageResult
                "\"ENCRYPTION\" TEXT," + // 31: encryption
                "\"ARPDETECTION\" TEXT," + // 32: ARPDetection
                "\"WIFI_FISHING\" TEXT," + // 33: wifiFishing
                "\"SAFETY_DETECTION_RESULT\" TEXT);"); // 34: safetyDetectionResult
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing; with true it succeeds
        // either way. Dropping the table deletes every stored result.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WI_FI_TEST_RESULT\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement whose placeholders are numbered from 1 in column order,
     * so the position is the Properties ordinal + 1. For example, wifiName has ordinal 5 and goes
     * to position 6. This overload serves greenDAO's Database wrapper and must stay identical to
     * the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WiFiTestResult entity) {
        // The statement may be reused for many entities, so earlier values are cleared first. Any
        // placeholder left unbound afterwards stores NULL instead of a value carried over from the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 unbound, which SQLite stores as NULL, so it assigns a new
        // _id on insert. A non-null id writes the row under that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL; an entity must have a result
        // set before it is saved.
        stmt.bindString(2, entity.getResult());

        // Every nullable String follows this pattern: it is bound only when non-null, and
        // otherwise the cleared placeholder stores NULL.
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
        // The int is widened to long for bindLong. An SQLite INTEGER holds up to 64 bits, so every
        // int value fits.
        stmt.bindLong(11, entity.getSignalIntensity());

        String signalIntensityResult = entity.getSignalIntensityResult();
        if (signalIntensityResult != null) {
            stmt.bindString(12, signalIntensityResult);
        }

        String interfereResult = entity.getInterfereResult();
        if (interfereResult != null) {
            stmt.bindString(13, interfereResult);
        }
        // Both int fields are bound whether or not they were ever set, since their columns reject
        // NULL.
        stmt.bindLong(14, entity.getSeriousInterfere());
        stmt.bindLong(15, entity.getInterfere());

        String downSpeed = entity.getDownSpeed();
        if (downSpeed != null) {
            stmt.bindString(16, downSpeed);
        }
        // downloadSpeed is already a long and is bound unchanged at position 17, matching ordinal
        // 16.
        stmt.bindLong(17, entity.getDownloadSpeed());

        String upSpeed = entity.getUpSpeed();
        if (upSpeed != null) {
            stmt.bindString(18, upSpeed);
        }

        String speedResult = entity.getSpeedResult();
        if (speedResult != null) {
            stmt.bindString(19, speedResult);
        }

        String networkConnResult = entity.getNetworkConnResult();
        if (networkConnResult != null) {
            stmt.bindString(20, networkConnResult);
        }

        String baiduPacketLoss = entity.getBaiduPacketLoss();
        if (baiduPacketLoss != null) {
            stmt.bindString(21, baiduPacketLoss);
        }
        // The average-delay ints at positions 22, 24 and 27 follow the same unconditional pattern
        // as the other primitive fields.
        stmt.bindLong(22, entity.getBaiduAverageDelay());

        String DNSPacketLoss = entity.getDNSPacketLoss();
        if (DNSPacketLoss != null) {
            stmt.bindString(23, DNSPacketLoss);
        }
        stmt.bindLong(24, entity.getDNSAverageDelay());

        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(25, gateway);
        }

        String gatewayPacketLoss = entity.getGatewayPacketLoss();
        if (gatewayPacketLoss != null) {
            stmt.bindString(26, gatewayPacketLoss);
        }
        // These four primitive values are always bound, so their columns never receive NULL.
        // webPageAllTime at position 30 is the second long field.
        stmt.bindLong(27, entity.getGatewayAverageDelay());
        stmt.bindLong(28, entity.getWebPageAccess());
        stmt.bindLong(29, entity.getWebPageSpeed());
        stmt.bindLong(30, entity.getWebPageAllTime());

        String webPageResult = entity.getWebPageResult();
        if (webPageResult != null) {
            stmt.bindString(31, webPageResult);
        }

        String encryption = entity.getEncryption();
        if (encryption != null) {
            stmt.bindString(32, encryption);
        }

        String ARPDetection = entity.getARPDetection();
        if (ARPDetection != null) {
            stmt.bindString(33, ARPDetection);
        }

        String wifiFishing = entity.getWifiFishing();
        if (wifiFishing != null) {
            stmt.bindString(34, wifiFishing);
        }

        // Position 35 is the last placeholder and matches ordinal 34, the last column in
        // createTable.
        String safetyDetectionResult = entity.getSafetyDetectionResult();
        if (safetyDetectionResult != null) {
            stmt.bindString(35, safetyDetectionResult);
        }
    }

    /**
     * Does the same binding as the overload above, but for Android's raw SQLiteStatement. A change
     * to either overload must be copied to the other, or rows written through the two paths will
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WiFiTestResult entity) {
        // Cleared for the same reason as in the other overload: a placeholder left unbound must be
        // NULL, not a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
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
        // Widened to long the same way as in the other overload.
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

        String downSpeed = entity.getDownSpeed();
        if (downSpeed != null) {
            stmt.bindString(16, downSpeed);
        }
        // downloadSpeed is bound as a long at position 17, just as in the Database overload.
        stmt.bindLong(17, entity.getDownloadSpeed());

        String upSpeed = entity.getUpSpeed();
        if (upSpeed != null) {
            stmt.bindString(18, upSpeed);
        }

        String speedResult = entity.getSpeedResult();
        if (speedResult != null) {
            stmt.bindString(19, speedResult);
        }

        String networkConnResult = entity.getNetworkConnResult();
        if (networkConnResult != null) {
            stmt.bindString(20, networkConnResult);
        }

        String baiduPacketLoss = entity.getBaiduPacketLoss();
        if (baiduPacketLoss != null) {
            stmt.bindString(21, baiduPacketLoss);
        }
        stmt.bindLong(22, entity.getBaiduAverageDelay());

        String DNSPacketLoss = entity.getDNSPacketLoss();
        if (DNSPacketLoss != null) {
            stmt.bindString(23, DNSPacketLoss);
        }
        stmt.bindLong(24, entity.getDNSAverageDelay());

        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(25, gateway);
        }

        String gatewayPacketLoss = entity.getGatewayPacketLoss();
        if (gatewayPacketLoss != null) {
            stmt.bindString(26, gatewayPacketLoss);
        }
        stmt.bindLong(27, entity.getGatewayAverageDelay());
        stmt.bindLong(28, entity.getWebPageAccess());
        stmt.bindLong(29, entity.getWebPageSpeed());
        stmt.bindLong(30, entity.getWebPageAllTime());

        String webPageResult = entity.getWebPageResult();
        if (webPageResult != null) {
            stmt.bindString(31, webPageResult);
        }

        String encryption = entity.getEncryption();
        if (encryption != null) {
            stmt.bindString(32, encryption);
        }

        String ARPDetection = entity.getARPDetection();
        if (ARPDetection != null) {
            stmt.bindString(33, ARPDetection);
        }

        String wifiFishing = entity.getWifiFishing();
        if (wifiFishing != null) {
            stmt.bindString(34, wifiFishing);
        }

        String safetyDetectionResult = entity.getSafetyDetectionResult();
        if (safetyDetectionResult != null) {
            // As in the other overload, ordinal 34 maps to the final placeholder 35.
            stmt.bindString(35, safetyDetectionResult);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so _id sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first because getLong cannot return null; a NULL _id therefore yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public WiFiTestResult readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 35 columns that start at offset, passing them to the
        // constructor in ordinal order, so the constructor's parameter order must match
        // Properties. For example, with offset 0 wifiName comes from cursor column 5, and with
        // offset 10 it comes from column 15. Nullable String columns are checked with isNull
        // first. RESULT and the NOT NULL numeric columns are read directly.
        WiFiTestResult entity = new WiFiTestResult( //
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
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // downSpeed
                cursor.getLong(offset + 16), // downloadSpeed
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // upSpeed
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // speedResult
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // networkConnResult
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // baiduPacketLoss
                cursor.getInt(offset + 21), // baiduAverageDelay
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // DNSPacketLoss
                cursor.getInt(offset + 23), // DNSAverageDelay
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // gateway
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // gatewayPacketLoss
                cursor.getInt(offset + 26), // gatewayAverageDelay
                cursor.getInt(offset + 27), // webPageAccess
                cursor.getInt(offset + 28), // webPageSpeed
                cursor.getLong(offset + 29), // webPageAllTime
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // webPageResult
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // encryption
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ARPDetection
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // wifiFishing
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // safetyDetectionResult
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WiFiTestResult entity, int offset) {
        // Overwrites every field of an existing entity instead of creating a new one. It uses the
        // same offsets and null handling as the constructor-based readEntity, so the two must be
        // changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without an isNull check because the column is NOT NULL.
        entity.setResult(cursor.getString(offset + 1));
        entity.setSolution(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWifiName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTerminalType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtranetIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIntranetIp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDns(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // NOT NULL columns go straight to the primitive setters, since there is no null to map.
        entity.setSignalIntensity(cursor.getInt(offset + 10));
        entity.setSignalIntensityResult(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInterfereResult(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSeriousInterfere(cursor.getInt(offset + 13));
        entity.setInterfere(cursor.getInt(offset + 14));
        entity.setDownSpeed(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownloadSpeed(cursor.getLong(offset + 16));
        entity.setUpSpeed(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSpeedResult(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNetworkConnResult(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBaiduPacketLoss(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBaiduAverageDelay(cursor.getInt(offset + 21));
        entity.setDNSPacketLoss(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDNSAverageDelay(cursor.getInt(offset + 23));
        entity.setGateway(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGatewayPacketLoss(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGatewayAverageDelay(cursor.getInt(offset + 26));
        entity.setWebPageAccess(cursor.getInt(offset + 27));
        entity.setWebPageSpeed(cursor.getInt(offset + 28));
        // webPageAllTime is the second long field, so it uses getLong like downloadSpeed at offset
        // + 16.
        entity.setWebPageAllTime(cursor.getLong(offset + 29));
        entity.setWebPageResult(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEncryption(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setARPDetection(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWifiFishing(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // offset + 34 is the last column this DAO reads; nothing after it in the cursor row is
        // touched.
        entity.setSafetyDetectionResult(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * Receives the row id SQLite produced for the insert. Because _id is INTEGER PRIMARY KEY, that
     * row id is the _id value itself, so storing it on the entity lets later updates and deletes
     * find the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(WiFiTestResult entity, long rowId) {
        // After this call hasKey reports true for the entity.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has no id yet, so the result alone does
     * not tell the two cases apart.
     */
    @Override
    public Long getKey(WiFiTestResult entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WiFiTestResult entity) {
        // Unlike getKey, this reads entity directly, so the argument must be non-null. The result
        // is true once an id is set, for example by updateKeyAfterInsert or by readEntity.
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that stored rows of this entity type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
