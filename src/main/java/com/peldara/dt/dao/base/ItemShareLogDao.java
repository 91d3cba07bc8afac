/*
 * Maps ItemShareLog objects to the ITEM_SHARE_LOG SQLite table for greenDAO. The open helpers call
 * createTable and dropTable. bindValues writes the seven fields to statement parameters 1 to 7,
 * and readEntity reads cursor columns 0 to 6, both in CREATE TABLE order. updateKeyAfterInsert
 * then stores the generated row id in the entity.
 */
package com.peldara.dt.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class ItemShareLogDao extends de.greenrobot.dao.AbstractDao<ItemShareLog, Long> {

    public static final String TABLENAME = "ITEM_SHARE_LOG";

    /**
     * Ordinal n is cursor column n and statement parameter n + 1. For example, Time is column 4
     * and parameter 5, so all three orders must change together.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property MemberId = new de.greenrobot.dao.Property(1, long.class, "memberid", false, "MEMBERID");
        public final static de.greenrobot.dao.Property ItemId = new de.greenrobot.dao.Property(2, long.class, "itemid", false, "ITEMID");
        public final static de.greenrobot.dao.Property Title = new de.greenrobot.dao.Property(3, String.class, "title", false, "TITLE");
        public final static de.greenrobot.dao.Property Time = new de.greenrobot.dao.Property(4, Date.class, "time", false, "TIME");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(5, String.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property Status = new de.greenrobot.dao.Property(6, Short.class, "status", false, "STATUS");
    }

    public ItemShareLogDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        // MEMBERID and ITEMID are NOT NULL, which the entity's primitive long fields always
        // satisfy; an unset one is stored as 0.
        db.execSQL("CREATE TABLE " + ""
                + "'ITEM_SHARE_LOG' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'MEMBERID' INTEGER NOT NULL ,"
                + "'ITEMID' INTEGER NOT NULL ,"
                + "'TITLE' TEXT,"
                + "'TIME' INTEGER,"
                + "'TYPE' TEXT,"
                + "'STATUS' INTEGER);");
        // All three indexes are non-unique, so any number of share rows may share a member, an
        // item or a time.
        db.execSQL("CREATE INDEX " + ""
                + "IDX_ITEMSHARELOG_MEMBER ON ITEM_SHARE_LOG"
                + " (MEMBERID);");
        db.execSQL("CREATE INDEX " + ""
                + "IDX_ITEMSHARELOG_ITEMID ON ITEM_SHARE_LOG"
                + " (ITEMID);");
        db.execSQL("CREATE INDEX " + ""
                + "IDX_ITEMSHARELOG_TIME ON ITEM_SHARE_LOG"
                + " (TIME);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'ITEM_SHARE_LOG'");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemShareLog entity) {
        // Clearing first means a field that is null now binds as NULL instead of the value bound
        // for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMemberId());
        stmt.bindLong(3, entity.getItemId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        Date time = entity.getTime();
        if (time != null) {
            // The time is stored as epoch milliseconds; a share 3000 ms after the epoch is written
            // as 3000 and read back as new Date(3000).
            stmt.bindLong(5, time.getTime());
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        Short status = entity.getStatus();
        if (status != null) {
            // The Short status widens to long here, and readEntity narrows it back with getShort.
            stmt.bindLong(7, status);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ItemShareLog entity, long rowId) {
        // Copies the SQLite row id into the entity, so later updates and deletes by key address
        // the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final ItemShareLog readEntity(Cursor cursor, int offset) {
        // Columns 1 and 2 are read without null checks because MEMBERID and ITEMID are NOT NULL;
        // the other columns turn SQL NULL into null.
        ItemShareLog entity = new ItemShareLog(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.getLong(1),
                cursor.getLong(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : new Date(cursor.getLong(4)),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getShort(6)
        );
        return entity;
    }

    @Override
    protected final Long getKey(ItemShareLog entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void readEntity(Cursor cursor, ItemShareLog entity, int offset) {
        throw new UnsupportedOperationException();
    }

}
