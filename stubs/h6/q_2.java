// Stand-in for the billing listener interface of the in-app billing connector (h6.*):
// a = prices updated, c = product restored, e = product purchased.
package h6;

import java.util.Map;

public interface q_2 {
    void a(Map<String, j_2> prices);

    void c(k_2 purchase);

    void e(k_2 purchase);
}
