// Stand-in for an internal callback target of a library the code does not name (no job reaches
// it): told of an event with its data.
package unnamed;

interface Target {
    void onNotify(int event, Object data);
}
