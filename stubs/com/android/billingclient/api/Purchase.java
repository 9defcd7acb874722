// Stand-in for Play Billing's Purchase and PurchaseHistoryRecord: the Play Store's JSON for one purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject b;

    public Purchase(String json) throws JSONException {
        this.b = new JSONObject(json);
    }
}
