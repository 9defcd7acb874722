// Stand-in for kotlinx coroutines' IncompleteStateBox: boxes a result that is itself Incomplete, so the box is not.
package jobs;

public final class IncompleteStateBox {
    public final Incomplete state;

    public IncompleteStateBox(Incomplete state) {
        this.state = state;
    }
}
