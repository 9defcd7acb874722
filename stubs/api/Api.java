// Stand-in for Play services Api: an API's name, client builder and client key.
package api;

import clients.ClientBuilder;
import keys.ClientKey;

public final class Api {
    public Api(String name, ClientBuilder builder, ClientKey key) {
    }
}
