/*
 * Maps ComponentCacheInfo objects to the COMPONENT_CACHE_INFO SQLite table for greenDAO. The open
 * helpers call createTable and dropTable to build or remove the table and its indexes. bindValues
 * and readEntity convert between entity fields and statement parameters or cursor columns, using
 * the same fixed column order as the Properties ordinals. After an insert, the generated row id is
 * written back into the entity.
 */
package com.peldara.dt.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class ComponentCacheInfoDao extends de.greenrobot.dao.AbstractDao<ComponentCacheInfo, Long> {

    public static final String TABLENAME = "COMPONENT_CACHE_INFO";

    /**
     * Ordinals 0 to 5 are the cursor columns read by readEntity and, plus one, the parameters
     * bound by bindValues. Changing the order here, in CREATE TABLE or in the entity constructor
     * without changing the others mixes up the data.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Key = new de.greenrobot.dao.Property(1, String.class, "key", false, "KEY");
        public final static de.greenrobot.dao.Property MemberId = new de.greenrobot.dao.Property(2, long.class, "memberid", false, "MEMBERID");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(3, Short.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property Value = new de.greenrobot.dao.Property(4, String.class, "value", false, "VALUE");
        public final static de.greenrobot.dao.Property UpdateTime = new de.greenrobot.dao.Property(5, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public ComponentCacheInfoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ""
                + "'COMPONENT_CACHE_INFO' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'KEY' TEXT,"
                + "'MEMBERID' INTEGER NOT NULL ,"
                + "'TYPE' INTEGER,"
                + "'VALUE' TEXT,"
                + "'UPDATE_TIME' INTEGER);");
        db.execSQL("CREATE INDEX " + ""
                + "IDX_COMPCACHE_MEMBER ON COMPONENT_CACHE_INFO"
                + " (MEMBERID);");
        // KEY is unique, so inserting a second row with an existing key fails with a constraint
        // error. SQLite still allows any number of rows whose KEY is NULL.
        db.execSQL("CREATE UNIQUE INDEX " + ""
                + "IDX_COMPCACHE_KEY ON COMPONENT_CACHE_INFO"
                + " (KEY);");
        db.execSQL("CREATE INDEX " + ""
                + "IDX_COMPCACHE_TIME ON COMPONENT_CACHE_INFO"
                + " (UPDATE_TIME);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'COMPONENT_CACHE_INFO'");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComponentCacheInfo entity) {
        // Clearing first makes every parameter skipped below bind as NULL instead of keeping a
        // value from the previous entity. A null id therefore lets SQLite pick the row id for the
        // INTEGER PRIMARY KEY.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getMemberId());

        Short type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Dates are stored as milliseconds since the epoch. For example, a Date 1500 ms after
            // the epoch is written as 1500, and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(6, updateTime.getTime());
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ComponentCacheInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final ComponentCacheInfo readEntity(Cursor cursor, int offset) {
        // NULL columns become null wrapper values; MEMBERID is read without a null check, which
        // matches its NOT NULL column.
        ComponentCacheInfo entity = new ComponentCacheInfo(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.getLong(2),
                cursor.isNull(3) ? null : cursor.getShort(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.isNull(5) ? null : new Date(cursor.getLong(5))
        );
        return entity;
    }

    @Override
    protected final Long getKey(ComponentCacheInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void readEntity(Cursor cursor, ComponentCacheInfo entity, int offset) {
        throw new UnsupportedOperationException();
    }

}
