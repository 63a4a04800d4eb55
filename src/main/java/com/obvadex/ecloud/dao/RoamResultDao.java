/*
 * Maps RoamResult objects to rows of the ROAM_RESULT table for greenDAO: one Long key column and
 * ten TEXT columns. The Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal + 1) and the cursor positions (offset + ordinal) all describe one layout and must
 * change together. Writing goes through bindValues into a statement, reading goes through
 * readEntity or readKey from a cursor. After an insert, updateKeyAfterInsert copies the generated
 * row id back into the object.
 */
package com.obvadex.ecloud.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvadex.ecloud.model.RoamResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type parameter is the key type, held in the _id column and read and written through
 * getId and setId.
 */
public class RoamResultDao extends AbstractDao<RoamResult, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out instead of using the constant, so
     * renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "ROAM_RESULT";

    /**
     * Properties of entity RoamResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table: 0 here, so readEntity reads it at
         * offset + 0 and bindValues binds it at index 1. The true flag marks it as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Wifi_name = new Property(1, String.class, "wifi_name", false, "WIFI_NAME");
        public final static Property To_address = new Property(2, String.class, "to_address", false, "TO_ADDRESS");
        public final static Property To_ip = new Property(3, String.class, "to_ip", false, "TO_IP");
        public final static Property Packet_loss_ping = new Property(4, String.class, "packet_loss_ping", false, "PACKET_LOSS_PING");
        public final static Property Packet_loss_roam = new Property(5, String.class, "packet_loss_roam", false, "PACKET_LOSS_ROAM");
        public final static Property Delay = new Property(6, String.class, "delay", false, "DELAY");
        public final static Property Roam_count = new Property(7, String.class, "roam_count", false, "ROAM_COUNT");
        public final static Property Start_time = new Property(8, String.class, "start_time", false, "START_TIME");
        public final static Property Run_time = new Property(9, String.class, "run_time", false, "RUN_TIME");
        /**
         * The Java field uses camel case while its column is ROAM_DETAILS, so queries must use
         * this Property rather than a column name built from the field name.
         */
        public final static Property RoamDetails = new Property(10, String.class, "roamDetails", false, "ROAM_DETAILS");
    }


    /**
     * Builds the DAO without a session.
     */
    public RoamResultDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session through to AbstractDao along with the config.
     */
    public RoamResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts with CREATE TABLE IF NOT EXISTS
        // "ROAM_RESULT", which does nothing when the table is already there; with false, running
        // it on an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROAM_RESULT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WIFI_NAME\" TEXT," + // 1: wifi_name
                "\"TO_ADDRESS\" TEXT," + // 2: to_address
                "\"TO_IP\" TEXT," + // 3: to_ip
                "\"PACKET_LOSS_PING\" TEXT," + // 4: packet_loss_ping
                "\"PACKET_LOSS_ROAM\" TEXT," + // 5: packet_loss_roam
                "\"DELAY\" TEXT," + // 6: delay
                "\"ROAM_COUNT\" TEXT," + // 7: roam_count
                "\"START_TIME\" TEXT," + // 8: start_time
                "\"RUN_TIME\" TEXT," + // 9: run_time
                "\"ROAM_DETAILS\" TEXT);"); // 10: roamDetails
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this produces DROP TABLE "ROAM_RESULT", which throws if the table is
        // absent. With true, a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROAM_RESULT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoamResult entity) {
        // Null fields below are skipped rather than bound, so clearing first is what turns them
        // into SQL NULL. Without it, a reused statement would keep the previous entity's value at
        // that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL. On insert, SQLite then assigns a fresh value to
        // the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifi_name = entity.getWifi_name();
        if (wifi_name != null) {
            stmt.bindString(2, wifi_name);
        }
 
        String to_address = entity.getTo_address();
        if (to_address != null) {
            stmt.bindString(3, to_address);
        }
 
        String to_ip = entity.getTo_ip();
        if (to_ip != null) {
            stmt.bindString(4, to_ip);
        }
 
        String packet_loss_ping = entity.getPacket_loss_ping();
        if (packet_loss_ping != null) {
            stmt.bindString(5, packet_loss_ping);
        }
 
        String packet_loss_roam = entity.getPacket_loss_roam();
        if (packet_loss_roam != null) {
            stmt.bindString(6, packet_loss_roam);
        }
 
        String delay = entity.getDelay();
        if (delay != null) {
            stmt.bindString(7, delay);
        }
 
        String roam_count = entity.getRoam_count();
        if (roam_count != null) {
            stmt.bindString(8, roam_count);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(9, start_time);
        }
 
        String run_time = entity.getRun_time();
        if (run_time != null) {
            stmt.bindString(10, run_time);
        }
 
        String roamDetails = entity.getRoamDetails();
        if (roamDetails != null) {
            stmt.bindString(11, roamDetails);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoamResult entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // The two bodies must list the same columns at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifi_name = entity.getWifi_name();
        if (wifi_name != null) {
            stmt.bindString(2, wifi_name);
        }
 
        String to_address = entity.getTo_address();
        if (to_address != null) {
            stmt.bindString(3, to_address);
        }
 
        String to_ip = entity.getTo_ip();
        if (to_ip != null) {
            stmt.bindString(4, to_ip);
        }
 
        String packet_loss_ping = entity.getPacket_loss_ping();
        if (packet_loss_ping != null) {
            stmt.bindString(5, packet_loss_ping);
        }
 
        String packet_loss_roam = entity.getPacket_loss_roam();
        if (packet_loss_roam != null) {
            stmt.bindString(6, packet_loss_roam);
        }
 
        String delay = entity.getDelay();
        if (delay != null) {
            stmt.bindString(7, delay);
        }
 
        String roam_count = entity.getRoam_count();
        if (roam_count != null) {
            stmt.bindString(8, roam_count);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(9, start_time);
        }
 
        String run_time = entity.getRun_time();
        if (run_time != null) {
            stmt.bindString(10, run_time);
        }
 
        String roamDetails = entity.getRoamDetails();
        if (roamDetails != null) {
            stmt.bindString(11, roamDetails);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, returning null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoamResult readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, and each field is
        // read at offset plus its ordinal. The argument order must match the RoamResult
        // constructor's parameter order; all fields after id are String, so a mismatch compiles
        // but puts values into the wrong fields.
        RoamResult entity = new RoamResult(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wifi_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // to_address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to_ip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packet_loss_ping
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // packet_loss_roam
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // delay
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // roam_count
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // start_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // run_time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // roamDetails
        );
        // Hands back the newly built object; the version below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoamResult entity, int offset) {
        // Overwrites every field of the given object from the same cursor positions readEntity
        // uses, so columns that are NULL set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWifi_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTo_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo_ip(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPacket_loss_ping(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPacket_loss_roam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDelay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoam_count(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStart_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRun_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoamDetails(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RoamResult entity, long rowId) {
        // The rowId from the insert becomes the entity's id, since _id is the INTEGER PRIMARY KEY.
        // It is returned as the key for later lookups.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoamResult entity) {
        // Gives null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RoamResult entity) {
        // Unlike getKey there is no null check, so the entity must be non-null. An entity that has
        // not been inserted yet (id still null) reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for this entity.
        return true;
    }
    
}
