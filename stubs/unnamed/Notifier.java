// Stand-in for an internal dispatcher of a library the code does not name (no job reaches it):
// passes an event on to its target.
package unnamed;

final class Notifier {
    static void send(Target target, int event, Object data) {
        if (target != null) {
            target.onNotify(event, data);
        }
    }
}
