// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry): only the members this project calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** In-memory cookies; a new cookie replaces the one with the same name, domain and path. */
public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);
}
