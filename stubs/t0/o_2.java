// Stand-in for Play Billing's table of billing results.
package t0;

// Codes: 0 OK, 3 billing unavailable, 5 developer error, 6 error, -1 service disconnected, -2 feature not supported,
// -3 service timeout.
public final class o_2 {
    public static final f_2 ok = a("", 0);
    public static final f_2 alreadyConnecting = a("Client is already in the process of connecting to billing service.", 5);
    public static final f_2 clientClosed = a("Client was already closed and can't be reused.", 5);
    public static final f_2 serviceUnavailable = a("Billing service unavailable on device.", 3);
    public static final f_2 e = a("SKU type can't be empty.", 5);
    public static final f_2 f = a("Product type is not valid.", 5);
    public static final f_2 g = a("Client does not support extra params.", -2);
    public static final f_2 k = a("Service connection is disconnected.", -1);
    public static final f_2 l = a("Timeout communicating with service.", -3);
    public static final f_2 m = a("Client does not support subscriptions.", -2);
    public static final f_2 n = a("Client does not support multi-item purchases.", -2);
    public static final f_2 o = a("Client does not support offer_id_token.", -2);
    public static final f_2 p = a("Client does not support ProductDetails.", -2);
    public static final f_2 r = a("No listener for purchases updates was given.", 5);

    private o_2() {
    }

    public static f_2 a(String debugMessage, int responseCode) {
        return new f_2(responseCode, debugMessage);
    }
}
