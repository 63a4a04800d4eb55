/*
 * Maps RemoteConnectionBean objects to a nine-column table: an auto-incremented _id key and eight
 * nullable TEXT columns, port included, so every value is handled as a string. bindValues writes
 * the entity into positions 1 to 9, and readKey and readEntity read it back from cursor columns
 * offset to offset + 8. updateKeyAfterInsert copies the new row id into the entity. The Properties
 * ordinals, createTable column order, bind positions and cursor offsets must stay in one sequence.
 */
package com.telrotec.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telrotec.common.daodata.RemoteConnectionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMOTE_CONNECTION_BEAN".
 */
public class RemoteConnectionBeanDao extends AbstractDao<RemoteConnectionBean, Long> {

    public static final String TABLENAME = "REMOTE_CONNECTION_BEAN";

    /**
     * Properties of entity RemoteConnectionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only key property and maps to "_id"; every other property is a nullable
         * String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Ip = new Property(2, String.class, "ip", false, "IP");
        /**
         * Port is a String stored as TEXT, so a value such as "22" is kept and returned as text,
         * not as a number.
         */
        public final static Property Port = new Property(3, String.class, "port", false, "PORT");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property Encoding = new Property(6, String.class, "encoding", false, "ENCODING");
        public final static Property Note = new Property(7, String.class, "note", false, "NOTE");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
    }


    public RemoteConnectionBeanDao(DaoConfig config) {
        super(config);
    }

    public RemoteConnectionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the statement fails if the table exists;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_CONNECTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"IP\" TEXT," + // 2: ip
                "\"PORT\" TEXT," + // 3: port
                "\"USERNAME\" TEXT," + // 4: username
                "\"PASSWORD\" TEXT," + // 5: password
                "\"ENCODING\" TEXT," + // 6: encoding
                "\"NOTE\" TEXT," + // 7: note
                "\"TIME\" TEXT);"); // 8: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_CONNECTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteConnectionBean entity) {
        // Clearing first ensures each field skipped because it is null binds as SQL NULL, not a
        // value from a previous entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so inserting lets SQLite assign the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            // Positions are ordinal plus one because statement parameters start at 1: type,
            // ordinal 1, binds at 2.
            stmt.bindString(2, type);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(3, ip);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(4, port);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String encoding = entity.getEncoding();
        if (encoding != null) {
            stmt.bindString(7, encoding);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(8, note);
        }

        String time = entity.getTime();
        if (time != null) {
            // time, ordinal 8, fills the last position, 9.
            stmt.bindString(9, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteConnectionBean entity) {
        // Same bindings for the platform SQLiteStatement; any column change must be made in both
        // overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(3, ip);
        }

        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(4, port);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String encoding = entity.getEncoding();
        if (encoding != null) {
            stmt.bindString(7, encoding);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(8, note);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at column offset; with offset 0 that is column 0, and a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RemoteConnectionBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL column gives a null field. Arguments
        // follow the constructor order: id, type, ip, port, username, password, encoding, note,
        // time.
        RemoteConnectionBean entity = new RemoteConnectionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ip
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // port
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // encoding
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // note
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemoteConnectionBean entity, int offset) {
        // Overwrites every field of an existing entity, including id, from the same columns used
        // by the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPort(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEncoding(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNote(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(RemoteConnectionBean entity, long rowId) {
        // rowId equals _id because _id is INTEGER PRIMARY KEY, so the entity gets the key it was
        // stored under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemoteConnectionBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemoteConnectionBean entity) {
        // True once the id is set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to alter existing entities in place, as readEntity into an
        // instance and updateKeyAfterInsert do.
        return true;
    }

}
