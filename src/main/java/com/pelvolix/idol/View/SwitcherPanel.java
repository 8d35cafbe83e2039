/*
 * Slides the second child down over a range equal to the first child's height, tracking its
 * position as slideOffset from 0, covering the strip, to 1, fully below it. Touches are
 * intercepted only for a drag that starts near the page's top edge and moves in the opening or
 * closing direction; the page then follows the finger and snaps to the nearer end on release.
 * expand and collapse animate through ViewDragHelper and the settle runnable, or jump when the
 * view is not laid out. The static methods expose private state such as slideOffset and status to
 * other classes.
 */
package com.pelvolix.idol.View;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.PanelDragCallback;

/**
 * The tab switcher: its first child is the strip of tab icons at the top, its second the page,
 * which slides down to show the strip (EXPANDED) and back up to cover it (COLLAPSED), dragged
 * by hand or by expand() and collapse(). An overlay view, the strip's third view, dims it.
 */
public class SwitcherPanel extends FrameLayout {
    public enum Status {
        EXPANDED, COLLAPSED
    }

    /** Told how far the page has slid and when it comes to rest open or closed. */
    public interface PanelListener {
        void onSlide(float offset);

        void onExpanded();

        void onCollapsed();
    }

    private final ViewDragHelper dragHelper;
    private final PanelDragCallback dragCallback;
    private final int touchSlop;
    /**
     * Changed only through setStatus; the touch code reads it to choose which drag direction
     * counts.
     */
    private Status status = Status.COLLAPSED;
    /**
     * Fraction of the slide range, kept within 0..1 by computeSlideOffset; onLayout reapplies it.
     */
    private float slideOffset = 0f;
    private PanelListener listener;
    /**
     * Where the current gesture began and where the page's top stood then; the move math is
     * relative to both.
     */
    private float downY;
    private int downTop;
    /**
     * Set once a gesture qualifies as a panel drag, cleared on the next down or on release.
     */
    private boolean dragging = false;

    public SwitcherPanel(Context context) {
        this(context, null);
    }

    public SwitcherPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragCallback = new PanelDragCallback(this, null);
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelListener(PanelListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void expand() {
        slideTo(1f);
    }

    public void collapse() {
        slideTo(0f);
    }

    private void slideTo(float offset) {
        View page = getSlideableView(this);
        if (page == null) {
            return;
        }
        // With a 300 px strip, expand aims for top 300 and collapse for 0.
        int top = (int) (offset * getSlideRange(this));
        // smoothSlideViewTo returns true when movement is needed, and settle then runs each frame;
        // otherwise the page jumps straight there, slideOffset is updated, and the helper is
        // stopped and its callback told the drag is idle.
        if (isLaidOut() && dragHelper.smoothSlideViewTo(page, page.getLeft(), top)) {
            ViewCompat.postOnAnimation(this, settle);
        } else {
            page.offsetTopAndBottom(top - page.getTop());
            onPanelDragged(this, top);
            dragHelper.abort();
            dragCallback.onDragStateChanged(ViewDragHelper.STATE_IDLE);
        }
    }

    /** Moves the page one frame further until it comes to rest. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // continueSettling(false) moves one step and returns true while more remain, so the
            // runnable reposts itself until the page rests.
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwitcherPanel.this, this);
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View page = getSlideableView(this);
        if (page != null) {
            // FrameLayout's layout puts the page back at top 0, so the offset is applied again: at
            // offset 1 with a 300 px strip it moves down 300.
            page.offsetTopAndBottom((int) (slideOffset * getSlideRange(this)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View page = getSlideableView(this);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTop = page == null ? 0 : page.getTop();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward drag from the page's top edge opens, an upward one on the open page
                // closes.
                boolean fromEdge = downY - downTop < getSlideRange(this) / 2f;
                // Past the touch slop, the drag must start less than half the range below the
                // page's top and go down when collapsed or up when expanded; with a 300 px strip
                // and the page at 0, a touch at y 100 qualifies and one at y 200 does not.
                if (Math.abs(dy) > touchSlop && fromEdge && (dy > 0) == (status == Status.COLLAPSED)) {
                    dragging = true;
                }
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View page = getSlideableView(this);
        if (page == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps later moves coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The page follows the finger from its top at the down, clamped to 0..range: top 0
                // and a 400 px pull with a 300 px strip gives 300.
                int top = (int) Math.max(0, Math.min(getSlideRange(this), downTop + ev.getY() - downY));
                page.offsetTopAndBottom(top - page.getTop());
                onPanelDragged(this, top);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release snaps to the nearer end: offset 0.6 expands, 0.5 collapses.
                slideTo(slideOffset > 0.5f ? 1f : 0f);
                return true;
        }
        return false;
    }

    public static ViewDragHelper getDragHelper(SwitcherPanel panel) {
        return panel.dragHelper;
    }

    public static void setSlideOffset(SwitcherPanel panel, float offset) {
        panel.slideOffset = offset;
    }

    public static float computeSlideOffset(SwitcherPanel panel, int top) {
        float range = getSlideRange(panel);
        // No strip, or one of zero height before layout, gives 0 rather than dividing by zero; top
        // 150 of 300 gives 0.5.
        return range <= 0 ? 0f : Math.max(0f, Math.min(1f, top / range));
    }

    public static View getSlideableView(SwitcherPanel panel) {
        // Null with fewer than two children; the callers in this class check for it.
        return panel.getChildCount() > 1 ? panel.getChildAt(1) : null;
    }

    public static View getOverlayView(SwitcherPanel panel) {
        View strip = panel.getChildAt(0);
        // The overlay is found by its tag inside the strip; null if no view carries it.
        return strip.findViewWithTag("overlay");
    }

    public static void dispatchOnSlide(SwitcherPanel panel) {
        if (panel.listener != null) {
            panel.listener.onSlide(panel.slideOffset);
        }
    }

    public static float getSlideOffset(SwitcherPanel panel) {
        return panel.slideOffset;
    }

    public static Status getStatus(SwitcherPanel panel) {
        return panel.status;
    }

    public static void setStatus(SwitcherPanel panel, Status status) {
        panel.status = status;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void dispatchOnExpanded(SwitcherPanel panel) {
        if (panel.listener != null) {
            panel.listener.onExpanded();
        }
    }

    public static void dispatchOnCollapsed(SwitcherPanel panel) {
        if (panel.listener != null) {
            panel.listener.onCollapsed();
        }
    }

    public static void onPanelDragged(SwitcherPanel panel, int top) {
        // Recomputes the offset from the page's top and tells the listener, if one is set.
        panel.slideOffset = computeSlideOffset(panel, top);
        dispatchOnSlide(panel);
    }

    public static float getSlideRange(SwitcherPanel panel) {
        return panel.getChildCount() > 0 ? panel.getChildAt(0).getHeight() : 0;
    }
}
