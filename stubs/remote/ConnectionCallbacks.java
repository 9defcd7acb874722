// Stand-in for Play services BaseGmsClient.BaseConnectionCallbacks.
package remote;

public interface ConnectionCallbacks {
}
