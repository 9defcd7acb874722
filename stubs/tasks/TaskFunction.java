// Stand-in for Play services SuccessContinuation: turns a task's result into the next task.
package tasks;

public interface TaskFunction {
    Task then(Object result);
}
