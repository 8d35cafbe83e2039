// Stand-in for an internal holder of a library the code does not name (no job reaches it): the
// target its runnables notify.
package unnamed;

class CallbackHost {
    Target target;
}
