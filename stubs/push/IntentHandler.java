// Stand-in for Firebase Messaging's intent service: keeps the intents it runs until each is finished.
package push;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IntentHandler {
    public final Set<Intent> running = new HashSet<>();

    /** Finishes the intent: its work is done, so it is no longer running. */
    public void finishTask(Intent intent) {
        running.remove(intent);
    }
}
