/*
 * Persists app settings and data in two SharedPreferences files, "settings" and "datas", through
 * one shared instance bound to the application context. Each public accessor picks a file through
 * getSettingSP or getDataSP. Those create a MySPUtil wrapper per file name on first use and cache
 * it in a static map. The wrapper reopens the preferences on every call. Recent search locations
 * are kept under a key the caller chooses, as a Gson JSON array of at most five MyLocation
 * entries, newest first.
 */
package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvito.feibotong.bean.entity.MyLocation;
import com.selvito.feibotong.module_base.BaseApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sp的工具类。
 * 分为两个sp文件
 * SETTINGS：设置类
 * DATAS：数据类
 *
 */
public class HSpUtil {
    /**
     * Cache of wrappers keyed by file name. Only getSputils fills it, so it holds just the files
     * used so far in this process.
     */
    private static Map<String, MySPUtil> spUtilsMap;
    private Context context;
    private static String SETTINGS = "settings";
    private static String DATAS = "datas";
    private static final String TAG = HSpUtil.class.getSimpleName();
    /**
     * Created during class initialization, before the static block assigns spUtilsMap. This works
     * because the constructor only stores the context and never touches the map, which is set
     * before any getter can reach it.
     */
    public static final HSpUtil instance = new HSpUtil(BaseApplication.getApplication());
    static {
        spUtilsMap = new HashMap<>();
    }

    private MySPUtil getSettingSP() {
        return getSputils(SETTINGS, context);
    }

    private MySPUtil getDataSP() {
        return getSputils(DATAS, context);
    }

    /**
     * Clears only the files already cached in spUtilsMap. A file never opened through a getter in
     * this process is left as it is.
     */
    public void clearAll() {
        for (MySPUtil sp : spUtilsMap.values()) {
            sp.clear();
        }
    }

    public void clearData() {
        getDataSP().clear();
    }

    private HSpUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached wrapper for a file name, or creates and caches one on first use so later
     * calls share it.
     */
    private MySPUtil getSputils(String key, Context context) {
        if (spUtilsMap.containsKey(key)) {
            return spUtilsMap.get(key);
        } else {
            MySPUtil sputil = new MySPUtil(key, context);
            spUtilsMap.put(key, sputil);
            return sputil;
        }
    }

    // 开机引导页
    public void saveGuideVersion(String guideVser) {
        getSettingSP().save("key_guide_version", guideVser);
    }

    public String getGuideVersion() {
        String guideVser = null;
        // Stays null when the key was never saved.
        if (getSettingSP().hasKey("key_guide_version")) {
            guideVser = getSettingSP().read("key_guide_version", null);
        }
        return guideVser;
    }

    public void saveWeatherTransfer(boolean needVoice) {
        getSettingSP().save("key_whethertransfer", needVoice);
    }

    public boolean getWeatherTransfer() {
        boolean needVoice = false;
        // An unset key reads as false.
        if (getSettingSP().hasKey("key_whethertransfer")) {
            needVoice = getSettingSP().read("key_whethertransfer", false);
        }
        return needVoice;
    }

    public boolean isCloseComment(String message) {
        // The message text itself is the key in the data file, and the stored empty string is only
        // a marker, so the key's presence alone means closed. A null or empty message always reads
        // as not closed.
        return !TextUtils.isEmpty(message) && getDataSP().hasKey(message);
    }

    public void saveCloseComment(String message) {
        getDataSP().save(message, "");
    }

    // 以下都是存历史搜索地点的
    public void savehistorySelLoc(String key, List<MyLocation> locations) {
        Gson gson = new Gson();
        // The whole list is stored as one JSON string under the given key.
        getDataSP().save(key, gson.toJson(locations));
    }

    public void clearHistorySelLoc(String key) {
        // A null string removes the key in SharedPreferences, so getHistorySelLoc then returns
        // null.
        getDataSP().save(key, null);
    }

    /**
     * Returns null when the key is absent, when its value is null, or when the JSON cannot be
     * parsed. A parse error is logged and swallowed.
     */
    public  List<MyLocation> getHistorySelLoc(String key) {
        List<MyLocation> locations = null;
        // The TypeToken keeps the generic element type, so Gson builds MyLocation objects rather
        // than maps.
        Type listType = new TypeToken<ArrayList<MyLocation>>(){}.getType();
        if (getDataSP().hasKey(key)) {
            String his_list_locations = getDataSP().read(key, null);
            if (his_list_locations == null) {
                return null;
            }
            Gson gson = new Gson();
            try {
                locations = gson.fromJson(his_list_locations, listType);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
        return locations;
    }

    /**
     * Keeps a most-recent-first list of at most five entries. For example, [A,B,C,D,E] plus F
     * becomes [F,A,B,C,D], and a missing list starts empty.
     */
    public void updateOneHistoryLoc(String key, MyLocation updateLoc) {
        if (updateLoc == null) return;
        List<MyLocation> list = getHistorySelLoc(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Matching uses MyLocation equality. An entry that is already present is neither moved to
        // the front nor saved again.
        if (list.contains(updateLoc)) {
            return;
        }
        // A stored list longer than five matches neither branch and is written back unchanged.
        if (list.size() < 5) {
            list.add(0, updateLoc);
        } else if (list.size() == 5) {
            list.remove(4);
            list.add(0, updateLoc);
        }
        HSpUtil.instance.savehistorySelLoc(key, list);
    }

    public void removeOneHistoryLoc(String key, MyLocation removeLocation) {
        if (removeLocation == null) return;
        List<MyLocation> list = getHistorySelLoc(key);
        if (list == null) {
            return;
        }
        if (list.contains(removeLocation)) {
            // Removes the first equal entry. The list is saved back even when nothing was removed.
            list.remove(removeLocation);
        }
        HSpUtil.instance.savehistorySelLoc(key, list);
    }
    private class MySPUtil {
        private String name;
        private Context context;

        MySPUtil(String name, Context context) {
            this.name = name;
            this.context = context;
        }

        public String read(String key, String defValue) {
            // Preferences are looked up by file name on every call rather than held, so each read
            // sees the file's current state.
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return sp.getString(key, defValue);
        }

        public void save(String key, String value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .edit();
            // String writes use commit, which writes synchronously. The other typed saves and
            // clear use apply, which returns before the disk write.
            editor.putString(key, value).commit();
        }

        public boolean read(String key, boolean defValue) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return sp.getBoolean(key, defValue);
        }

        public boolean hasKey(String key) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return sp.contains(key);
        }

        public void save(String key, boolean value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .edit();
            editor.putBoolean(key, value).apply();
        }

        public void save(String key, int value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .edit();
            editor.putInt(key, value).apply();
        }

        public int read(String key, int defValue) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return sp.getInt(key, defValue);
        }

        public void save(String key, float value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .edit();
            editor.putFloat(key, value).apply();
        }

        public float read(String key, float defValue) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return sp.getFloat(key, defValue);
        }

        public void save(String key, long value) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .edit();
            editor.putLong(key, value).apply();
        }

        public long read(String key, long defValue) {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            return sp.getLong(key, defValue);
        }

        public void clear() {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS)
                    .edit();
            editor.clear().apply();
        }

    }
}
