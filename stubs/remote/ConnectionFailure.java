// Stand-in for Play services BaseGmsClient.BaseOnConnectionFailedListener.
package remote;

public interface ConnectionFailure {
}
