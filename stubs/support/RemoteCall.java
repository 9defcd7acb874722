// Stand-in for Play services RemoteCall: a client's remote method, which no bound service runs here.
package support;

public final class RemoteCall {
    public RemoteCall(int kind, Object client) {
    }
}
