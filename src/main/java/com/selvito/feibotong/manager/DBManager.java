package com.selvito.feibotong.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The car brand database: openDateBase copies assets/carbrand.db to DB_PATH on first use and opens
 * it; closeDatabase closes it.
 */
public class DBManager {
    public static final String DB_NAME = "carbrand.db";
    public static final String DB_PATH = Environment.getDataDirectory().getAbsolutePath()
            + "/data/com.selvito.feibotong/databases";

    private final Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDateBase() {
        File file = new File(DB_PATH, DB_NAME);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                InputStream in = context.getAssets().open(DB_NAME);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            throw new SQLiteException("Unable to copy " + DB_NAME, e);
        }
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
