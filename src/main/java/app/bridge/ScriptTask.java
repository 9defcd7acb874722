package app.bridge;

import com.jalvimex.king.game.MainActivity;

/**
 * Runs a script in the game page; MainActivity.runScript and importAccessToken post it.
 */
public final class ScriptTask implements Runnable {
    public final String code;

    /**
     * kind is not kept. run evaluates code and drops its result.
     */
    public ScriptTask(int kind, String code) {
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity.webView.evaluateJavascript(code, null);
    }
}
