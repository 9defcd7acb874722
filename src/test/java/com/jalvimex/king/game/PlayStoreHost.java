/*
 * Makes Robolectric resolve and bind the Play Store's billing intent to an in-process
 * vending.BillingService. install first registers the service as the intent's match in the shadow
 * package manager. It then gives the shadow application the component and binder to return when
 * that intent is bound.
 */
package com.jalvimex.king.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;

import vending.BillingService;

/** The device's Play Store: its billing service stand-in, found and bound as com.android.vending's. */
public final class PlayStoreHost {
    private PlayStoreHost() {
    }

    public static void install(Application app) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = BillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        ComponentName component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        // Keyed by a copy of the intent that names the resolved component; setupService creates
        // the service before onBind supplies the binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(intent).setComponent(component), component,
                Robolectric.setupService(BillingService.class).onBind(intent));
    }
}
