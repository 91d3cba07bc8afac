/*
 * Registers the four DAO classes with greenDAO under schema version 7, which must match the
 * version SchemaOpenHelper passes to SQLiteOpenHelper. It also creates DaoSession objects over the
 * shared database and the DAO configurations.
 */
package com.peldara.dt.dao.base;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;

public final class DaoMaster extends AbstractDaoMaster {

    /** Registers the DAO classes of this schema. */
    public DaoMaster(SQLiteDatabase db) {
        super(db, 7);
        registerDaoClass(ComponentCacheInfoDao.class);
        registerDaoClass(LogInfoDao.class);
        registerDaoClass(LoginInfoDao.class);
        registerDaoClass(ItemShareLogDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, de.greenrobot.dao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(de.greenrobot.dao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
