// Stand-in for Play services GoogleApiAvailability: reads the installed Play services version.
package common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    // 0 when Play services is installed at minVersion or later, 1 when it is missing, 2 when it is older.
    public final int checkAvailability(Context context, int minVersion) {
        try {
            // A disabled Play services package still gives 0 here, where Play services would
            // report it as disabled.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
