/*
 * Passes item clicks to the user's listener only when the grid is enabled and not in edit mode, so
 * taps during editing are swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.askerov.dynamicgrid.DynamicGridView;

public class GridItemClickForwarder implements AdapterView.OnItemClickListener {

    final DynamicGridView gridView;

    public GridItemClickForwarder(DynamicGridView dynamicGridView) {
        gridView = dynamicGridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // With no user listener set, the click is dropped.
    if (!gridView.isEditMode() && gridView.isEnabled() && DynamicGridView.getUserItemClickListener(gridView) != null) {
        DynamicGridView.getUserItemClickListener(gridView).onItemClick(parent, view, position, id);
    }
    }
}
