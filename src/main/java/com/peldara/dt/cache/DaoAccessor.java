/*
 * Provides static greenDAO access to two tables: component cache entries and login records. A
 * single DaoMaster and DaoSession are built from the application's database when the class first
 * loads. All methods share that session.
 */
package com.peldara.dt.cache;

import com.peldara.shop.MainApplication;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.dao.base.ComponentCacheInfoDao;
import com.peldara.dt.dao.base.DaoMaster;
import com.peldara.dt.dao.base.DaoSession;
import com.peldara.dt.dao.base.LoginInfo;
import com.peldara.dt.dao.base.LoginInfoDao;

/**
 * 用于操作数据库的工具类
 */
public final class DaoAccessor {
	/**
	 * These run once, when the class is first used. MainApplication.getInstance().database must
	 * already be open by then, or class initialization fails.
	 */
	private static DaoMaster daoMaster = new DaoMaster(
			MainApplication.getInstance().database);
	private static DaoSession daoSession = daoMaster.newSession();
	private static ComponentCacheInfoDao componentCacheDao = daoSession
			.getComponentCacheInfoDao();
	private static LoginInfoDao loginInfoDao = daoSession
			.getLoginInfoDao();

	/**
	 * If an entry with the same key already exists, insertOrReplace overwrites it. The method
	 * returns the row id.
	 */
	public static long insertComponentCache(ComponentCacheInfo cache) {
		return componentCacheDao.insertOrReplace(cache);
	}

	public static long insertLoginInfo(LoginInfo info) {
		return loginInfoDao.insertOrReplace(info);
	}

	/**
	 * The query needs both the key and the type to match. greenDAO's unique() returns null when no
	 * row matches and throws when more than one does.
	 */
	public static ComponentCacheInfo findComponentCache(String key, short type) {
		return componentCacheDao.queryBuilder()
				.where(ComponentCacheInfoDao.Properties.Key.eq(key),
						ComponentCacheInfoDao.Properties.Type.eq(type)).build()
				.unique();
	}

	public static LoginInfo findLoginInfo(String username) {
		return loginInfoDao.queryBuilder()
				.where(LoginInfoDao.Properties.Username.eq(username)).build().unique();
	}

	/**
	 * The delete goes by primary key id, not by the cache key.
	 */
	public static void deleteComponentCache(Long id) {
		componentCacheDao.deleteByKey(id);
	}
	/**
	 * Every row with this username is deleted in SQL. LoginInfo objects already loaded in the
	 * session are not detached, so they can still be returned afterwards.
	 */
	public static void deleteLoginInfo(String username) {
		loginInfoDao.queryBuilder()
				.where(LoginInfoDao.Properties.Username.eq(username)).buildDelete()
				.executeDeleteWithoutDetachingEntities();
	}
}
