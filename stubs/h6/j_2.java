// Stand-in for the product details of the in-app billing connector (h6.*): c = price text.
package h6;

public final class j_2 {
    public String c;
}
