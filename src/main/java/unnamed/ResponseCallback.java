/*
 * Passes an HTTP response back to the waiting SearchCallback by storing it in owner.response and
 * signalling responseReady, both while holding owner.lock.
 */
package unnamed;

class ResponseCallback implements ResponseListener {
    final RequestRunnable parent;

    ResponseCallback(RequestRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        parent.owner.lock.lock();
        try {
            this.parent.owner.response = response;
            parent.owner.responseReady.signal();
        } finally {
            parent.owner.lock.unlock();
        }
    }
}
