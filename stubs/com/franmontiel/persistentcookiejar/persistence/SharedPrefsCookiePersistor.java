// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry): only the members this project calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in the "CookiePersistence" SharedPreferences, each as the url it belongs to and
 * its Set-Cookie form, which Cookie.parse reads back.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences mPrefs;

    public SharedPrefsCookiePersistor(Context context) {
        mPrefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : mPrefs.getAll().entrySet()) {
            String value = String.valueOf(e.getValue());
            int nl = value.indexOf('\n');
            HttpUrl url = nl < 0 ? null : HttpUrl.parse(value.substring(0, nl));
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(nl + 1));
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie c : cookies) {
            String url = (c.secure() ? "https" : "http") + "://" + c.domain() + c.path();
            // Each entry is stored as the url and the Set-Cookie text. The library instead stores
            // each cookie as a hex-encoded Java serialization, so entries written by one are not
            // read back by the other.
            editor.putString(key(c), url + "\n" + c.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie c : cookies) editor.remove(key(c));
        editor.apply();
    }

    @Override
    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
