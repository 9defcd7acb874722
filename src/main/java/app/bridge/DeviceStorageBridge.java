/*
 * Exposes a postMessage method to page JavaScript. Each call writes the message to a .js file
 * named after MainActivity.localFileName and returns "TRUE".
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.jalvimex.king.game.MainActivity;

public final class DeviceStorageBridge {
   public final MainActivity activity;

   public DeviceStorageBridge(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * WebView calls JavascriptInterface methods on a background thread, not the UI thread.
    */
   @JavascriptInterface
   public String postMessage(String message) {
      System.out.println("----------- DEVICE_STORAGE_MSG ------------");
      System.out.println("----------- " + message + " ------------");
      System.out.println("----------- DEVICE_STORAGE_MSG ------------");
      this.activity.writeFile(message, MainActivity.localFileName + ".js");
      return "TRUE";
   }
}
