/*
 * Runnable that, when run, fetches the URL currently held in the builder with an HttpFetcher on
 * the owner's context and reports through a ResponseCallback.
 */
package unnamed;

class RequestRunnable implements Runnable {
    final SearchCallback owner;
    final StringBuilder builder;

    RequestRunnable(SearchCallback owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void run() {
        new HttpFetcher(owner.context).fetch(builder.toString(), new ResponseCallback(this));
    }
}
