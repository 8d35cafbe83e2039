/*
 * Orders SearchItems by ascending match position, so earlier matches sort first. It compares with
 * < and > rather than subtracting, which would overflow when one side is Integer.MAX_VALUE.
 */
package unnamed;

import java.util.Comparator;

class MatchPositionComparator implements Comparator {
    final ItemFilter itemFilter;

    MatchPositionComparator(ItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    public int compareByPosition(SearchItem searchItem, SearchItem searchItem2) {
        return searchItem.getMatchPosition() < searchItem2.getMatchPosition() ? -1 : (searchItem.getMatchPosition() > searchItem2.getMatchPosition() ? 1 : 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByPosition((SearchItem)first, (SearchItem)second);
    }
}
