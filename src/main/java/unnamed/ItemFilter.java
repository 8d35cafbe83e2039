package unnamed;

import android.widget.Filter;

import java.util.Collections;
import java.util.Iterator;

/**
 * Case-sensitive substring filter over title and URL, ordered by where the match starts.
 */
class ItemFilter extends Filter {
    final SearchAdapter adapter;

    ItemFilter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results;
        // A null constraint returns empty results and leaves visibleItems unchanged.
        if (constraint == null) {
            results = new Filter.FilterResults();
        } else {
            // Refills the adapter's list in place. The returned values is that same list object.
            adapter.visibleItems.clear();
            Iterator iterator = adapter.allItems.iterator();

            while(iterator.hasNext()) {
                SearchItem item = (SearchItem)iterator.next();
                // A title match takes precedence, and its index is used even when the URL matches
                // earlier.
                if (item.getTitle().contains(constraint) || item.getSubtitle().contains(constraint)) {
                    if (item.getTitle().contains(constraint)) {
                        item.setMatchPosition(item.getTitle().indexOf(constraint.toString()));
                    } else if (item.getSubtitle().contains(constraint)) {
                        item.setMatchPosition(item.getSubtitle().indexOf(constraint.toString()));
                    }

                    adapter.visibleItems.add(item);
                }
            }

            // For example, a match at index 0 sorts ahead of a match at index 4.
            Collections.sort(adapter.visibleItems, new MatchPositionComparator(this));
            results = new Filter.FilterResults();
            results.values = adapter.visibleItems;
            results.count = adapter.visibleItems.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
