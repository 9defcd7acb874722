// Stand-in for Play Billing's PendingPurchasesParams: which pending purchases the app accepts.
package billing;

public final class PendingPurchaseFlags {
    public boolean oneTimeProducts;
    public boolean prepaidPlans;
}
