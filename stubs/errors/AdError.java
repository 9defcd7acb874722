// Stand-in for Mobile Ads' AdError: an error code and its message.
package errors;

public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
