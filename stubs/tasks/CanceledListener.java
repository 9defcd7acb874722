// Stand-in for Play services OnCanceledListener.
package tasks;

public interface CanceledListener {
    void onCanceled();
}
