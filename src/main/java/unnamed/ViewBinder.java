/*
 * Binds data to a view, with accepts telling whether an item can be bound.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    public void bind(View view, Object data);

    public boolean accepts(Object item);
}
