package ads;

import android.content.Context;

/**
 * What AdTask kind 0 needs to start the ad signals client: the app's params, a context, whether
 * it is enabled, and where a failed start is reported.
 */
public final class AdSignalsConfig {
    public final Params params;
    public final Context context;
    public final boolean enabled;
    public final ErrorReporter errorReporter;

    public AdSignalsConfig(Params params, Context context, boolean enabled, ErrorReporter errorReporter) {
        this.params = params;
        this.context = context;
        this.enabled = enabled;
        this.errorReporter = errorReporter;
    }

    public static final class Params {
        public final String name;

        public Params(String name) {
            this.name = name;
        }
    }

    public interface ErrorReporter {
        /**
         * Called with an error code, the elapsed milliseconds and the exception. With a null
         * context, the test expects code 2027 and a non-negative time.
         */
        void report(int code, long elapsedMs, Exception error);
    }
}
