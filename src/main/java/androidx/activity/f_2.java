package androidx.activity;

import com.jalvimex.king.game.MainActivity;

/**
 * Runs a script in the game page; kind 14 comes from runScript, kind 18 hands the page its access token.
 */
public final class f_2 implements Runnable {
    public final String code;

    public f_2(int kind, String code) {
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity.webView.evaluateJavascript(code, null);
    }
}
