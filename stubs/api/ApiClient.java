// Stand-in for Play services GoogleApi: no Play services connection is made here, so a remote call fails as unavailable.
package api;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import calls.CallBuilder;
import tasks.Task;
import taskutil.TaskUtils;

public abstract class ApiClient {

    public ApiClient(Context context, Api api, ApiOptions options, ApiSettings settings) {
    }

    // Status 17: the API is unavailable.
    public final Task runCall(int method, CallBuilder call) {
        // Every call fails here, unlike Play services, which runs it.
        return TaskUtils.forException(new ApiException(new Status(17, "API unavailable", null, null)));
    }
}
