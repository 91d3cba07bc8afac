package com.peldara.dt.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class ItemShareLogDao extends de.greenrobot.a.a_2<ItemShareLog, Long> {

    public static final String TABLENAME = "ITEM_SHARE_LOG";

    public ItemShareLogDao(de.greenrobot.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ""
                + "'ITEM_SHARE_LOG' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'MEMBERID' INTEGER NOT NULL ,"
                + "'ITEMID' INTEGER NOT NULL ,"
                + "'TITLE' TEXT,"
                + "'TIME' INTEGER,"
                + "'TYPE' TEXT,"
                + "'STATUS' INTEGER);");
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
    protected final void a(SQLiteStatement stmt, ItemShareLog entity) {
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
            stmt.bindLong(5, time.getTime());
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
    }

    @Override
    protected final Long a(ItemShareLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long a(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final ItemShareLog b(Cursor cursor) {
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

}
