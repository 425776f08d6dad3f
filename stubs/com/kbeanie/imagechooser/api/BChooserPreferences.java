// Stand-in for image-chooser-library (com.kbeanie.imagechooser, not served by any registry): only the members this project calls.
package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/** Remembers the folder (under the app's external files dir) where chosen images are kept. */
public class BChooserPreferences {
    private static final String KEY_FOLDER = "folder_name";
    private final Context mContext;
    private final SharedPreferences mPrefs;

    public BChooserPreferences(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = context.getSharedPreferences("bchooser_prefs", Context.MODE_PRIVATE);
    }

    public void setFolderName(String folderName) {
        mPrefs.edit().putString(KEY_FOLDER, folderName).apply();
    }

    File getFolder() {
        File base = mContext.getExternalFilesDir(null);
        if (base == null) base = mContext.getFilesDir();
        return new File(base, mPrefs.getString(KEY_FOLDER, "bichooser"));
    }
}
