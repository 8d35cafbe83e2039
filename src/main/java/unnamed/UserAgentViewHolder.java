/*
 * Caches a user-agent row's title and delete button to skip repeated lookups.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

class UserAgentViewHolder {
    TextView title;
    ImageButton deleteButton;
}
