// Stand-in for Play services RuntimeExecutionException: a failed task's exception, thrown by getResult.
package tasks;

public final class TaskExecutionException extends RuntimeException {

    public TaskExecutionException(Exception cause) {
        super(cause);
    }
}
