// Stand-in for Guava InternalFutureFailureAccess: a future whose failure can be read without calling get.
package internal;

public interface InternalFutureFailureAccess {
}
