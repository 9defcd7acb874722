// Stand-in for kotlinx.coroutines CoroutineDispatcher: runs blocks on its threads.
package coroutines;

public abstract class CoroutineDispatcher implements CoroutineContext {

    public abstract boolean isDispatchNeeded();

    public abstract void dispatch(CoroutineContext context, Runnable block);
}
