/*
 * Reports through ContextCompat whether the activity already holds a permission, as a granted or
 * denied code.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

class PermissionState {
    static int check(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
