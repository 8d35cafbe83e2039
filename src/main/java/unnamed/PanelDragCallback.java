/*
 * Drag-helper callback for a sliding panel that lets only the panel's slideable view be dragged,
 * reports each position change to the panel, and on settling decides whether the panel is expanded
 * or collapsed. When dragging goes idle it recomputes the slide offset from the view's top,
 * dispatches a slide event, and at offset 1 or 0 switches status, adjusts the overlay and fires
 * the matching callback.
 */
package unnamed;

import android.view.View;

import com.pelvolix.idol.View.SwitcherPanel;

public class PanelDragCallback extends ViewDragCallback {
    
    final SwitcherPanel panel;

    private PanelDragCallback(SwitcherPanel switcherPanel) {
        panel = switcherPanel;
    }

    public PanelDragCallback(SwitcherPanel switcherPanel, PanelAccessTag tag) {
        // The tag is not used; it only selects this public constructor over the private one.
        this(switcherPanel);
    }

    @Override
    public void onDragStateChanged(int i) {
        // 0 is the idle drag state, so status is settled only once the view stops moving.
        if (SwitcherPanel.getDragHelper(panel).getViewDragState() == 0) {
            SwitcherPanel.setSlideOffset(panel, SwitcherPanel.computeSlideOffset(panel, SwitcherPanel.getSlideableView(panel).getTop()));
            SwitcherPanel.dispatchOnSlide(panel);
            // The status check keeps repeated idle events at full offset from firing onExpanded
            // again.
            if (SwitcherPanel.getSlideOffset(panel) == 1.0F && SwitcherPanel.getStatus(panel) != SwitcherPanel.Status.EXPANDED) {
                SwitcherPanel.setStatus(panel, SwitcherPanel.Status.EXPANDED);
                SwitcherPanel.getOverlayView(panel).setEnabled(false);
                if (SwitcherPanel.getSdkVersion() < 19) {
                    // 8 is View.GONE; below API 19 the overlay is hidden as well as disabled.
                    SwitcherPanel.getOverlayView(panel).setVisibility(8);
                }
                SwitcherPanel.dispatchOnExpanded(panel);
            } else
                if (SwitcherPanel.getSlideOffset(panel) == 0.0F && SwitcherPanel.getStatus(panel) != SwitcherPanel.Status.COLLAPSED) {
                    SwitcherPanel.setStatus(panel, SwitcherPanel.Status.COLLAPSED);
                    if (SwitcherPanel.getSdkVersion() < 19) {
                        // 0 is View.VISIBLE.
                        SwitcherPanel.getOverlayView(panel).setVisibility(0);
                    }
                    SwitcherPanel.dispatchOnCollapsed(panel);
                }
        }
    }

    @Override
    public void onViewPositionChanged(View view, int i, int j, int k, int l) {
        SwitcherPanel.onPanelDragged(panel, j);
        panel.invalidate();
    }

    @Override
    public boolean tryCaptureView(View view, int i) {
        return view == SwitcherPanel.getSlideableView(panel);
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        // The float range is truncated to int.
        return (int) SwitcherPanel.getSlideRange(panel);
    }
}
