/*
 * Orders QueueItem objects by ascending position; compare casts its arguments, so anything that is
 * not a QueueItem throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class IndexedResultIndexComparator implements Comparator {
    final IndexedResultsCallback owner;

    IndexedResultIndexComparator(IndexedResultsCallback owner) {
        this.owner = owner;
    }

    public int compareByPosition(QueueItem o1, QueueItem o2) {
        // Positions 3 and 7 give -4, so 3 sorts first.
        return o1.position - o2.position;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByPosition((QueueItem) first, (QueueItem) second);
    }
}
