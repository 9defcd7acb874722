package app.appset;

/**
 * The app set ID or one of its times could not be written to preferences.
 */
public final class AppSetStorageException extends Exception {

    /**
     * Thrown when a preferences commit returns false, as in updateLastUsedTime.
     */
    public AppSetStorageException(String message) {
        super(message);
    }
}
