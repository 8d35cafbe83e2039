/*
 * Keeps process-wide static settings (a Context and enabled and logging flags) behind plain
 * setters and getters, and builds Android ACTION_SEND intents for e-mail and plain-text sharing.
 * The stored Context stays null until setContext is called.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;

public class ShareUtil {

   private static Context context = null;
   private static boolean ready = false;
   private static boolean enabled = false;
   private static boolean logging = false;

   public static Context getContext() {
      return context;
   }

   public static Intent createEmailIntent(MailTo mailTo) {
      final Intent i = new Intent(Intent.ACTION_SEND);
      // The To and CC addresses from the parsed mailto each go in as a one-element array.
      i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
      i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
      i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
      i.putExtra(Intent.EXTRA_CC, new String[]{mailTo.getCc()});
      i.setType("message/rfc822");
      return i;
   }

   public static void setContext(Context context) {
      ShareUtil.context = context;
   }

   public static void shareText(Context context, String title, String text) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      // Title and text are joined by a newline, so "Hi" and "there" are sent as "Hi\nthere".
      sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text);
      // Starts the activity with the Context passed in, not the stored one.
      context.startActivity(sendIntent);
   }

   public static void setEnabled(boolean enabled) {
      ShareUtil.enabled = enabled;
   }

   public static void setLogging(boolean logging) {
      ShareUtil.logging = logging;
   }

   public static boolean getEnabled() {
      return enabled;
   }

   public static boolean getLogging() {
      return logging;
   }

}
