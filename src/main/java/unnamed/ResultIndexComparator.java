/*
 * Sorts QueueItem objects by ascending position; compare casts both arguments, so a non-QueueItem
 * throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class ResultIndexComparator implements Comparator {
    final ResultsCallback owner;

    ResultIndexComparator(ResultsCallback owner) {
        this.owner = owner;
    }

    public int compareByPosition(QueueItem o1, QueueItem o2) {
        // Positions 3 and 7 give -4, so 3 comes first.
        return o1.position - o2.position;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByPosition((QueueItem) first, (QueueItem) second);
    }
}
