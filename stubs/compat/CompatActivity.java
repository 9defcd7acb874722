// Stand-in for AppCompat's activity: a plain platform Activity that hands out its action bar through ActionBarDelegate.
package compat;

import android.app.ActionBar;
import android.app.Activity;

public class CompatActivity extends Activity {
    private ActionBarDelegate actionBarDelegate;

    public ActionBarDelegate getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (actionBarDelegate == null) {
            actionBarDelegate = new ActionBarDelegate(actionBar);
        }
        return actionBarDelegate;
    }
}
