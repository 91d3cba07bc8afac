package com.peldara.dt.dao.base;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.a.c_2;

import java.util.Map;

public final class DaoSession extends c_2 {

    private final ComponentCacheInfoDao componentCacheInfoDao;
    private final LoginInfoDao loginInfoDao;
    private final ItemShareLogDao itemShareLogDao;
    private final LogInfoDao logInfoDao;
    private final de.greenrobot.a.b.a_2 componentCacheInfoScope;
    private final de.greenrobot.a.b.a_2 loginInfoScope;
    private final de.greenrobot.a.b.a_2 itemShareLogScope;
    private final de.greenrobot.a.b.a_2 logInfoScope;

    public DaoSession(SQLiteDatabase db, de.greenrobot.a.a.d type, Map<Class<? extends de.greenrobot.a.a_2<?, ?>>,
            de.greenrobot.a.b.a_2> daoConfigMap) {
        super(db);
        componentCacheInfoScope = daoConfigMap.get(ComponentCacheInfoDao.class).a();
        componentCacheInfoScope.a(type);
        logInfoScope = daoConfigMap.get(LogInfoDao.class).a();
        logInfoScope.a(type);
        loginInfoScope = daoConfigMap.get(LoginInfoDao.class).a();
        loginInfoScope.a(type);
        itemShareLogScope = daoConfigMap.get(ItemShareLogDao.class).a();
        itemShareLogScope.a(type);
        componentCacheInfoDao = new ComponentCacheInfoDao(componentCacheInfoScope, this);
        logInfoDao = new LogInfoDao(logInfoScope, this);
        loginInfoDao = new LoginInfoDao(loginInfoScope, this);
        itemShareLogDao = new ItemShareLogDao(itemShareLogScope, this);
        a(ComponentCacheInfo.class, componentCacheInfoDao);
        a(LogInfo.class, logInfoDao);
        a(LoginInfo.class, loginInfoDao);
        a(ItemShareLog.class, itemShareLogDao);
    }

    public ComponentCacheInfoDao getComponentCacheInfoDao() {
        return componentCacheInfoDao;
    }

    public LoginInfoDao getLoginInfoDao() {
        return loginInfoDao;
    }
}
