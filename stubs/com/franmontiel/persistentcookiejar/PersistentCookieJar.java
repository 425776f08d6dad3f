// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry): only the members this project calls.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps every cookie in memory and also writes the persistent ones (those with
 * an expiry) to the persistor, from which it is filled again on creation.
 */
public class PersistentCookieJar implements CookieJar {
    private final CookieCache mCache;
    private final CookiePersistor mPersistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        mCache = cache;
        mPersistor = persistor;
        mCache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie c : cookies) {
            if (c.persistent()) persistent.add(c);
        }
        mPersistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = mCache.iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) {
                expired.add(c);
                it.remove();
            } else if (c.matches(url)) {
                valid.add(c);
            }
        }
        mPersistor.removeAll(expired);
        return valid;
    }
}
