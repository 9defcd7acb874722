// Stand-in for Play services ResolvableApiException: a failed call whose status carries a resolution.
package api;

import com.google.android.gms.common.api.Status;

public final class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }
}
