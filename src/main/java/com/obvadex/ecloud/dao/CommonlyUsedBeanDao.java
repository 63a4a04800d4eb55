/*
 * Maps saved-phrase objects to and from rows of one SQLite table for greenDAO. Properties,
 * createTable, bindValues and readEntity all use the same column order (id, title, content):
 * ordinals 0/1/2 in Properties, bind indices 1/2/3 in statements, and cursor offsets +0/+1/+2 when
 * reading. On insert a null id is left unbound so SQLite assigns one, and updateKeyAfterInsert
 * copies that row id back into the object.
 */
package com.obvadex.ecloud.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvadex.ecloud.model.CommonlyUsedBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the saved phrases (table COMMONLY_USED_BEAN: _id, TITLE, CONTENT).
 */
public class CommonlyUsedBeanDao extends AbstractDao<CommonlyUsedBean, Long> {

    public static final String TABLENAME = "COMMONLY_USED_BEAN";

    /**
     * Column descriptors for query conditions; the first argument is the ordinal, which must match
     * the column position used by bindValues and readEntity, and only Id is flagged as the primary
     * key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public CommonlyUsedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true an existing table is left alone; with false, creating over an existing
     * table makes execSQL throw.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMONLY_USED_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMONLY_USED_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonlyUsedBean entity) {
        // Cleared first because the statement is reused: a null field skips its bind and must read
        // as SQL NULL, not as the previous entity's value. A null id stays unbound, so on insert
        // the AUTOINCREMENT key comes from SQLite.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * Same binding as the Database overload, for a raw platform statement; the two must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonlyUsedBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checked for NULL so an absent key comes back as null rather than as a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CommonlyUsedBean readEntity(Cursor cursor, int offset) {
        return new CommonlyUsedBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, CommonlyUsedBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonlyUsedBean entity, long rowId) {
        // Stores the generated key on the object; for example, a first insert into an empty table
        // gives rowId 1, so the entity now has id 1 and later updates or deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonlyUsedBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(CommonlyUsedBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
