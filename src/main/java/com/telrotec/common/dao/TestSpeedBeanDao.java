/*
 * Maps TestSpeedBean objects to an eighteen-column table: an auto-incremented _id key and
 * seventeen nullable TEXT columns, so speeds, delay, packet loss, coordinates and time are all
 * kept as strings. bindValues writes the entity into statement positions 1 to 18. readKey and the
 * two readEntity overloads read it back from cursor columns offset to offset + 17.
 * updateKeyAfterInsert copies the new row id into the entity. Properties ordinals, createTable
 * column order, bind positions and cursor offsets share one sequence and must be changed together.
 */
package com.telrotec.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telrotec.common.daodata.TestSpeedBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEST_SPEED_BEAN".
 */
public class TestSpeedBeanDao extends AbstractDao<TestSpeedBean, Long> {

    /**
     * Repeated literally in createTable and dropTable, so renaming the table means changing all
     * three.
     */
    public static final String TABLENAME = "TEST_SPEED_BEAN";

    /**
     * Properties of entity TestSpeedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 17 give each column's cursor index relative to offset; Id alone
         * is the primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownLoadSpeed = new Property(1, String.class, "downLoadSpeed", false, "DOWN_LOAD_SPEED");
        public final static Property UploadSpeed = new Property(2, String.class, "uploadSpeed", false, "UPLOAD_SPEED");
        public final static Property AverageDelay = new Property(3, String.class, "averageDelay", false, "AVERAGE_DELAY");
        public final static Property PacketLoss = new Property(4, String.class, "packetLoss", false, "PACKET_LOSS");
        public final static Property Speed = new Property(5, String.class, "speed", false, "SPEED");
        public final static Property Operator = new Property(6, String.class, "operator", false, "OPERATOR");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Note = new Property(8, String.class, "note", false, "NOTE");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        /**
         * The Java names keep their underscores (intranet_ip, extranet_ip), and the columns are
         * INTRANET_IP and EXTRANET_IP; queries must use these names.
         */
        public final static Property Intranet_ip = new Property(10, String.class, "intranet_ip", false, "INTRANET_IP");
        public final static Property Extranet_ip = new Property(11, String.class, "extranet_ip", false, "EXTRANET_IP");
        /**
         * Longitude and latitude are Strings stored as TEXT, so SQL comparisons on them compare
         * text, e.g. "9.5" sorts after "10.2".
         */
        public final static Property Longitude = new Property(12, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(13, String.class, "latitude", false, "LATITUDE");
        public final static Property WifiName = new Property(14, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property Unit = new Property(15, String.class, "unit", false, "UNIT");
        public final static Property Hint = new Property(16, String.class, "hint", false, "HINT");
        public final static Property Time = new Property(17, String.class, "time", false, "TIME");
    }


    /**
     * Used without a session; the second constructor also records the owning DaoSession.
     */
    public TestSpeedBeanDao(DaoConfig config) {
        super(config);
    }

    public TestSpeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating over an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, so any field may be stored as NULL; AUTOINCREMENT stops
        // SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_SPEED_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWN_LOAD_SPEED\" TEXT," + // 1: downLoadSpeed
                "\"UPLOAD_SPEED\" TEXT," + // 2: uploadSpeed
                "\"AVERAGE_DELAY\" TEXT," + // 3: averageDelay
                "\"PACKET_LOSS\" TEXT," + // 4: packetLoss
                "\"SPEED\" TEXT," + // 5: speed
                "\"OPERATOR\" TEXT," + // 6: operator
                "\"NAME\" TEXT," + // 7: name
                "\"NOTE\" TEXT," + // 8: note
                "\"ADDRESS\" TEXT," + // 9: address
                "\"INTRANET_IP\" TEXT," + // 10: intranet_ip
                "\"EXTRANET_IP\" TEXT," + // 11: extranet_ip
                "\"LONGITUDE\" TEXT," + // 12: longitude
                "\"LATITUDE\" TEXT," + // 13: latitude
                "\"WIFI_NAME\" TEXT," + // 14: wifiName
                "\"UNIT\" TEXT," + // 15: unit
                "\"HINT\" TEXT," + // 16: hint
                "\"TIME\" TEXT);"); // 17: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_SPEED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestSpeedBean entity) {
        // Clearing first makes each null field below end up as SQL NULL, since the statement may
        // already hold values from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks the next row id and
        // updateKeyAfterInsert stores it in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downLoadSpeed = entity.getDownLoadSpeed();
        if (downLoadSpeed != null) {
            // Bind position is the ordinal plus one, as SQLite parameters start at 1:
            // downLoadSpeed, ordinal 1, goes to 2.
            stmt.bindString(2, downLoadSpeed);
        }

        String uploadSpeed = entity.getUploadSpeed();
        if (uploadSpeed != null) {
            stmt.bindString(3, uploadSpeed);
        }

        String averageDelay = entity.getAverageDelay();
        if (averageDelay != null) {
            stmt.bindString(4, averageDelay);
        }

        String packetLoss = entity.getPacketLoss();
        if (packetLoss != null) {
            stmt.bindString(5, packetLoss);
        }

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(6, speed);
        }

        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(7, operator);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }

        String intranet_ip = entity.getIntranet_ip();
        if (intranet_ip != null) {
            // intranet_ip has ordinal 10 and binds at 11.
            stmt.bindString(11, intranet_ip);
        }

        String extranet_ip = entity.getExtranet_ip();
        if (extranet_ip != null) {
            stmt.bindString(12, extranet_ip);
        }

        String longitude = entity.getLongitude();
        // longitude and latitude, ordinals 12 and 13, bind at 13 and 14.
        if (longitude != null) {
            stmt.bindString(13, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(14, latitude);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            // wifiName, ordinal 14, binds at 15; unit and hint follow at 16 and 17.
            stmt.bindString(15, wifiName);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(16, unit);
        }

        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(17, hint);
        }

        String time = entity.getTime();
        if (time != null) {
            // time, ordinal 17, takes the last position, 18.
            stmt.bindString(18, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestSpeedBean entity) {
        // Identical bindings for the platform SQLiteStatement; a column added or moved must be
        // changed here and in the DatabaseStatement overload alike.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Same rule here: leaving position 1 unbound lets SQLite assign the key.
            stmt.bindLong(1, id);
        }

        String downLoadSpeed = entity.getDownLoadSpeed();
        if (downLoadSpeed != null) {
            stmt.bindString(2, downLoadSpeed);
        }

        String uploadSpeed = entity.getUploadSpeed();
        if (uploadSpeed != null) {
            stmt.bindString(3, uploadSpeed);
        }

        String averageDelay = entity.getAverageDelay();
        if (averageDelay != null) {
            stmt.bindString(4, averageDelay);
        }

        String packetLoss = entity.getPacketLoss();
        if (packetLoss != null) {
            stmt.bindString(5, packetLoss);
        }

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(6, speed);
        }

        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(7, operator);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }

        // Positions match the DatabaseStatement overload one for one, e.g. intranet_ip at 11.
        String intranet_ip = entity.getIntranet_ip();
        if (intranet_ip != null) {
            stmt.bindString(11, intranet_ip);
        }

        String extranet_ip = entity.getExtranet_ip();
        if (extranet_ip != null) {
            stmt.bindString(12, extranet_ip);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(13, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(14, latitude);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(15, wifiName);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(16, unit);
        }

        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(17, hint);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(18, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin: offset 0 reads the key from column 0,
        // and offset 5 reads it from column 5 when five columns of another table come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestSpeedBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, id first and time last, so the constructor
        // signature and the column order must match; each NULL column becomes a null field.
        TestSpeedBean entity = new TestSpeedBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downLoadSpeed
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uploadSpeed
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // averageDelay
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packetLoss
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // speed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // operator
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // intranet_ip
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extranet_ip
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // longitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wifiName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // unit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hint
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TestSpeedBean entity, int offset) {
        // Refills an existing entity field by field, including its id, from the same columns the
        // constructor path uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownLoadSpeed(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUploadSpeed(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAverageDelay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPacketLoss(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpeed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOperator(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIntranet_ip(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtranet_ip(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLongitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // wifiName sits at offset + 14, matching ordinal 14 and bind position 15.
        entity.setWifiName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHint(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // time is read from offset + 17, the final column of this entity.
        entity.setTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    @Override
    protected final Long updateKeyAfterInsert(TestSpeedBean entity, long rowId) {
        // rowId equals the _id value because _id is an INTEGER PRIMARY KEY; it becomes the
        // entity's key and the return value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TestSpeedBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestSpeedBean entity) {
        // True once an id is set, whether by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class change entity objects in place, which the setter-based readEntity
        // and updateKeyAfterInsert rely on.
        return true;
    }

}
