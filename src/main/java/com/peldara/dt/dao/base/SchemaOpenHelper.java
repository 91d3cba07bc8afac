/*
 * Creates the four tables when Android opens a database file that has none yet, declaring schema
 * version 7; subclasses supply onUpgrade.
 */
package com.peldara.dt.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class SchemaOpenHelper extends SQLiteOpenHelper {
    public SchemaOpenHelper(Context context, String name) {
        // Null selects the default cursor factory, and 7 must equal the schema version DaoMaster
        // uses.
        super(context, name, null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 7");
        ComponentCacheInfoDao.createTable(db);
        LogInfoDao.createTable(db);
        LoginInfoDao.createTable(db);
        ItemShareLogDao.createTable(db);
    }
}
