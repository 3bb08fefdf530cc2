// Stand-in for in-app billing v3 BillingProcessor (shrunk to p.d.a.a.a.e): no real service, nothing is owned (UNPAID).
package p.d.a.a.a;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

public class e {
    /** IBillingHandler. */
    public interface b {
        /** Product purchased. */
        void a(String productId, l details);

        /** Billing error. */
        void c(int errorCode, Throwable error);
    }

    /** Context. */
    public Context a_3;
    /** Billing service; set by f(), null until then. */
    public g b_3;
    /** Package name. */
    public String c;
    /** Purchase cache. */
    public c d;
    /** Subscription cache. */
    public c e;
    /** Handler. */
    public b f;
    /** Service connection; stays null since no real service is bound. */
    public ServiceConnection h;

    private final SharedPreferences prefs;

    // licenseKey and merchantId are accepted as given and not used.
    public e(Context context, String licenseKey, String merchantId, b handler, boolean bindImmediately) {
        Context app = context.getApplicationContext();
        a_3 = app != null ? app : context;
        c = a_3.getPackageName();
        f = handler;
        prefs = a_3.getSharedPreferences(b(), Context.MODE_PRIVATE);
        d = new c(prefs, b() + ".products");
        e = new c(prefs, b() + ".subscriptions");
        if (bindImmediately) f();
    }

    /** Binds to the stand-in billing service. */
    public void f() {
        if (b_3 == null) b_3 = new g();
    }

    /** isInitialized. */
    public boolean i() {
        return b_3 != null;
    }

    /** Preferences base key. */
    public String b() {
        return c + "_preferences";
    }

    /** Saves a string in the preferences. */
    public void c(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** loadOwnedPurchases: the service owns nothing, so the caches are just reloaded from the preferences. */
    public boolean j() {
        if (!i()) return false;
        d.h();
        e.h();
        return true;
    }

    /** Details of productId in cache, or null. */
    public l h(String productId, c cache) {
        return cache.b.get(productId);
    }

    /** isValidPurchase. */
    public boolean g(l details) {
        return details != null;
    }

    /** isSubscribed. */
    public boolean k(String productId) {
        e.h();
        return e.b.containsKey(productId);
    }

    /** Reports a billing error to the handler. */
    public void l(int errorCode, Throwable error) {
        if (f != null) f.c(errorCode, error);
    }

    /** Test hook: the only way to own something; adds productId to the subscription cache. */
    public void markSubscribedForTest(String productId) {
        e.a(productId);
    }
}
