/*
 * Orders QueueItem objects by ascending position; compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class TrackOrderComparator implements Comparator {
    final VideoUrlHandler controller;

    TrackOrderComparator(VideoUrlHandler controller) {
        this.controller = controller;
    }

    public int compareByPosition(QueueItem o1, QueueItem o2) {
        // Positions 3 and 7 give -4, so 3 sorts before 7.
        return o1.position - o2.position;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByPosition((QueueItem)first, (QueueItem)second);
    }
}
