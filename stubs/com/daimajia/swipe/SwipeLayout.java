// Stand-in for the swipe-row library's SwipeLayout (not served by any registry): the first child
// is the bottom view (the row's buttons), the last the surface. Swiping the surface left, or
// toggle(), slides it aside to show the bottom view; close() slides it back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onSwipeStart(SwipeLayout layout, int leftOffset, int topOffset);

        void onSwipeUpdate(SwipeLayout layout, float xVelocity, float yVelocity);

        void onSwipeEnd(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean open = false;
    private float downX;
    private boolean dragging = false;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View bottom = getBottomView();
        if (bottom != null && getChildCount() > 1) {
            ((LayoutParams) bottom.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            bottom.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only stores the mode; this stub slides the surface the same way in both modes, unlike the
     * library, where PullOut drags the bottom view out with the surface and LayDown leaves it
     * lying still underneath.
     */
    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /** Adds a listener told when a swipe starts, is released and ends. */
    public void addSwipeListener(SwipeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    /** Opens a closed row and closes an open one. */
    public void toggle() {
        setOpen(!open);
    }

    private void setOpen(boolean value) {
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            l.onSwipeStart(this, open ? -getBottomWidth() : 0, 0);
        }
        open = value;
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setVisibility(value ? VISIBLE : INVISIBLE);
        }
        View surface = getSurfaceView();
        if (surface != null) {
            // The stub jumps the surface straight to its end offset with no animation, unlike the
            // library, whose open() and close() slide it there smoothly by default.
            surface.setTranslationX(value ? -getBottomWidth() : 0);
        }
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            l.onSwipeUpdate(this, 0, 0);
            l.onSwipeEnd(this);
        }
    }

    private int getBottomWidth() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                View surface = getSurfaceView();
                View bottom = getBottomView();
                if (surface != null && bottom != null) {
                    bottom.setVisibility(VISIBLE);
                    float base = open ? -getBottomWidth() : 0;
                    surface.setTranslationX(Math.max(-getBottomWidth(), Math.min(0, base + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View s = getSurfaceView();
                dragging = false;
                setOpen(s != null && -s.getTranslationX() > getBottomWidth() / 2f);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
