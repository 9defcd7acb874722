// Stand-in for kotlin.coroutines.EmptyCoroutineContext: a context with no elements.
package coroutines;

public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
}
