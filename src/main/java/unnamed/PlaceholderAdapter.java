/*
 * Shows a list of strings in rows of a caller-given layout, using a recycled holder. Position 0 is
 * treated as a header when its text equals the bookmarks string. Unless setHeaderEnabled(true) was
 * called, getView greys that row out and isEnabled reports it as not clickable.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PlaceholderAdapter extends ArrayAdapter<String> {
	private Context context;
	private int layoutResId;
	private List<String> items;
	private boolean headerEnabled = false;

	public PlaceholderAdapter(Context context, int textViewResourceId, List<String> items) {
		super(context, textViewResourceId, items);
		this.context = context;
		layoutResId = textViewResourceId;
		this.items = items;
	}
	
	/**
	 * The flag is read only when rows are bound or queried; this setter does not notify the
	 * adapter.
	 */
	public void setHeaderEnabled(boolean b) {
		headerEnabled = b;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceholderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
			holder = new PlaceholderViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.placeholderText);
			convertView.setTag(holder);
		} else {
			holder = (PlaceholderViewHolder)convertView.getTag();
		}
		
		// The header row is disabled unless headerEnabled is set
		if (position == 0 && items.get(position).equals(context.getString(R.string.bookmarks))) {
			if (headerEnabled) {
				holder.textView.setEnabled(true);
			} else {
				holder.textView.setEnabled(false);
				holder.textView.setTextColor(context.getResources().getColor(
					R.color.v_indicator_unselected));
			}
		}
		
		// The text is set after the header check, so a recycled view shows the current row's
		// string either way.
		holder.textView.setText(items.get(position));
		
		return convertView;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Returns false only for the bookmarks string at position 0 while the header is off; every
		// other row gets ArrayAdapter's answer.
		if (headerEnabled || !(items.get(position).equals(context.getString(R.string.bookmarks)) && position == 0)) {
			return super.isEnabled(position);
		} else {
			return false;
		}
	}
}
