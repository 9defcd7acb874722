// Stand-in for Play services RemoteCall: the remote method (kind) and the client that runs it.
package support;

public final class RemoteCall {
    public final int kind;
    public final Object client;

    public RemoteCall(int kind, Object client) {
        this.kind = kind;
        this.client = client;
    }
}
