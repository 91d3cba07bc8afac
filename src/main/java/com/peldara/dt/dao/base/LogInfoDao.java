/*
 * Maps LogInfo objects to the LOG_INFO SQLite table for greenDAO. The open helpers call
 * createTable and dropTable. bindValues writes entity fields to statement parameters 1 to 6, and
 * readEntity reads cursor columns 0 to 5, both in CREATE TABLE column order. The generated row id
 * is copied back into the entity after an insert.
 */
package com.peldara.dt.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class LogInfoDao extends de.greenrobot.dao.AbstractDao<LogInfo, Long> {

    public static final String TABLENAME = "LOG_INFO";

    /**
     * Ordinal n here is cursor column n and statement parameter n + 1, so all three orders must
     * change together.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property MemberId = new de.greenrobot.dao.Property(1, long.class, "memberid", false, "MEMBERID");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(2, Short.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property Status = new de.greenrobot.dao.Property(3, Short.class, "status", false, "STATUS");
        public final static de.greenrobot.dao.Property LogStr = new de.greenrobot.dao.Property(4, String.class, "logstr", false, "LOGSTR");
        public final static de.greenrobot.dao.Property LogTime = new de.greenrobot.dao.Property(5, Date.class, "logTime", false, "LOG_TIME");
    }

    public LogInfoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ""
                + "'LOG_INFO' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'MEMBERID' INTEGER NOT NULL ,"
                + "'TYPE' INTEGER,"
                + "'STATUS' INTEGER,"
                + "'LOGSTR' TEXT,"
                + "'LOG_TIME' INTEGER);");
        // Both indexes are non-unique, so any number of log rows may share a member or a time.
        db.execSQL("CREATE INDEX " + ""
                + "IDX_LOGINFO_MEMBER ON LOG_INFO"
                + " (MEMBERID);");
        db.execSQL("CREATE INDEX " + ""
                + "IDX_LOGINFO_TIME ON LOG_INFO"
                + " (LOG_TIME);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'LOG_INFO'");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogInfo entity) {
        // Without clearing, a field that is null now would keep the value bound for the previous
        // entity; after clearing, it is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMemberId());

        Short type = entity.getType();
        if (type != null) {
            // Short codes widen to long for binding and are narrowed back with getShort when read.
            stmt.bindLong(3, type);
        }

        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }

        String logStr = entity.getLogStr();
        if (logStr != null) {
            stmt.bindString(5, logStr);
        }

        Date logTime = entity.getLogTime();
        if (logTime != null) {
            // The log time is stored as epoch milliseconds; a log time 2000 ms after the epoch is
            // written as 2000.
            stmt.bindLong(6, logTime.getTime());
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LogInfo entity, long rowId) {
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
    public final LogInfo readEntity(Cursor cursor, int offset) {
        // Column 1 has no null check because MEMBERID is NOT NULL; the other columns turn SQL NULL
        // into null.
        LogInfo entity = new LogInfo(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.getLong(1),
                cursor.isNull(2) ? null : cursor.getShort(2),
                cursor.isNull(3) ? null : cursor.getShort(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.isNull(5) ? null : new Date(cursor.getLong(5))
        );
        return entity;
    }

    @Override
    protected final Long getKey(LogInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void readEntity(Cursor cursor, LogInfo entity, int offset) {
        throw new UnsupportedOperationException();
    }

}
