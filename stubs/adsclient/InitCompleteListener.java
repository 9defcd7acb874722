// Stand-in for Mobile Ads' OnInitializationCompleteListener: told the adapter states once initialisation ends.
package adsclient;

import java.util.Map;

public interface InitCompleteListener {
    void onInitializationComplete(Map<String, String> adapterStatus);
}
