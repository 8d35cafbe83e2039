/*
 * Prepares a drag by hooking a pre-draw listener onto the grid, then swapping the grid's mobile
 * view for the view of the mobile item id.
 */
package unnamed;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragStartAction implements DragStartListener {

    final DynamicGridView gridView;
    int originX;
    int originY;

    public DragStartAction(DynamicGridView view, int x, int y) {
        this.gridView = view;
        this.originX = x;
        this.originY = y;
    }

    @Override
    public void prepareDrag(int x, int y) {
        assert DynamicGridView.getMobileView(gridView) != null;
        // The listener is built with the mobile view before the next line replaces it, so it keeps
        // the old view.
        gridView.getViewTreeObserver().addOnPreDrawListener(new DragPreDrawListener(this, DynamicGridView.getMobileView(gridView), x, y));
        DynamicGridView.setMobileView(gridView, gridView.getViewForId(DynamicGridView.getMobileItemId(gridView)));
    }
    
}
