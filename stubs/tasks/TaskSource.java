// Stand-in for Play services TaskCompletionSource: the task that its owner completes.
package tasks;

public final class TaskSource {
    public final Task task = new Task();

    public final void setResult(Object result) {
        this.task.setResult(result);
    }
}
