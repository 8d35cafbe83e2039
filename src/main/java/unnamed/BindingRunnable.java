/*
 * Runnable that, when run, sends code 0 with a null payload to the holder's target through
 * Notifier.
 */
package unnamed;

class BindingRunnable implements Runnable {

    final CallbackHost holder;

    BindingRunnable(CallbackHost callbackHost) {
        holder = callbackHost;
    }

    @Override
    public void run() {
        Notifier.send(holder.target, 0, null);
    }

}
