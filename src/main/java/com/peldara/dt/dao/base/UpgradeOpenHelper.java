/*
 * Handles any schema version change by dropping all four tables and recreating them, so every
 * stored row is lost on upgrade.
 */
package com.peldara.dt.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class UpgradeOpenHelper extends SchemaOpenHelper {
    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

        ComponentCacheInfoDao.dropTable(db);
        LogInfoDao.dropTable(db);
        LoginInfoDao.dropTable(db);
        ItemShareLogDao.dropTable(db);
        // Recreates the tables and indexes after the drops, leaving an empty version 7 schema.
        onCreate(db);
    }
}
