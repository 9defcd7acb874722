// Stand-in for Play Billing's BillingResult: a response code and its debug message.
package t0;

public final class f_2 {
    public final int responseCode;
    public final String debugMessage;

    f_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
