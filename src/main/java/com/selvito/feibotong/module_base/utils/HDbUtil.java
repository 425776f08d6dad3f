/*
 * Reads city and province rows from the bundled SQLite database "cityInfo.db" and turns them into
 * City objects or plain names. The static block initializes AssetsDatabaseManager with the
 * application before the static fields are set, because static initializers run in textual order
 * and both manager and database depend on it. The database handle opened at class load is shared
 * by every query method, and each method closes its cursor before returning.
 */
package com.selvito.feibotong.module_base.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvito.feibotong.bean.entity.City;
import com.selvito.feibotong.module_base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HDbUtil {

    static {
        // This block must stay above the field declarations; moving it below would call getManager
        // before initManager has run.
        AssetsDatabaseManager.initManager(BaseApplication.getApplication());
    }

    private static AssetsDatabaseManager manager = AssetsDatabaseManager.getManager();
    public static String DBName = "cityInfo.db";
    /**
     * Opened once when HDbUtil is first used; all methods query through this handle.
     */
    private static SQLiteDatabase database = manager.getDatabase(DBName);

    /**
     * 获取所有城市
     * @return
     */
    public static List<City> getCity() {
        // Ordering by sort and then initial lists cities by their sort value and breaks ties by
        // initial letter.
        Cursor cl = database.rawQuery("select * from city order by sort,initial", null);
        List<City> list = new ArrayList<City>();
        while (cl.moveToNext()) {
            String id = cl.getString(cl.getColumnIndex("id"));
            String name = cl.getString(cl.getColumnIndex("name"));
            String initial = cl.getString(cl.getColumnIndex("initial"));
            String province_id = cl.getString(cl.getColumnIndex("province_id"));
            String initials = cl.getString(cl.getColumnIndex("initials"));
            String pingyin = cl.getString(cl.getColumnIndex("pinyin"));
            int sort = cl.getInt(cl.getColumnIndex("sort"));
            City city = new City();
            city.setInitials(initials);
            city.setPingyin(pingyin);
            city.setId(id);
            city.setName(name);
            city.setInitial(initial);
            city.setSort(sort);
            city.setProvince_id(province_id);
            list.add(city);
        }
        cl.close();
        return list;
    }

    /**
     * 根据省ID获取所有城市
     * @return
     */
    public static List<City> getCity(String id) {
        Cursor cl = database.rawQuery("select * from city where province_id=? ORDER BY sort", new String[]{id});
        List<City> list = new ArrayList<City>();
        // The first entry is a "不限" placeholder with empty strings and sort 0, so the list has one
        // more element than the matching rows; an unknown province yields only this entry.
        City city1 = new City();
        city1.setId("");
        city1.setInitial("");
        city1.setInitials("");
        city1.setName("不限");
        city1.setPingyin("");
        city1.setProvince_id("");
        city1.setSort(0);
        list.add(city1);
        while (cl.moveToNext()) {
            String mid = cl.getString(cl.getColumnIndex("id"));
            String name = cl.getString(cl.getColumnIndex("name"));
            String initial = cl.getString(cl.getColumnIndex("initial"));
            String initials = cl.getString(cl.getColumnIndex("initials"));
            String pinyin = cl.getString(cl.getColumnIndex("pinyin"));
            int sort = cl.getInt(cl.getColumnIndex("sort"));

            // Cities built here leave province_id unset, unlike those from getCity() without
            // arguments.
            City city = new City();
            city.setId(mid);
            city.setName(name);
            city.setInitial(initial);
            city.setInitials(initials);
            city.setPingyin(pinyin);
            city.setSort(sort);

            list.add(city);
        }
        cl.close();
        return list;
    }

    public static String getProvinceName(String province_id) {
        Cursor cursor = database.rawQuery("select * from province where id=?", new String[]{province_id});
        String name = null;
        // If several rows match, the last one's name wins; no match returns null.
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return name;
    }

    public static String getCityName(String city_id) {
        Cursor cl = database.rawQuery("select * from city where id=?", new String[]{city_id});
        String cityName = null;
        while (cl.moveToNext()) {
            cityName = cl.getString(cl.getColumnIndex("name"));
        }
        cl.close();
        return cityName;
    }

    public static City getOneCity(String cityCode) {
        Cursor cl = database.rawQuery("select * from city where code=?", new String[]{cityCode});
        // A City is returned even when no row matches the code, with its fields left unset; when
        // several rows match, the last row's values remain, and sort is never read.
        City city = new City();
        while (cl.moveToNext()) {
            String id = cl.getString(cl.getColumnIndex("id"));
            String name = cl.getString(cl.getColumnIndex("name"));
            String initial = cl.getString(cl.getColumnIndex("initial"));
            String initials = cl.getString(cl.getColumnIndex("initials"));
            String pinyin = cl.getString(cl.getColumnIndex("pinyin"));
            String province_id = cl.getString(cl.getColumnIndex("province_id"));
            city.setId(id);
            city.setName(name);
            city.setInitial(initial);
            city.setInitials(initials);
            city.setPingyin(pinyin);
            city.setProvince_id(province_id);
        }
        cl.close();
        return city;
    }

}
