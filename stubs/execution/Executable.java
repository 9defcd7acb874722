// Stand-in for datatransport's SynchronizationGuard.CriticalSection: work run under the store's guard.
package execution;

public interface Executable {
    Object execute();
}
