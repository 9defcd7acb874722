// Stand-in for Play Billing's buy intent request with extra params (API 6 and up).
package t0;

import android.os.Bundle;

import billing.PlayBillingClient;

import java.util.concurrent.Callable;

public final class i_2 implements Callable<Object> {
    public final PlayBillingClient client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extraParams;

    public i_2(PlayBillingClient client, int apiVersion, String sku, String type, e_2 flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Object call() {
        return client.service.getBuyIntent(apiVersion, client.context.getPackageName(), sku, type, extraParams);
    }
}
