package app.bridge;

import android.view.View;

/**
 * Restores immersive full screen whenever the system bars come back.
 */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public SystemUiListener(View view) {
        this.view = view;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // Once the fullscreen flag is cleared, 5894 sets hide-navigation, fullscreen,
        // immersive-sticky and the layout flags again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
