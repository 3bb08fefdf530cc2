// Stand-in for the in-app billing service (IInAppBillingService, shrunk to p.d.a.a.a.g): billing is unavailable.
package p.d.a.a.a;

import android.os.Bundle;

public class g {
    /** getBuyIntent: always RESPONSE_CODE 3 (billing unavailable) and no BUY_INTENT. */
    public Bundle d(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        return bundle;
    }
}
