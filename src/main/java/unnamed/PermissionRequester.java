/*
 * Static wrappers over ActivityCompat: one says whether to explain a permission first, the other
 * starts the request whose answer carries requestId.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

class PermissionRequester {
    static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    static void request(Activity activity, String[] permissions, int requestId) {
        ActivityCompat.requestPermissions(activity, permissions, requestId);
    }
}
