// Stand-in for the Play Store's purchase flow: it takes no payment, so it ends as the user cancelling it.
package vending;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseFlowActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1)
                .putExtra("DEBUG_MESSAGE", "The Play Store stand-in takes no payment."));
        finish();
    }
}
