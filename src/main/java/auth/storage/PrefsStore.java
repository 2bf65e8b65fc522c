/*
 * A named private SharedPreferences store: string values under keys, written at once.
 */
package auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one SharedPreferences file, opened in private mode under the given name. Reads fall back
 * to the default when the key is absent, and every put and remove is committed synchronously
 * before the method returns.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String storeName) {
        prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
