// Stand-in for AppCompat's action bar: shows or hides the platform ActionBar.
package compat;

import android.app.ActionBar;

public final class ActionBarDelegate {
    public boolean hiddenByApp;
    private final ActionBar actionBar;

    ActionBarDelegate(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public final void updateVisibility(boolean visible) {
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
