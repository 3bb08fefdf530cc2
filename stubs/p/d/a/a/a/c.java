// Stand-in for in-app billing v3 BillingCache (shrunk to p.d.a.a.a.c): owned product ids kept in SharedPreferences.
package p.d.a.a.a;

import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class c {
    /** Owned products keyed by product id. */
    public final Map<String, l> b = new LinkedHashMap<>();

    private final SharedPreferences prefs;
    private final String key;

    c(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
        h();
    }

    /** Reloads the cache from the preferences. */
    public void h() {
        b.clear();
        for (String id : prefs.getStringSet(key, new HashSet<>())) b.put(id, new l(id));
    }

    // Adds a product id and saves the cache.
    void a(String productId) {
        b.put(productId, new l(productId));
        Set<String> ids = new HashSet<>(b.keySet());
        prefs.edit().putStringSet(key, ids).apply();
    }
}
