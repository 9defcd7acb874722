// Stand-in for the Play Store's in-app billing service interface, answered in-process by vending.BillingService.
package billing;

import android.os.Bundle;
import android.os.IInterface;

public interface InAppBillingService extends IInterface {
    String DESCRIPTOR = "billing.InAppBillingService";

    /** 0 when the service supports apiVersion for the product type. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** RESPONSE_CODE and DETAILS_LIST (JSON) for the ids in skus' ITEM_ID_LIST. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);

    /** RESPONSE_CODE and INAPP_PURCHASE_DATA_LIST (JSON). */
    Bundle getPurchaseHistory(int apiVersion, String packageName, String type);

    /** RESPONSE_CODE and BUY_INTENT, the purchase flow's PendingIntent. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams);
}
