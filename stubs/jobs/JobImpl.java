// Stand-in for kotlinx coroutines' JobSupport: a job and its state (Incomplete while running, else its result).
package jobs;

public class JobImpl implements JobRef {
    private final Object state;

    public JobImpl(Object state) {
        this.state = state;
    }

    public final Object getState() {
        return state;
    }
}
