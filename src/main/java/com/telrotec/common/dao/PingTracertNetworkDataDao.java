/*
 * Maps PingTracertNetworkData objects to rows of one SQLite table with fifteen columns: an
 * auto-incremented _id key, thirteen nullable TEXT columns and one required REAL column. Writing
 * goes through the two bindValues overloads, and reading goes through readKey and the two
 * readEntity overloads. After an insert, the new row id is stored back into the entity. The
 * Properties ordinals, the column order in createTable, the bind positions and the cursor offsets
 * all follow one sequence, so adding or moving a column means changing each of them together.
 */
package com.telrotec.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telrotec.common.daodata.PingTracertNetworkData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PING_TRACERT_NETWORK_DATA".
 */
public class PingTracertNetworkDataDao extends AbstractDao<PingTracertNetworkData, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out again as literals.
     */
    public static final String TABLENAME = "PING_TRACERT_NETWORK_DATA";

    /**
     * Properties of entity PingTracertNetworkData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name; Id is the only key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SendIp = new Property(1, String.class, "sendIp", false, "SEND_IP");
        public final static Property ReceiveIp = new Property(2, String.class, "receiveIp", false, "RECEIVE_IP");
        public final static Property Website = new Property(3, String.class, "website", false, "WEBSITE");
        public final static Property SendingCount = new Property(4, String.class, "sendingCount", false, "SENDING_COUNT");
        public final static Property ReceiveCount = new Property(5, String.class, "receiveCount", false, "RECEIVE_COUNT");
        public final static Property LossCount = new Property(6, String.class, "lossCount", false, "LOSS_COUNT");
        public final static Property MaxDelayCount = new Property(7, String.class, "maxDelayCount", false, "MAX_DELAY_COUNT");
        /**
         * DelayCount is the only primitive, so it can never be null; it is stored as REAL NOT NULL
         * while the other counts are kept as text.
         */
        public final static Property DelayCount = new Property(8, float.class, "delayCount", false, "DELAY_COUNT");
        public final static Property MinDelayCount = new Property(9, String.class, "minDelayCount", false, "MIN_DELAY_COUNT");
        public final static Property AllDelayCount = new Property(10, String.class, "allDelayCount", false, "ALL_DELAY_COUNT");
        public final static Property AverageDelayCount = new Property(11, String.class, "averageDelayCount", false, "AVERAGE_DELAY_COUNT");
        public final static Property Time = new Property(12, String.class, "time", false, "TIME");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        public final static Property List = new Property(14, String.class, "list", false, "LIST");
    }


    /**
     * Used without a session; the second constructor also passes the DaoSession that owns this
     * DAO.
     */
    public PingTracertNetworkDataDao(DaoConfig config) {
        super(config);
    }

    public PingTracertNetworkDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is; with false the statement fails if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"PING_TRACERT_NETWORK_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEND_IP\" TEXT," + // 1: sendIp
                "\"RECEIVE_IP\" TEXT," + // 2: receiveIp
                "\"WEBSITE\" TEXT," + // 3: website
                "\"SENDING_COUNT\" TEXT," + // 4: sendingCount
                "\"RECEIVE_COUNT\" TEXT," + // 5: receiveCount
                "\"LOSS_COUNT\" TEXT," + // 6: lossCount
                "\"MAX_DELAY_COUNT\" TEXT," + // 7: maxDelayCount
                "\"DELAY_COUNT\" REAL NOT NULL ," + // 8: delayCount
                "\"MIN_DELAY_COUNT\" TEXT," + // 9: minDelayCount
                "\"ALL_DELAY_COUNT\" TEXT," + // 10: allDelayCount
                "\"AVERAGE_DELAY_COUNT\" TEXT," + // 11: averageDelayCount
                "\"TIME\" TEXT," + // 12: time
                "\"TYPE\" TEXT," + // 13: type
                "\"LIST\" TEXT);"); // 14: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PING_TRACERT_NETWORK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PingTracertNetworkData entity) {
        // Clearing first makes every field skipped below bind as SQL NULL instead of keeping a
        // value from an earlier entity bound to the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sendIp = entity.getSendIp();
        if (sendIp != null) {
            // Bind positions are 1-based, one above the Properties ordinal: sendIp has ordinal 1
            // and binds at 2.
            stmt.bindString(2, sendIp);
        }

        String receiveIp = entity.getReceiveIp();
        if (receiveIp != null) {
            stmt.bindString(3, receiveIp);
        }

        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(4, website);
        }

        String sendingCount = entity.getSendingCount();
        if (sendingCount != null) {
            stmt.bindString(5, sendingCount);
        }

        String receiveCount = entity.getReceiveCount();
        if (receiveCount != null) {
            stmt.bindString(6, receiveCount);
        }

        String lossCount = entity.getLossCount();
        if (lossCount != null) {
            stmt.bindString(7, lossCount);
        }

        String maxDelayCount = entity.getMaxDelayCount();
        if (maxDelayCount != null) {
            stmt.bindString(8, maxDelayCount);
        }
        // delayCount is a primitive float bound unconditionally at position 9; it is widened to
        // double, e.g. 12.5f binds as 12.5.
        stmt.bindDouble(9, entity.getDelayCount());

        String minDelayCount = entity.getMinDelayCount();
        if (minDelayCount != null) {
            stmt.bindString(10, minDelayCount);
        }

        String allDelayCount = entity.getAllDelayCount();
        if (allDelayCount != null) {
            stmt.bindString(11, allDelayCount);
        }

        String averageDelayCount = entity.getAverageDelayCount();
        if (averageDelayCount != null) {
            stmt.bindString(12, averageDelayCount);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }

        String list = entity.getList();
        if (list != null) {
            // list, ordinal 14, is the last column and binds at 15, the last of the fifteen
            // positions.
            stmt.bindString(15, list);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PingTracertNetworkData entity) {
        // Same bindings as the DatabaseStatement overload but for the platform SQLiteStatement;
        // the two must be kept in step when columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sendIp = entity.getSendIp();
        if (sendIp != null) {
            stmt.bindString(2, sendIp);
        }

        String receiveIp = entity.getReceiveIp();
        if (receiveIp != null) {
            stmt.bindString(3, receiveIp);
        }

        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(4, website);
        }

        String sendingCount = entity.getSendingCount();
        if (sendingCount != null) {
            stmt.bindString(5, sendingCount);
        }

        String receiveCount = entity.getReceiveCount();
        if (receiveCount != null) {
            stmt.bindString(6, receiveCount);
        }

        String lossCount = entity.getLossCount();
        if (lossCount != null) {
            stmt.bindString(7, lossCount);
        }

        String maxDelayCount = entity.getMaxDelayCount();
        if (maxDelayCount != null) {
            stmt.bindString(8, maxDelayCount);
        }
        // Position 9 again takes the float unconditionally, matching the NOT NULL constraint on
        // DELAY_COUNT.
        stmt.bindDouble(9, entity.getDelayCount());

        String minDelayCount = entity.getMinDelayCount();
        if (minDelayCount != null) {
            stmt.bindString(10, minDelayCount);
        }

        String allDelayCount = entity.getAllDelayCount();
        if (allDelayCount != null) {
            stmt.bindString(11, allDelayCount);
        }

        String averageDelayCount = entity.getAverageDelayCount();
        if (averageDelayCount != null) {
            stmt.bindString(12, averageDelayCount);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(13, time);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }

        String list = entity.getList();
        if (list != null) {
            stmt.bindString(15, list);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0 the key is
        // column 0; with offset 4, where columns of another table come first, it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PingTracertNetworkData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the column order; a
        // NULL column becomes a null reference.
        PingTracertNetworkData entity = new PingTracertNetworkData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendIp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receiveIp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // website
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sendingCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiveCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lossCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // maxDelayCount
            cursor.getFloat(offset + 8), // delayCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // minDelayCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // allDelayCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // averageDelayCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PingTracertNetworkData entity, int offset) {
        // Fills an existing instance instead of creating one, reading the same columns at the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSendIp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReceiveIp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWebsite(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSendingCount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiveCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLossCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaxDelayCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No isNull check, because the column is NOT NULL and the field is a primitive that cannot
        // hold null.
        entity.setDelayCount(cursor.getFloat(offset + 8));
        entity.setMinDelayCount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAllDelayCount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAverageDelayCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(PingTracertNetworkData entity, long rowId) {
        // rowId is the id SQLite assigned; since _id is INTEGER PRIMARY KEY it equals _id, so the
        // entity now holds its stored key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PingTracertNetworkData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PingTracertNetworkData entity) {
        // An entity counts as keyed once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to change existing entity objects in place, e.g. through the
        // setter-based readEntity and updateKeyAfterInsert.
        return true;
    }

}
