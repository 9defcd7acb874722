package app.bridge;

import android.webkit.JavascriptInterface;

import com.jalvimex.king.game.MainActivity;

import java.io.PrintStream;

public final class DeviceStorageBridge {
   public final MainActivity activity;

   public DeviceStorageBridge(MainActivity activity) {
      this.activity = activity;
   }

   @JavascriptInterface
   public String postMessage(String message) {
      PrintStream out = System.out;
      StringBuilder line = (new StringBuilder()).append("----------- ");
      String text = "DEVICE_STORAGE_MSG";
      line.append("DEVICE_STORAGE_MSG");
      line.append(" ------------");
      out.println(line.toString());
      out = System.out;
      line = (new StringBuilder()).append("----------- ");
      line.append(message);
      line.append(" ------------");
      out.println(line.toString());
      out = System.out;
      line = (new StringBuilder()).append("----------- ");
      line.append(text);
      line.append(" ------------");
      out.println(line.toString());
      text = MainActivity.pendingJs + ".js";
      this.activity.writeFile(message, text);
      return "TRUE";
   }
}
