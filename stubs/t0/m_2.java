// Stand-in for Play Billing's log events: an operation's success, or its failure with a reason and a result.
package t0;

public final class m_2 {
    public final int reason;
    public final int operation;
    public final f_2 result;

    private m_2(int reason, int operation, f_2 result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static m_2 a(int reason, int operation, f_2 result) {
        return new m_2(reason, operation, result);
    }

    public static m_2 successEvent(int operation) {
        return new m_2(0, operation, o_2.ok);
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason + ", " + result;
    }
}
