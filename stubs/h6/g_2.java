// Stand-in for the billing service of the in-app billing connector (h6.*): holds the listeners.
// Buying and managing subscriptions do nothing, as with an unpaid store; only a test's call to
// reportPurchaseForTest / reportRestoreForTest makes it report a purchase.
package h6;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public final List<q_2> b = new ArrayList<>();

    // Buy: no purchase is made.
    public void e(Activity activity) {
    }

    // Manage subscriptions: nothing to manage.
    public void f(Activity activity) {
    }

    // For tests only: reports productId as purchased to the registered listeners.
    public void reportPurchaseForTest(String productId) {
        for (q_2 listener : new ArrayList<>(b)) {
            listener.e(new k_2(productId));
        }
    }

    // For tests only: reports productId as bought earlier (restored) to the registered listeners.
    public void reportRestoreForTest(String productId) {
        for (q_2 listener : new ArrayList<>(b)) {
            listener.c(new k_2(productId));
        }
    }
}
