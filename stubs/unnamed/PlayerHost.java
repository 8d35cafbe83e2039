// Stand-in for an internal player host of a library the code does not name (no job reaches it):
// a player with a current item, and an update of a range of it.
package unnamed;

abstract class PlayerHost {
    interface Player {
        Object getCurrent();
    }

    Player player;

    abstract void update(Object current, Object previous, int startIndex, int endIndex);
}
