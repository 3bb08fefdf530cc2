// Stand-in for in-app billing v3 TransactionDetails (shrunk to p.d.a.a.a.l): details of an owned product.
package p.d.a.a.a;

public class l {
    /** Product id (sku). */
    public final String a;

    public l(String productId) {
        this.a = productId;
    }
}
