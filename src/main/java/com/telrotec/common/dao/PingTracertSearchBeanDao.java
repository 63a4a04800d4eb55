/*
 * Maps PingTracertSearchBean objects to a three-column table: an auto-incremented _id key plus
 * nullable content and time text columns. bindValues writes an entity into statement positions 1
 * to 3, and readEntity rebuilds it from cursor columns offset to offset + 2. updateKeyAfterInsert
 * stores the new row id back. The Properties ordinals, column order, bind positions and cursor
 * offsets must all stay aligned.
 */
package com.telrotec.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telrotec.common.daodata.PingTracertSearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PING_TRACERT_SEARCH_BEAN".
 */
public class PingTracertSearchBeanDao extends AbstractDao<PingTracertSearchBean, Long> {

    public static final String TABLENAME = "PING_TRACERT_SEARCH_BEAN";

    /**
     * Properties of entity PingTracertSearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor column indexes relative to offset; bind positions are
         * each ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }


    public PingTracertSearchBeanDao(DaoConfig config) {
        super(config);
    }

    public PingTracertSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PING_TRACERT_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PING_TRACERT_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PingTracertSearchBean entity) {
        // Clears earlier values first, so a null content or time binds as SQL NULL rather than a
        // value left from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, position 1 stays NULL and SQLite picks the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PingTracertSearchBean entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, e.g. offset 0 gives column 0; NULL yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PingTracertSearchBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments are id, content and time, matching columns offset, offset + 1 and
        // offset + 2.
        PingTracertSearchBean entity = new PingTracertSearchBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PingTracertSearchBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(PingTracertSearchBean entity, long rowId) {
        // The id SQLite assigned is written into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PingTracertSearchBean entity) {
        // A null entity returns null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PingTracertSearchBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
