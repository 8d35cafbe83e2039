/*
 * Holds one grid cell's name and icon views, stored as its tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LetterViewHolder {
	TextView nameView;
	ImageView iconView;
}
