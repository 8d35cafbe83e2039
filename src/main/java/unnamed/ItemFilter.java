/*
 * Filters SearchAdapter's full item list by a case-sensitive substring match on title or subtitle,
 * then sorts the hits by where the match starts. performFiltering runs off the UI thread and
 * writes each hit's match position into the shared SearchItem objects. publishResults then
 * replaces the adapter's visible list and notifies it.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ItemFilter extends Filter {
    final SearchAdapter adapter;

    ItemFilter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results;
        // A null constraint yields results whose values stay null, so publishResults keeps the
        // current visible list and only notifies.
        if (constraint == null) {
            results = new Filter.FilterResults();
        } else {
            // Fills a new list off the UI thread; publishResults copies it into the adapter's list.
            List<SearchItem> filtered = new ArrayList<SearchItem>();
            Iterator iterator = adapter.allItems.iterator();

            while(iterator.hasNext()) {
                SearchItem item = (SearchItem)iterator.next();
                if (item.getTitle().contains(constraint) || item.getSubtitle().contains(constraint)) {
                    // The title wins when both fields match; for constraint "news" and title "Top
                    // news" the position is 4.
                    if (item.getTitle().contains(constraint)) {
                        item.setMatchPosition(item.getTitle().indexOf(constraint.toString()));
                    } else if (item.getSubtitle().contains(constraint)) {
                        item.setMatchPosition(item.getSubtitle().indexOf(constraint.toString()));
                    }

                    filtered.add(item);
                }
            }

            // Positions sort ascending, so a match at index 0 comes first; Collections.sort is
            // stable, so ties keep allItems order.
            Collections.sort(filtered, new MatchPositionComparator(this));
            results = new Filter.FilterResults();
            results.values = filtered;
            results.count = filtered.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            adapter.visibleItems.clear();
            adapter.visibleItems.addAll((List<SearchItem>) results.values);
        }
        adapter.notifyDataSetChanged();
    }
}
