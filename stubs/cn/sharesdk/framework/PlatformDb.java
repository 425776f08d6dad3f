// Stand-in for ShareSDK 2.x (cn.sharesdk.framework.PlatformDb): the account data a platform keeps.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    /** The kept account data as JSON; empty here, since no one ever signs in. */
    public String exportData() {
        return new JSONObject(data).toString();
    }

    void clear() {
        data.clear();
    }
}
