// Stand-in for Play services' executor type: runs a runnable somewhere.
package executors;

public interface Executor {
    void execute(Runnable runnable);
}
