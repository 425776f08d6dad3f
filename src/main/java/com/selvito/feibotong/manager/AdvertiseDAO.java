/*
 * Stores advertisement records in the local SQLite table created by AdvertiseDBHelper and reads
 * back the one to display. Each method that touches the database opens it through the shared
 * helper and closes it before returning, so no connection is held between calls. add writes a
 * record tagged with an advertisement type, deleteAll clears one type, getCurrentAd returns the
 * live record of a type that ends soonest, and printAll logs every row. Start and end times are
 * compared as Unix seconds.
 */
package com.selvito.feibotong.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvito.feibotong.bean.resp.AdvertiseResp;
import com.selvito.feibotong.module_base.utils.LogUtils;

public class AdvertiseDAO {
    /**
     * One helper per DAO instance; it creates the database file on first open and hands out the
     * connections each method closes.
     */
    private final AdvertiseDBHelper helper;

    public AdvertiseDAO(Context context) {
        helper = new AdvertiseDBHelper(context);
    }

    //    增删改查
    //    增
    public boolean add(AdvertiseResp.RecordsEntity advertise, int advertisementType) {
        // Returns true only when the row was inserted; SQLiteDatabase.insert returns -1 on
        // failure, such as a second record with the same id, which is the primary key.
        boolean flag = false;
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", advertise.id);
        values.put("starttime", advertise.starttime);
        values.put("endtime", advertise.endtime);
        values.put("pictureurl", advertise.pictureurl);
        values.put("linkurl", advertise.linkurl);
        values.put("name", advertise.name);
        values.put("showtime", advertise.showtime);
        values.put("advertisementtype", advertisementType);
        // localaddr is filled with the picture URL and brandId with 0; getCurrentAd and printAll
        // read neither column back.
        values.put("localaddr", advertise.pictureurl);
        values.put("brandId", 0);

        long insert = db.insert("advertise", null, values);
        // Closing first is fine because the insert result is already held in a local.
        db.close();
        if (insert != -1) {
            flag = true;
        }
        return flag;
    }

    //    删
    public boolean deleteAll(int advertisementType) {
        boolean flag = false;
        SQLiteDatabase db = helper.getWritableDatabase();
        // SQLite column names are case-insensitive, so advertisementType matches the
        // advertisementtype column; the type is bound as a string.
        int delete = db.delete("advertise", "advertisementType=?", new String[]{String.valueOf(advertisementType)});
        db.close();
        if (delete != 0) {
            flag = true;
        }
        return flag;
    }

    public boolean delete(String phone) {
        boolean flag = false;
        SQLiteDatabase db = helper.getWritableDatabase();
        int delete = db.delete("advertise", "phone=?", new String[]{phone});
        db.close();
        if (delete != 0) {
            flag = true;
        }
        return flag;
    }

    //    改
    public boolean update(String phone, String newmode) {
        boolean flag = false;
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("mode", newmode);
        int update = db.update("advertise", values, "phone=?", new String[]{phone});
        db.close();
        if (update != 0) {
            flag = true;
        }
        return flag;
    }

    //    查
    public String find(String phone) {
        String mode = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("advertise", null, "phone=?", new String[]{phone}, null, null, null);
        if (cursor.moveToNext()) {
            mode = cursor.getString(cursor.getColumnIndex("mode"));
        }
        cursor.close();
        db.close();
        return mode;
    }

    /**
     * Returns null when no stored advert of the given type is live at the current time.
     */
    public AdvertiseResp.RecordsEntity getCurrentAd(int advertisementtype) {
        AdvertiseResp.RecordsEntity advertiseEntity = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        // Divides milliseconds by 1000 to get Unix seconds, the unit the starttime and endtime
        // columns are compared in; for example 5,000,999 ms becomes 5,000.
        String curentTimeUnix = String.valueOf(System.currentTimeMillis() / 1000);
        // Both starttime and endtime are checked, so only an advert that has started is returned.
        // The string argument is compared with an integer column through SQLite type affinity.
        Cursor cursor = db.query("advertise", null, "starttime<=? and endtime>? and advertisementtype=?", new String[]{curentTimeUnix, curentTimeUnix, String.valueOf(advertisementtype)}, null, null, "endtime asc");
        // Only the first matching row is read; later matches are ignored.
        if (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int starttime = cursor.getInt(cursor.getColumnIndex("starttime"));
            int endtime = cursor.getInt(cursor.getColumnIndex("endtime"));
            int showtime = cursor.getInt(cursor.getColumnIndex("showtime"));
            String pictureurl = cursor.getString(cursor.getColumnIndex("pictureurl"));
            String linkurl = cursor.getString(cursor.getColumnIndex("linkurl"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int advertisementtype1 = cursor.getInt(cursor.getColumnIndex("advertisementtype"));
            advertiseEntity = new AdvertiseResp.RecordsEntity();
            advertiseEntity.id = id;
            advertiseEntity.starttime = starttime;
            advertiseEntity.endtime = endtime;
            advertiseEntity.showtime = showtime;
            advertiseEntity.pictureurl = pictureurl;
            advertiseEntity.advertisementtype = advertisementtype1;
            advertiseEntity.linkurl = linkurl;
            advertiseEntity.name = name;

        }
        // The cursor and database are closed on this path, as in the other queries.
        cursor.close();
        db.close();
        return advertiseEntity;
    }

    /**
     * Reads every row regardless of type or time and logs each as a rebuilt entity through
     * LogUtils.d; it returns nothing and changes no data.
     */
    public void printAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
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
            LogUtils.d("advertiseEntity" + advertiseEntity.toString());

        }
        cursor.close();
        db.close();
    }

}
