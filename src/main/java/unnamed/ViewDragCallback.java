package unnamed;

import android.support.v4.widget.ViewDragHelper;

/**
 * ViewDragHelper.Callback under the name the panel's drag callback extends, with the drag-state
 * change delivered as onDragStateChanged.
 */
public abstract class ViewDragCallback extends ViewDragHelper.Callback {
    public void onDragStateChanged(int state) {
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        onDragStateChanged(state);
    }
}
