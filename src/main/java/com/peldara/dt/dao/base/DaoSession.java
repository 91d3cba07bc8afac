/*
 * Gives each session its own DAO instances. The constructor clones each shared DaoConfig from
 * DaoMaster, gives the clone an identity scope of the requested type, builds the DAO on it and
 * registers it under its entity class. Because every config is cloned before its scope is set up,
 * each session keeps its own identity scope.
 */
package com.peldara.dt.dao.base;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.Map;

public final class DaoSession extends AbstractDaoSession {

    private final ComponentCacheInfoDao componentCacheInfoDao;
    private final LoginInfoDao loginInfoDao;
    private final ItemShareLogDao itemShareLogDao;
    private final LogInfoDao logInfoDao;
    private final de.greenrobot.dao.internal.DaoConfig componentCacheInfoScope;
    private final de.greenrobot.dao.internal.DaoConfig loginInfoScope;
    private final de.greenrobot.dao.internal.DaoConfig itemShareLogScope;
    private final de.greenrobot.dao.internal.DaoConfig logInfoScope;

    public DaoSession(SQLiteDatabase db, de.greenrobot.dao.identityscope.IdentityScopeType type, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>,
            de.greenrobot.dao.internal.DaoConfig> daoConfigMap) {
        super(db);
        // Each scope is initialised before its DAO is constructed, because the DAO takes the
        // config, with its identity scope, when it is built.
        componentCacheInfoScope = daoConfigMap.get(ComponentCacheInfoDao.class).clone();
        componentCacheInfoScope.initIdentityScope(type);
        logInfoScope = daoConfigMap.get(LogInfoDao.class).clone();
        logInfoScope.initIdentityScope(type);
        loginInfoScope = daoConfigMap.get(LoginInfoDao.class).clone();
        loginInfoScope.initIdentityScope(type);
        itemShareLogScope = daoConfigMap.get(ItemShareLogDao.class).clone();
        itemShareLogScope.initIdentityScope(type);
        componentCacheInfoDao = new ComponentCacheInfoDao(componentCacheInfoScope, this);
        logInfoDao = new LogInfoDao(logInfoScope, this);
        loginInfoDao = new LoginInfoDao(loginInfoScope, this);
        itemShareLogDao = new ItemShareLogDao(itemShareLogScope, this);
        // Maps each entity class to its DAO; this mapping is how the session's generic insert,
        // update and delete calls find the DAO for an entity.
        registerDao(ComponentCacheInfo.class, componentCacheInfoDao);
        registerDao(LogInfo.class, logInfoDao);
        registerDao(LoginInfo.class, loginInfoDao);
        registerDao(ItemShareLog.class, itemShareLogDao);
    }

    public ComponentCacheInfoDao getComponentCacheInfoDao() {
        return componentCacheInfoDao;
    }

    public LoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }
}
