// Stand-in for the instance id of Google's cloud messaging (a push service, not rebuilt): the
// token it gives is made on this device once and kept, one per sender and scope.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class bon {
    private final SharedPreferences store;

    private bon(Context context) {
        store = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    }

    public static bon b(Context context) {
        return new bon(context);
    }

    /** The token for a sender and scope. */
    public synchronized String a(String sender, String scope, android.os.Bundle extras) throws IOException {
        String key = sender + "|" + scope;
        String token = store.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString(key, token).commit();
        }
        return token;
    }
}
