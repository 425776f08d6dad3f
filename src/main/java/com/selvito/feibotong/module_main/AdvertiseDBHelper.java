/*
 * Opens ad.db at schema version 1 and, the first time the file is opened, creates the single
 * advertise table that AdvertiseDAO reads and writes.
 */
package com.selvito.feibotong.module_main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 操作广告数据库
 */
public class AdvertiseDBHelper extends SQLiteOpenHelper {

    //创建数据库的帮助者对象
    public AdvertiseDBHelper(Context context) {
        // onUpgrade does nothing, so raising this version number leaves an existing table exactly
        // as it was.
        super(context, "ad.db", null, 1);//上下文,数据库的名字,游标工厂,版本号
    }
    //当数据库第一次创建的时候,调用此方法,初始化表结构

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is declared integer primary key, the ad's own id becomes the row key. A
        // second insert with the same id is rejected.
        db.execSQL("create table advertise (id integer primary key ,starttime integer,endtime integer," +
                "pictureurl varchar(256),linkurl varchar(256),name varchar(100),showtime integer," +
                "advertisementtype integer,localaddr varchar(100),brandId integer default 0)");
    }
    //当数据库升级的时候调用的方法


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
