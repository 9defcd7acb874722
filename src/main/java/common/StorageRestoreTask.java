/*
 * Restores three stored JSON texts into the game page by running a single script on the shared web
 * view.
 */
package common;

import app.bridge.JsBridge;

import com.jalvimex.king.game.MainActivity;

/**
 * Hands the page the three stored JSON texts, the way LocalStorageCallback hands LOCAL_STORAGE.
 */
public final class StorageRestoreTask implements Runnable {
    public final String savedGames;
    public final String friends;
    public final String tournament;

    public StorageRestoreTask(JsBridge bridge, String savedGames, String friends, String tournament, int kind) {
        this.savedGames = savedGames;
        this.friends = friends;
        this.tournament = tournament;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The texts are spliced in as JavaScript source, so each must already be a valid
        // expression, such as JSON text. Each one is assigned to its global and then passed to MSG
        // with its own tag, in the order saved games, friends, tournament. The null callback means
        // the script's result is ignored.
        MainActivity.webView.evaluateJavascript("var SAVED_GAMES = " + savedGames + "; MSG(SAVED_GAMES, \"SAVED_GAMES_MSG\" ); "
                + "var FRIENDS_STORAGE = " + friends + "; MSG(FRIENDS_STORAGE, \"FRIENDS_STORAGE_MSG\" ); "
                + "var TOURNAMENT_STORAGE = " + tournament + "; MSG(TOURNAMENT_STORAGE, \"TOURNAMENT_STORAGE_MSG\" );", null);
    }
}
