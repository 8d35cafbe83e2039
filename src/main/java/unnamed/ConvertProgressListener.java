package unnamed;

/**
 * Receives the merge's progress from CombinTask and its result code when it ends.
 */
public interface ConvertProgressListener {
    void onComplete(int result);

    void onProgress(int done, int total);
}
