// Stand-in for Play services Api.ClientKey: an API's key in the client registry.
package keys;

public final class ClientKey {
    public ClientKey(int id) {
    }
}
