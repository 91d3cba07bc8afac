package com.peldara.dt.dao.base;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.a.b_2;

public final class DaoMaster extends b_2 {

    /** Registers the DAO classes of this schema. */
    public DaoMaster(SQLiteDatabase db) {
        super(db);
        a(ComponentCacheInfoDao.class);
        a(LogInfoDao.class);
        a(LoginInfoDao.class);
        a(ItemShareLogDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, de.greenrobot.a.a.d.Session, c);
    }

}
