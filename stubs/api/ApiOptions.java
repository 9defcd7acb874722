// Stand-in for Play services Api.ApiOptions: an API that takes no options.
package api;

public final class ApiOptions {
    public static final ApiOptions NONE = new ApiOptions();
}
