// Stand-in for Play services Api.AbstractClientBuilder: an API's client builder; no client is built here.
package clients;

public final class ClientBuilder {
    public ClientBuilder(int kind) {
    }
}
