// Stand-in for Play services Api.AbstractClientBuilder: which client an API builds.
package clients;

public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
