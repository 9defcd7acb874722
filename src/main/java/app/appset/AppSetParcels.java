package app.appset;

/**
 * How the app set callback lays out its parcelables.
 */
public final class AppSetParcels {
    /**
     * Written before a parcelable that is present; 0 stands for an absent one.
     */
    public static final int MARKER = 1;
}
