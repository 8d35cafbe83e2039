package unnamed;

/**
 * The activity that asked for a permission hears whether it was granted.
 */
public interface PermissionResultListener {
    void onPermissionGranted(int requestId);

    void onPermissionDenied();
}
