// Stand-in for Play services' app set features.
package appsetid;

import common.Feature;

public final class AppSetFeatures {
    public static final Feature APP_SET_ID = new Feature();
    public static final Feature[] ALL = {APP_SET_ID};
}
