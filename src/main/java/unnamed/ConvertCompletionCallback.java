package unnamed;

/**
 * Receives the mp3 conversion's percent and whether it succeeded.
 */
public interface ConvertCompletionCallback {
    void onProgress(int percent);

    void onComplete(boolean ok);
}
