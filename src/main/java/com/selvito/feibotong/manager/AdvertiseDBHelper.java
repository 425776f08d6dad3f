/*
 * Opens ad.db at schema version 1 and creates the advertise table on first use; SQLiteOpenHelper
 * calls onCreate only when the file has no schema yet.
 */
package com.selvito.feibotong.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdvertiseDBHelper extends SQLiteOpenHelper {
    public AdvertiseDBHelper(Context context) {
        super(context, "ad.db", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the integer primary key, so inserting an existing id fails; brandId defaults to 0.
        String sql = "create table advertise (id integer primary key ,starttime integer,endtime integer,pictureurl varchar(256),linkurl varchar(256),name varchar(100),showtime integer,advertisementtype integer,localaddr varchar(100),brandId integer default 0)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
