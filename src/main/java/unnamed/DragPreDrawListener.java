package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * Runs once the grid has laid out the moved items: the drag offsets carry over to the new cell,
 * the items in between slide to their places, and the dragged cell stays hidden. The grid's
 * adapter has stable ids, so its layout may hand an item's cell view to another position: the
 * dragged item's cell is looked up again after that layout.
 */
public class DragPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final DragStartAction owner;
    private final View previousMobileView;
    private final int originalPosition;
    private final int targetPosition;

    public DragPreDrawListener(DragStartAction owner, View previousMobileView, int originalPosition, int targetPosition) {
        this.owner = owner;
        this.previousMobileView = previousMobileView;
        this.originalPosition = originalPosition;
        this.targetPosition = targetPosition;
    }

    @Override
    public boolean onPreDraw() {
        DynamicGridView grid = owner.gridView;
        grid.getViewTreeObserver().removeOnPreDrawListener(this);
        DynamicGridView.addTotalOffset(grid, owner.originX, owner.originY);
        DynamicGridView.animateReorder(grid, originalPosition, targetPosition);
        previousMobileView.setVisibility(View.VISIBLE);
        View mobile = grid.getViewForId(DynamicGridView.getMobileItemId(grid));
        DynamicGridView.setMobileView(grid, mobile);
        if (mobile != null) {
            mobile.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
