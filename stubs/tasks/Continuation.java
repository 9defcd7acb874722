// Stand-in for Play services Continuation: turns a completed task into a value or the next task.
package tasks;

public interface Continuation {
    Object then(Task task);
}
