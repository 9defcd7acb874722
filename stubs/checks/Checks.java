// Stand-in for Play services' Preconditions.checkState: an IllegalStateException with the message when the state is wrong.
package checks;

public final class Checks {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
