/*
 * Scroll listener for the dynamic grid that detects when the visible window of items shifts during
 * a drag and asks the grid to recompute neighbours and switch cells. Each onScroll stores the new
 * window, compares it with the previous one, then records it, so the change checks run between
 * those two steps. It also starts or stops per-item wobble in edit mode, triggers edge scrolling
 * or drag completion when scrolling goes idle, and forwards every event to the user's own listener
 * if one is set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import org.askerov.dynamicgrid.DynamicGridView;

public class DynamicGridScrollListener implements AbsListView.OnScrollListener {

    final DynamicGridView gridView;

    private int firstVisibleItem;
    /**
     * The last* pair holds the previous window; -1 means no onScroll has been seen yet.
     */
    private int lastFirstVisibleItem;
    private int lastVisibleItemCount;
    private int scrollState;
    private int visibleItemCount;

    public DynamicGridScrollListener(DynamicGridView dynamicGridView) {
        gridView = dynamicGridView;
        lastFirstVisibleItem = -1;
        lastVisibleItemCount = -1;
    }

    /**
     * Starts wobble on visible children while an item is mobile (id not -1), unless their tag
     * already marks them wobbling, and stops it once nothing is mobile by zeroing the rotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void updateWiggle(int visibleCount) {
        for (int i = 0; i < visibleCount; i++) {
            View itemView = gridView.getChildAt(i);
            if (itemView != null) {
                if ((DynamicGridView.getMobileItemId(gridView) != -1L) && (Boolean.TRUE != itemView.getTag(R.id.animation_wiggle_tag))) {
                    // alternate the wiggle direction between neighbouring items
                    if (i % 2 == 0) {
                        DynamicGridView.animateWobble(gridView, itemView);
                    } else {
                        DynamicGridView.animateWobbleInverted(gridView, itemView);
                    }
                    // The tag keeps later scroll callbacks from restarting the wobble on the same
                    // view.
                    itemView.setTag(R.id.animation_wiggle_tag, true);
                } else if ((DynamicGridView.getMobileItemId(gridView) == -1L) && (itemView.getRotation() != 0.0F)) {
                    itemView.setRotation(0.0F);
                    itemView.setTag(R.id.animation_wiggle_tag, false);
                }
            }
        }
    }

    /**
     * Acts only when the grid has visible items and scrolling is idle (state 0): a moving cell
     * keeps scrolling toward the edge, otherwise a pending drag end is finished.
     */
    private void checkEdgeScroll() {
        if (visibleItemCount > 0 && scrollState == 0) {
            if (DynamicGridView.isCellMobile(gridView) && DynamicGridView.isMobileScrolling(gridView)) {
                DynamicGridView.handleMobileCellScroll(gridView);
            } else if (DynamicGridView.isWaitingForScrollFinish(gridView)) {
                DynamicGridView.touchEventsEnded(gridView);
            }
        }
    }

    public void onFirstVisibleChanged() {
        // Example: the first visible item moving from 2 to 3 triggers a neighbour update and cell
        // switch, but only while a cell is being dragged.
        if (firstVisibleItem != lastFirstVisibleItem)
            if (DynamicGridView.isCellMobile(gridView) && DynamicGridView.getMobileItemId(gridView) != -1L) {
                DynamicGridView.updateNeighborViewsForId(gridView, DynamicGridView.getMobileItemId(gridView));
                DynamicGridView.handleCellSwitch(gridView);
            }
    }

    public void onLastVisibleChanged() {
        // Compares one-past-last positions: first 2 with 6 visible ends at 8, first 3 with 6
        // visible ends at 9, so this fires.
        if (firstVisibleItem + visibleItemCount != lastFirstVisibleItem + lastVisibleItemCount) {
            if (DynamicGridView.isCellMobile(gridView) && DynamicGridView.getMobileItemId(gridView) != -1L) {
                DynamicGridView.updateNeighborViewsForId(gridView, DynamicGridView.getMobileItemId(gridView));
                DynamicGridView.handleCellSwitch(gridView);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // On the first callback the sentinels take the current values, so neither change check
        // fires.
        this.lastFirstVisibleItem = (lastFirstVisibleItem == -1 ? this.firstVisibleItem : lastFirstVisibleItem);
        this.lastVisibleItemCount = (lastVisibleItemCount == -1 ? this.visibleItemCount : lastVisibleItemCount);
        onFirstVisibleChanged();
        onLastVisibleChanged();
        // Recorded after the checks so the next callback compares against this window.
        lastFirstVisibleItem = this.firstVisibleItem;
        lastVisibleItemCount = this.visibleItemCount;
        if (DynamicGridView.isPostHoneycomb(gridView) && DynamicGridView.isWobbleInEditMode(gridView))
            updateWiggle(visibleItemCount);
        if (DynamicGridView.getUserScrollListener(gridView) != null)
            DynamicGridView.getUserScrollListener(gridView).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        DynamicGridView.setScrollState(gridView, scrollState);
        checkEdgeScroll();
        if (DynamicGridView.getUserScrollListener(gridView) != null)
            DynamicGridView.getUserScrollListener(gridView).onScrollStateChanged(view, scrollState);
    }
}
