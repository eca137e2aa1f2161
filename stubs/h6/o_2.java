// Stand-in for the in-app billing connector the app reaches through the obfuscated h6.* names
// (an IAP connector over Google Play Billing). Written from its callers; no store, no network.
// The answer is always UNPAID: no prices, nothing restored, nothing purchased.
package h6;

import android.content.Context;

import java.util.List;

public final class o_2 {
    private final g_2 service = new g_2();

    public o_2(Context context, List<String> nonConsumables, List<String> consumables, List<String> subscriptions) {
    }

    public g_2 a() {
        return service;
    }
}
