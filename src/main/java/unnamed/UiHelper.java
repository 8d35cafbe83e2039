package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UiHelper {
    private static final String tag = UiHelper.class.getSimpleName();
    private static boolean notificationShown = false;

    public UiHelper() {
    }

    /**
     * Convert density-independent pixels to pixels.
     * @param context context providing the display metrics
     * @param dpi value in dp
     * @return value in pixels
     */
    public static int dpToPx(Context context, float dpi) {
        // The result is truncated toward zero. For example, 10 dp at density 1.5 gives 15 px, and
        // 10.5 px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, context.getResources().getDisplayMetrics());
    }

    /**
     * Obsługa wyniku prośby o nadanie uprawnień.
     * @param activity Aktywnosc
     * @param requestId ID zadania
     * @param requestPermissions Uprawnienia, o które proszono
     * @param grantedPermissions Wyniki nadania uprawnień
     */
    public static void onPermissionResult(Activity activity, int requestId, String[] requestPermissions, int[] grantedPermissions) {
        switch (requestId) {
            default:
                // Only the first result is checked. An empty array, as for a cancelled request,
                // counts as denied. The activity must implement PermissionResultListener.
                if (grantedPermissions.length > 0 && grantedPermissions[0] == PackageManager.PERMISSION_GRANTED) {
                    ((PermissionResultListener) activity).onPermissionGranted(requestId);
                } else {
                    ((PermissionResultListener) activity).onPermissionDenied();
                }
                return;
        }
    }

    /**
     * Create intent for email feedback.
     */
    public static void sendFeedback(Activity activity, String body) {
        String language = activity.getResources().getConfiguration().locale.getLanguage();
        String country = activity.getResources().getConfiguration().locale.getCountry();
        String vitality = " ";
        try {
            // The model name is URL-encoded because it goes into the mailto URI; "Pixel 7" becomes
            // "Pixel+7". On failure it stays a single space.
            vitality = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch(UnsupportedEncodingException exception) {
            Log.d(tag, exception.toString());
        }
        // The subject reads [name version + g|o / model / release / language_country]. The letter
        // is "g" when PluginManager.showNotFoundOnFailure is true, otherwise "o".
        String subject = "[" + activity.getString(R.string.app_name) + " " + activity.getString(R.string.version) + (PluginManager.showNotFoundOnFailure ? "g" : "o") + "/" + vitality + "/" + Build.VERSION.RELEASE + "/" + language + "_" + country + "]";
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example?subject=" + subject));
        // A null or empty body adds no text extra.
        if(body != null && body.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        activity.startActivity(intent);
    }

    /**
     * Funkcja prosi o uprawnienia.
     * @param activity Aktywność rodzica.
     * @param permission Uprawnienie.
     * @param requestId Identyfikator.
     */
    public static void requestPermission(Activity activity, String permission, int requestId) {
        // If the permission is already granted, the listener is called directly with the same
        // requestId and no system request is made.
        if(PermissionState.check(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // Both branches make the same request, so the rationale check does not change what is
            // asked.
            if (PermissionRequester.shouldShowRationale(activity, permission)) {
                PermissionRequester.request(activity, new String[] {permission}, requestId);
            } else {
                PermissionRequester.request(activity, new String[] {permission}, requestId);
            }
        } else {
            ((PermissionResultListener) activity).onPermissionGranted(requestId);
        }
    }

    /**
     * Cancel notification.
     *
     * @param notificationManager manager used to cancel the notification
     * @param id notification id
     */
    public static void cancelNotification(NotificationManager notificationManager, int id) {
        // Id 7929 is the only tracked id. Clearing the flag lets showNotification post it again.
        if(id == 7929) {
            notificationShown = false;
        }
        notificationManager.cancel(id);
    }

    /**
     * Show notification. The notification with id 7929 is shown only once until cancelled.
     */
    @SuppressLint("NewApi")
    public static void showNotification(NotificationManager notificationManager, Notification.Builder builder, int id) {
        // Id 7929 is posted at most once until cancelNotification is called; other ids are always
        // posted.
        if(id == 7929) {
            if(notificationShown) {
                return;
            }
        }
        // Notification.Builder.build() needs API 16; older versions use getNotification().
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notificationManager.notify(id, builder.getNotification());
        } else {
            notificationManager.notify(id, builder.build());
        }
        // The flag is set only after notify returns, so if notify throws, a later call retries.
        if(id == 7929) {
            notificationShown = true;
        }
    }
}
