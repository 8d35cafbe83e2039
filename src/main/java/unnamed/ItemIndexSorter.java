/*
 * Sorts QueueItem objects by ascending position; any argument that is not a QueueItem makes
 * compare throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class ItemIndexSorter implements Comparator {
    final VideoUrlHandler controller;

    ItemIndexSorter(VideoUrlHandler controller) {
        this.controller = controller;
    }

    public int compareByPosition(QueueItem o1, QueueItem o2) {
        // Positions 3 and 7 give -4, so 3 sorts first.
        return o1.position - o2.position;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByPosition((QueueItem)first, (QueueItem)second);
    }
}
