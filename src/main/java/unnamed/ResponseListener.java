package unnamed;

/**
 * Receives the body of a fetched page, empty when the fetch failed.
 */
public interface ResponseListener {
    void onResponse(String response);
}
