package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理: a database shipped in assets (e.g. cityInfo.db) is copied once into the app's databases
 * folder and opened from there; each opened database is kept and handed out again.
 */
public class AssetsDatabaseManager {

    private static AssetsDatabaseManager mInstance = null;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    public static void initManager(Context context) {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }

    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * @param dbfile the file name in assets
     * @return the open database, or null when it could not be copied
     */
    public SQLiteDatabase getDatabase(String dbfile) {
        SQLiteDatabase db = databases.get(dbfile);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(dbfile);
        if (!file.exists() && !copyAssetsToFile(dbfile, file)) {
            LogUtils.e("AssetsDatabaseManager", "copy " + dbfile + " failed");
            return null;
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        databases.put(dbfile, db);
        return db;
    }

    private boolean copyAssetsToFile(String assetsName, File dest) {
        InputStream is = null;
        OutputStream os = null;
        File tmp = new File(dest.getPath() + ".tmp");
        try {
            File dir = dest.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            is = context.getAssets().open(assetsName);
            os = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            os.flush();
            IOUtils.close(os);
            os = null;
            // Renamed only when complete, so a copy cut short is never taken for the database.
            return tmp.renameTo(dest);
        } catch (IOException e) {
            LogUtils.e("AssetsDatabaseManager", e.getMessage());
            tmp.delete();
            return false;
        } finally {
            IOUtils.close(is);
            IOUtils.close(os);
        }
    }
}
