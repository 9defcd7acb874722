// Stand-in for Firebase Messaging's intent service base: a subclass handles each delivered message intent.
package push;

import android.content.Intent;

public abstract class IntentHandler {
    public static int mode;

    public abstract void handleIntent(Intent intent);
}
