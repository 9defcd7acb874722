// Stand-in for Play Billing's BillingFlowParams: what a purchase flow is started with.
package t0;

public final class e_2 {
    /** Obfuscated account id and profile id. */
    public String b;
    public String c;
    /** The SKU details name a package. */
    public boolean d;
    /** The offer is personalized by the developer. */
    public boolean e;
    /** Subscription update params (Jq), product details params, SKU details. */
    public Object f;
    public Object g;
    public Object h;

    public e_2(int kind) {
    }

    public String a() {
        return b;
    }
}
