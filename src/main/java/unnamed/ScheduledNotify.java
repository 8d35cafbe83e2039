/*
 * When run, passes code 2 with a null payload to Notifier.send for the host's target.
 */
package unnamed;

class ScheduledNotify implements Runnable {
    final CallbackHost host;

    ScheduledNotify(CallbackHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        Notifier.send(host.target, 2, null);
    }
}
