// Stand-in for the swipe-row library's RecyclerView adapter base (not served by any registry),
// under the name this app gives it. Its item manager `callback` keeps track of the rows whose
// swipe is open; in Single mode opening one row closes the others.
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final ItemManager callback = new ItemManager();

    /** The id of the SwipeLayout inside the row at this position. */
    public abstract int getLayoutId(int position);

    public void setMode(Attributes.Mode mode) {
        callback.mode = mode;
    }

    public class ItemManager extends SimpleSwipeCallback {
        Attributes.Mode mode = Attributes.Mode.Multiple;
        final Set<SwipeLayout> shown = new HashSet<SwipeLayout>();

        /** Attaches the row's SwipeLayout once the row is bound. */
        public void onItemBound(View row, int position) {
            View layout = row.findViewById(getLayoutId(position));
            if (layout instanceof SwipeLayout) {
                ((SwipeLayout) layout).addSwipeListener(this);
            }
        }

        /** Closes every open row. */
        public void onDataChanged() {
            for (SwipeLayout layout : new HashSet<SwipeLayout>(shown)) {
                layout.close();
            }
            shown.clear();
        }

        /** Forgets a row that goes away. */
        public void onSwipeClosed(SwipeLayout layout) {
            shown.remove(layout);
        }

        @Override
        public void onSwipeEnd(SwipeLayout layout) {
            if (layout.isOpen()) {
                if (mode == Attributes.Mode.Single) {
                    for (SwipeLayout other : new HashSet<SwipeLayout>(shown)) {
                        if (other != layout) {
                            shown.remove(other);
                            other.close();
                        }
                    }
                }
                shown.add(layout);
            } else {
                shown.remove(layout);
            }
        }
    }
}
