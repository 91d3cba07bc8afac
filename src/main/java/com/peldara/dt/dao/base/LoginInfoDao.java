/*
 * Maps LoginInfo objects to the LOGIN_INFO SQLite table for greenDAO. The open helpers call
 * createTable and dropTable. bindValues and readEntity translate the nine fields to and from
 * statement parameters and cursor columns in one fixed order, and updateKeyAfterInsert stores the
 * new row id in the entity. Because isEntityUpdateable returns true, greenDAO can update existing
 * rows through this DAO.
 */
package com.peldara.dt.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class LoginInfoDao extends de.greenrobot.dao.AbstractDao<LoginInfo, Long> {

    public static final String TABLENAME = "LOGIN_INFO";

    /**
     * Ordinals 0 to 8 give each field's cursor column, and statement parameters are the ordinal
     * plus one; for example, LoginCount is column 5 and parameter 6.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Username = new de.greenrobot.dao.Property(1, String.class, "username", false, "USERNAME");
        public final static de.greenrobot.dao.Property UserPwd = new de.greenrobot.dao.Property(2, String.class, "userpwd", false, "USERPWD");
        public final static de.greenrobot.dao.Property Nickname = new de.greenrobot.dao.Property(3, String.class, "nickname", false, "NICKNAME");
        public final static de.greenrobot.dao.Property ExtendInfo = new de.greenrobot.dao.Property(4, String.class, "extendinfo", false, "EXTENDINFO");
        public final static de.greenrobot.dao.Property LoginCount = new de.greenrobot.dao.Property(5, Integer.class, "logincount", false, "LOGINCOUNT");
        public final static de.greenrobot.dao.Property Remember = new de.greenrobot.dao.Property(6, Short.class, "remember", false, "REMEMBER");
        public final static de.greenrobot.dao.Property LoginTime = new de.greenrobot.dao.Property(7, Date.class, "loginTime", false, "LOGIN_TIME");
        public final static de.greenrobot.dao.Property LastLoginTime = new de.greenrobot.dao.Property(8, Date.class, "lastloginTime", false, "LASTLOGIN_TIME");
    }

    public LoginInfoDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        // Only _id has a constraint here, so every other column accepts NULL and any number of
        // rows may share a username.
        db.execSQL("CREATE TABLE " + ""
                + "'LOGIN_INFO' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'USERNAME' TEXT,"
                + "'USERPWD' TEXT,"
                + "'NICKNAME' TEXT,"
                + "'EXTENDINFO' TEXT,"
                + "'LOGINCOUNT' INTEGER,"
                + "'REMEMBER' INTEGER,"
                + "'LOGIN_TIME' INTEGER,"
                + "'LASTLOGIN_TIME' INTEGER);");
        // A non-unique index on the last-login time; no other column but _id is indexed.
        db.execSQL("CREATE INDEX " + ""
                + "IDX_LOGININFO_LASTTIME ON LOGIN_INFO"
                + " (LASTLOGIN_TIME);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'LOGIN_INFO'");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginInfo entity) {
        // Clearing first means every field skipped below for being null binds as NULL, not as the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String userPwd = entity.getUserPwd();
        if (userPwd != null) {
            stmt.bindString(3, userPwd);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String extendInfo = entity.getExtendInfo();
        if (extendInfo != null) {
            stmt.bindString(5, extendInfo);
        }

        Integer loginCount = entity.getLoginCount();
        if (loginCount != null) {
            // Integer and Short values widen to long here; readEntity narrows them back with
            // getInt and getShort.
            stmt.bindLong(6, loginCount);
        }

        Short remember = entity.getRemember();
        if (remember != null) {
            stmt.bindLong(7, remember);
        }

        Date loginTime = entity.getLoginTime();
        if (loginTime != null) {
            // Both times are written as epoch milliseconds; a login time 5000 ms after the epoch
            // is stored as 5000 and read back as new Date(5000).
            stmt.bindLong(8, loginTime.getTime());
        }

        Date lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(9, lastLoginTime.getTime());
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginInfo entity, long rowId) {
        // Writes the SQLite row id back, so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the _id column, which is cursor column 0 in the CREATE TABLE order.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final LoginInfo readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, since none besides _id is NOT NULL; a NULL LOGINCOUNT
        // gives a null Integer rather than 0.
        LoginInfo entity = new LoginInfo(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.isNull(5) ? null : cursor.getInt(5),
                cursor.isNull(6) ? null : cursor.getShort(6),
                cursor.isNull(7) ? null : new Date(cursor.getLong(7)),
                cursor.isNull(8) ? null : new Date(cursor.getLong(8))
        );
        return entity;
    }

    @Override
    protected final Long getKey(LoginInfo entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void readEntity(Cursor cursor, LoginInfo entity, int offset) {
        throw new UnsupportedOperationException();
    }

}
