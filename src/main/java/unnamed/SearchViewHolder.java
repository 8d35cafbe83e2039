/*
 * Holds a suggestion row's title and subtitle views, stored as its tag.
 */
package unnamed;

import android.widget.TextView;

class SearchViewHolder {
	protected TextView titleView;
	protected TextView subtitleView;
}
