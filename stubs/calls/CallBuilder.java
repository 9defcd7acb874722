// Stand-in for Play services TaskApiCall.Builder: what a remote call needs; the built call is these settings.
package calls;

import common.Feature;
import support.RemoteCall;

public final class CallBuilder {
    public Feature[] features;
    public RemoteCall call;
    public boolean autoResolveMissingFeatures = true;
    public int methodKey;

    /**
     * Returns the builder itself, without Play services' check that a call was set.
     */
    public final CallBuilder build() {
        return this;
    }
}
