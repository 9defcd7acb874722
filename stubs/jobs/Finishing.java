// Stand-in for kotlinx coroutines' IncompleteStateBox: boxes a result that is itself Incomplete, so the box is not.
package jobs;

public final class Finishing {
    public final Incomplete state;

    public Finishing(Incomplete state) {
        this.state = state;
    }
}
