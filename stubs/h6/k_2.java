// Stand-in for the purchase info of the in-app billing connector (h6.*): k = product id.
package h6;

public final class k_2 {
    public final String k;

    public k_2(String k) {
        this.k = k;
    }
}
