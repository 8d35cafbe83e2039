package unnamed;

import android.webkit.ValueCallback;

/**
 * Boolean value callback that ignores the received value.
 */
final class BooleanValueCallback implements ValueCallback {

    public void handleResult(Boolean b) {}

    @Override
    public void onReceiveValue(Object o) {
        // A non-Boolean value throws ClassCastException; null passes the cast.
        handleResult((Boolean) o);
    }
}
