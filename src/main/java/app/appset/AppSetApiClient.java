/*
 * Asks a remote service for the app set ID through the shared ApiClient call machinery, but only
 * after the availability checker accepts version 212800000 for the held context. Otherwise the
 * returned Task fails at once and no remote call is made.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import api.ApiException;
import api.ApiOptions;
import api.ApiSettings;
import appsetid.AppSetFeatures;
import appsetid.AppSetIdClient;
import calls.CallBuilder;
import clients.ClientBuilder;
import common.AvailabilityChecker;
import common.Feature;
import keys.ClientKey;
import support.RemoteCall;
import tasks.Task;
import taskutil.TaskUtils;

public final class AppSetApiClient extends ApiClient implements AppSetIdClient {

    /**
     * API descriptor handed to the superclass constructor, so every instance shares one client
     * key.
     */
    public static final Api API = new Api("AppSet.API", new ClientBuilder(1), new ClientKey(19));

    public final Context context;
    public final AvailabilityChecker availabilityChecker;

    public AppSetApiClient(Context context, AvailabilityChecker availabilityChecker) {
        super(context, API, ApiOptions.NONE, ApiSettings.DEFAULT);
        this.context = context;
        this.availabilityChecker = availabilityChecker;
    }

    // Fails with status code 17 when the required service version is not available.
    @Override
    public final Task getAppSetIdInfo() {
        // Only a result of 0 from the checker lets the remote call go ahead.
        if (this.availabilityChecker.checkAvailability(this.context, 212800000) == 0) {
            CallBuilder callBuilder = new CallBuilder();
            callBuilder.features = new Feature[] {AppSetFeatures.APP_SET_ID};
            callBuilder.call = new RemoteCall(20, this);
            callBuilder.autoResolveMissingFeatures = false;
            callBuilder.methodKey = 27601;
            return runCall(0, callBuilder.build());
        } else {
            // The failed Task carries only the status code; the other Status fields stay null.
            return TaskUtils.forException(new ApiException(new Status(17, null, null, null)));
        }
    }
}
