// Stand-in for Play services Tasks.forException: a task already failed.
package taskutil;

import tasks.Task;

public final class TaskUtils {

    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
