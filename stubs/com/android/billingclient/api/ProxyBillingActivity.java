// Stand-in for Play Billing's ProxyBillingActivity: runs the Play Store's purchase flow and broadcasts its end.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.s_2;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            // Starts the flow on every create, even after recreation; Play Billing's activity
            // starts it only without saved state.
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            s_2.f("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            onActivityResult(100, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName())
                .putExtras(data == null ? new Intent() : data));
        finish();
    }
}
