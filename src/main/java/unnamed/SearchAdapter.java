/*
 * List adapter for history search suggestions. The constructor keeps entries that have a non-empty
 * title and URL as SearchItems, uses the URL as the subtitle, and removes duplicates into
 * allItems. visibleItems starts empty, so the list shows nothing until ItemFilter publishes a
 * result into it. getCount, getItem and getView all read visibleItems.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements Filterable {
	
  private Context context;
  private int layoutResId;
  /**
   * The full, duplicate-free item set, read by ItemFilter on its worker thread.
   */
  List<SearchItem> allItems;
  List<SearchItem> visibleItems;
  private ItemFilter filter = new ItemFilter(this);

  public SearchAdapter(Context context, int textViewResourceId, List<HistoryItem> items) {
	  this.context = context;
	  layoutResId = textViewResourceId;
	  allItems = new ArrayList<SearchItem>();
    	  visibleItems = new ArrayList<SearchItem>();
	  this.populate(items);
  }
  
  private void populate(List<HistoryItem> items) {
    for (HistoryItem url : items) {
      if (url.getTitle() == null || url.getTitle().isEmpty() || url.getUrl() == null || url.getUrl().isEmpty() ) {
    	  continue;
      }
      allItems.add(new SearchItem(this, url.getTitle(), url.getUrl()));
    }

    // Duplicates are items with equal title and URL, per SearchItem.equals. After the round trip
    // through HashSet, allItems follows the set's iteration order rather than history order.
    HashSet<SearchItem> noDuplicates = new HashSet<SearchItem>(allItems);
    allItems.clear();
    allItems.addAll(noDuplicates);
  }

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return visibleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the filter reorders items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutResId, null, false);
			holder = new SearchViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder)convertView.getTag();
		}
		
		if (visibleItems.size() > 0) {
			SearchItem item = visibleItems.get(position);
			holder.titleView.setText(item.getTitle());
			if (item.getSubtitle() != null) {
				// The subtitle goes through AppUtils.toHtml and then Html.fromHtml, so any markup
				// it produces is rendered as spans.
				holder.subtitleView.setText(Html.fromHtml(AppUtils.toHtml(item.getSubtitle())),
					TextView.BufferType.SPANNABLE);
			} else {
				holder.subtitleView.setText(item.getSubtitle());
			}
		}
		
		return convertView;
	}

}
