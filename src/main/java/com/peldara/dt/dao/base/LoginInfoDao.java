package com.peldara.dt.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class LoginInfoDao extends de.greenrobot.a.a_2<LoginInfo, Long> {

    public static final String TABLENAME = "LOGIN_INFO";

    public LoginInfoDao(de.greenrobot.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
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
        db.execSQL("CREATE INDEX " + ""
                + "IDX_LOGININFO_LASTTIME ON LOGIN_INFO"
                + " (LASTLOGIN_TIME);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS 'LOGIN_INFO'");
    }

    @Override
    protected final void a(SQLiteStatement stmt, LoginInfo entity) {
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
            stmt.bindLong(6, loginCount);
        }

        Short remember = entity.getRemember();
        if (remember != null) {
            stmt.bindLong(7, remember);
        }

        Date loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindLong(8, loginTime.getTime());
        }

        Date lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(9, lastLoginTime.getTime());
        }
    }

    @Override
    protected final Long a(LoginInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long a(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final LoginInfo b(Cursor cursor) {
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

}
