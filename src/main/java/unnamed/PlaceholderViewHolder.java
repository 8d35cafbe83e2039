/*
 * Holds one placeholder row's text view, stored as the row's tag.
 */
package unnamed;

import android.widget.TextView;

class PlaceholderViewHolder {
	TextView textView;
}
