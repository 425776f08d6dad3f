/*
 * Stores fetched ad records in the local SQLite table advertise, kept in ad.db by
 * AdvertiseDBHelper, and reads back the ad that is running now. Each method gets its own database
 * from the helper and closes it before returning, so no connection stays open between calls. add
 * writes one record tagged with an ad type, deleteAll clears every row of a type, getCurrentAd
 * returns the running ad of a type, and printAll logs all rows for debugging.
 */
package com.selvito.feibotong.module_main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.module_base.utils.LogUtils;

/**
 * 操作本地ad.db的方法
 */
public class AdvertiseDAO {

    /**
     * Shared by every method. Each call asks it for a database and closes that database again
     * afterwards.
     */
    private final AdvertiseDBHelper helper;

    /**
     * SQLiteOpenHelper does not create the file or the table here. That happens on the first
     * getWritableDatabase or getReadableDatabase call, which runs AdvertiseDBHelper.onCreate.
     */
    public AdvertiseDAO(Context context) {

        //创建帮助者对象,创建数据库的文件和表
        helper = new AdvertiseDBHelper(context);
    }

    /**
     * 添加一条记录
     * @return
     */
    public boolean add(AdvertiseResp.RecordsEntity advertise, int advertisementType) {

        //获取可以操作的数据库
        SQLiteDatabase db = helper.getWritableDatabase();

        // Keys must match the column names created in AdvertiseDBHelper.onCreate. An unknown key
        // makes insert fail, and add then returns false.
        ContentValues values = new ContentValues();

        //使用ContentValues添加数据
        values.put("id", advertise.id);
        values.put("starttime", advertise.starttime);
        values.put("endtime", advertise.endtime);
        values.put("pictureurl", advertise.pictureurl);
        values.put("linkurl", advertise.linkurl);
        values.put("name", advertise.name);
        values.put("showtime", advertise.showtime);
        // The type comes from the argument rather than from the record, so the caller decides
        // which group the row belongs to for deleteAll and getCurrentAd.
        values.put("advertisementtype", advertisementType);
        values.put("localaddr", advertise.pictureurl);

        // Always 0, which is also the column's default value.
        values.put("brandId", 0);
        //添加数据的操作

        long id = db.insert("advertise", null, values);

        db.close();//释放资源
        // insert returns -1 when the row could not be written, for example on a duplicate id. Any
        // other value is the new row id.
        return id != -1;
    }

    /**
     * 删除广告
     * @param advertisementType
     * @return
     */
    public boolean deleteAll(int advertisementType) {
        //获取可以操作的数据库
        SQLiteDatabase db = helper.getWritableDatabase();

        //删除数据的操作
        int rows = db.delete("advertise", "advertisementType=?", new String[]{String.valueOf(advertisementType)});

        // The where clause spells the column advertisementType. SQLite matches column names
        // regardless of case, so it selects the advertisementtype rows.
        db.close();

        // Returns false both when nothing matched, for example when a type has no rows yet, and
        // when nothing was deleted. Callers cannot tell an empty table from a failure.
        return rows != 0;
    }


    /**
     * 删除一条记录
     *
     * @param phone
     * @return
     */
    public boolean delete(String phone) {
        //获取可以操作的数据库
        SQLiteDatabase db = helper.getWritableDatabase();

        //删除数据的操作

        int rows = db.delete("advertise", "phone=?", new String[]{phone});
        db.close();

        return rows != 0;
    }

    public boolean update(String phone, String mode) {
        //获取可以操作的数据库
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("mode", mode);

        //更新数据的操作

        int rows = db.update("advertise", values, "phone=?", new String[]{phone});
        db.close();

        return rows != 0;
    }

    /**
     * 根据电话号码查询一条记录
     *
     * @param phone
     * @return
     */
    public String find(String phone) {
        //得到可以读的数据库
        SQLiteDatabase db = helper.getReadableDatabase();

        //得到游标,看所有的数据
        Cursor cursor = db.query("advertise", null, "phone=?", new String[]{phone}, null, null, null);

        String age = null;
        if (cursor.moveToNext()) {
            //读取当前游标的所在位置的数据

            age = cursor.getString(cursor.getColumnIndex("mode"));

        }
        cursor.close();
        db.close();
        return age;
    }


    /**
     * Returns the started, unexpired ad of this type whose end time comes soonest, or null if none.
     * Example: at 1000 seconds, rows ending at 900, 1200 and 1500 leave 1200.
     */
    public AdvertiseResp.RecordsEntity getCurrentAd(int advertisementType) {
        //获取可以操作的数据库
        SQLiteDatabase db = helper.getReadableDatabase();
        // starttime and endtime are compared with the current time in seconds, so a row that has
        // not started, or whose end equals now, is excluded.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        // Sorting by endtime ascending puts the ad that ends soonest first, and only that first
        // row is used below.
        Cursor cursor = db.query("advertise", null, "starttime<=? and endtime>? and advertisementtype=?",
                new String[]{now, now, String.valueOf(advertisementType)}, null, null, "endtime asc");

        AdvertiseResp.RecordsEntity advertise = null;
        // With no matching row, the cursor is empty and the method returns null.
        if (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            // Times are read as int seconds, matching the seconds value that the query compares
            // them against.
            int starttime = cursor.getInt(cursor.getColumnIndex("starttime"));
            int endtime = cursor.getInt(cursor.getColumnIndex("endtime"));
            int showtime = cursor.getInt(cursor.getColumnIndex("showtime"));
            String pictureurl = cursor.getString(cursor.getColumnIndex("pictureurl"));
            String linkurl = cursor.getString(cursor.getColumnIndex("linkurl"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int advertisementtype = cursor.getInt(cursor.getColumnIndex("advertisementtype"));
             // localaddr and brandId are stored but are not copied into the returned entity.
             advertise = new AdvertiseResp.RecordsEntity();
             advertise.id = id;
             advertise.starttime = starttime;
            advertise.endtime = endtime;
            advertise.showtime = showtime;
            advertise.pictureurl = pictureurl;
            advertise.advertisementtype = advertisementtype;
            advertise.linkurl = linkurl;
            advertise.name = name;
        }
        cursor.close();
        db.close();
        return advertise;
    }

    /**
     * Logs every row, with no time or type filter, in the same entity form that getCurrentAd
     * returns.
     */
    public void printAll() {

        //得到可以读的数据库
        SQLiteDatabase db = helper.getReadableDatabase();

        //得到游标,看所有的数据
        Cursor cursor = db.query("advertise", null, null, null, null, null, null);

        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int starttime = cursor.getInt(cursor.getColumnIndex("starttime"));
            int endtime = cursor.getInt(cursor.getColumnIndex("endtime"));
            int showtime = cursor.getInt(cursor.getColumnIndex("showtime"));
            String pictureurl = cursor.getString(cursor.getColumnIndex("pictureurl"));
            String linkurl = cursor.getString(cursor.getColumnIndex("linkurl"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int advertisementtype = cursor.getInt(cursor.getColumnIndex("advertisementtype"));
            AdvertiseResp.RecordsEntity advertiseEntity = new AdvertiseResp.RecordsEntity();
            advertiseEntity.id = id;
            advertiseEntity.starttime = starttime;
            advertiseEntity.endtime = endtime;
            advertiseEntity.showtime = showtime;
            advertiseEntity.pictureurl = pictureurl;
            advertiseEntity.advertisementtype = advertisementtype;
            advertiseEntity.linkurl = linkurl;
            advertiseEntity.name = name;

            // The text shown depends on RecordsEntity.toString.
            LogUtils.d("advertiseEntity" + advertiseEntity.toString());
        }
        cursor.close();
        db.close();
    }
}
