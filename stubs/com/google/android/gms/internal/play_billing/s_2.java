// Stand-in for Play Billing's logging and response bundle helpers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class s_2 {
    private s_2() {
    }

    /** The bundle's RESPONSE_CODE; 6 (error) without one. */
    public static int a(String tag, Bundle bundle) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A missing RESPONSE_CODE gives 6 here, while Play Billing's helper takes it as 0 (OK).
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The bundle's DEBUG_MESSAGE, "" without one. */
    public static String c(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void f(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** The purchases in the bundle's INAPP_PURCHASE_DATA_LIST, null without one. */
    public static List<Purchase> purchases(Bundle bundle) throws JSONException {
        ArrayList<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String json : data) {
            purchases.add(new Purchase(json));
        }
        return purchases;
    }
}
