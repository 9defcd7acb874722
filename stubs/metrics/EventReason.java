// Stand-in for datatransport's LogEventDropped.Reason: why events were dropped, stored by number.
package metrics;

public enum EventReason {
    REASON_UNKNOWN(0),
    /**
     * Datatransport also defines reasons 1 to 4 and 6; here those numbers read as REASON_UNKNOWN.
     */
    INVALID_PAYLOD(5);

    public final int number;

    EventReason(int number) {
        this.number = number;
    }

    /** A number with no reason of its own reads as REASON_UNKNOWN. */
    public static EventReason forNumber(int number) {
        for (EventReason reason : values()) {
            if (reason.number == number) {
                return reason;
            }
        }
        return REASON_UNKNOWN;
    }
}
