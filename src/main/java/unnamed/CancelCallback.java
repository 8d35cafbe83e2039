package unnamed;

/**
 * Stops a running download.
 */
public interface CancelCallback {
    void onCancel();
}
