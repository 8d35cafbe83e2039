// Stand-in for the reorderable grid view of the dynamic-grid library (not served by any
// registry), written from what the app's grid classes call. A long press enters edit mode and
// lifts that cell; dragging it over another cell moves the item there through the adapter's
// moveItem; lifting the finger drops it and tells the drop listener. The one-letter static
// methods are the accessors the app's helper classes (DragEndListener, DragStartAction,
// DynamicGridScrollListener, ...) use.
package org.askerov.dynamicgrid;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DragEndListener;
import unnamed.DragLayerResetListener;
import unnamed.DragStartAction;
import unnamed.DragStateListener;
import unnamed.DynamicGridScrollListener;
import unnamed.GridInvalidateListener;
import unnamed.GridItemClickForwarder;
import unnamed.RectEvaluator;
import unnamed.ReorderableAdapter;

public class DynamicGridView extends GridView {
    /** Told when a dragged cell is dropped. */
    public interface OnDropListener {
        void onActionDrop();
    }

    private static final int MOVE_DURATION = 300;

    private OnItemClickListener userItemClickListener;
    private OnScrollListener userScrollListener;
    private OnDropListener dropListener;
    private boolean editMode = false;
    private boolean hoverAnimation = false;
    private boolean reorderAnimation = false;
    private boolean cellIsMobile = false;
    private boolean mobileScrolling = false;
    private boolean waitingForScrollFinish = false;
    private boolean wobbleInEditMode = false;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private long mobileItemId = -1L;
    private View mobileView;
    private BitmapDrawable hoverCell;
    private Rect hoverCellCurrentBounds;
    private Rect hoverCellOriginalBounds;
    private int downX;
    private int downY;
    private int lastX;
    private int lastY;
    private int totalOffsetX = 0;
    private int totalOffsetY = 0;
    private final List<Long> idList = new ArrayList<Long>();

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(new GridItemClickForwarder(this));
        super.setOnScrollListener(new DynamicGridScrollListener(this));
        // This stub enters edit mode on a long press by itself, unlike the library, which leaves
        // that to a long-click listener that the app sets and that calls startEditMode.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startEditMode(position);
                return true;
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        userItemClickListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        dropListener = listener;
    }

    public void setWobbleInEditMode(boolean wobble) {
        wobbleInEditMode = wobble;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Here startEditMode starts no wobble, even with wobble in edit mode turned on; the library
     * starts the cells wobbling as it enters edit mode on API 11 and up.
     */
    public void startEditMode(int position) {
        editMode = true;
        if (position != -1) {
            startDragAtPosition(position);
        }
    }

    /**
     * In this stub, leaving edit mode only clears the flag and lets the parent intercept again;
     * the library also stops any running wobble animations and puts the cells back in place. The
     * stub keeps no list of wobble animators, so it has nothing to stop.
     */
    public void stopEditMode() {
        editMode = false;
        requestDisallowInterceptTouchEvent(false);
    }

    private ReorderableAdapter adapterInterface() {
        return (ReorderableAdapter) getAdapter();
    }

    private void startDragAtPosition(int position) {
        totalOffsetX = 0;
        totalOffsetY = 0;
        View selected = getChildAt(position - getFirstVisiblePosition());
        if (selected == null) {
            return;
        }
        mobileItemId = getAdapter().getItemId(position);
        hoverCell = createHoverCell(selected);
        selected.setVisibility(View.INVISIBLE);
        mobileView = selected;
        cellIsMobile = true;
        downX = lastX;
        downY = lastY;
        requestDisallowInterceptTouchEvent(true);
        updateNeighborViewsForId(mobileItemId);
    }

    private BitmapDrawable createHoverCell(View v) {
        int w = Math.max(1, v.getWidth());
        int h = Math.max(1, v.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        hoverCellOriginalBounds = new Rect(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        hoverCellCurrentBounds = new Rect(hoverCellOriginalBounds);
        drawable.setBounds(hoverCellCurrentBounds);
        return drawable;
    }

    /** The items that may change places with the dragged one: all but itself. */
    private void updateNeighborViewsForId(long itemId) {
        idList.clear();
        for (int pos = getFirstVisiblePosition(); pos <= getLastVisiblePosition(); pos++) {
            if (getAdapter().getItemId(pos) != itemId && adapterInterface().isItemEnabled(pos)) {
                idList.add(getAdapter().getItemId(pos));
            }
        }
    }

    public View getViewForId(long itemId) {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            if (getAdapter().getItemId(first + i) == itemId) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int getPositionForId(long itemId) {
        View v = getViewForId(itemId);
        return v == null ? -1 : getPositionForView(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // In this stub, a press in edit mode does not pick up the touched cell, and only the
            // first pointer's coordinates are read; the library starts dragging the touched cell
            // on a plain press once in edit mode, and tracks one active pointer id across moves
            // and pointer-up events.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getX();
                downY = lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (cellIsMobile) {
                    int deltaX = lastX - downX;
                    int deltaY = lastY - downY;
                    hoverCellCurrentBounds.offsetTo(hoverCellOriginalBounds.left + deltaX + totalOffsetX,
                            hoverCellOriginalBounds.top + deltaY + totalOffsetY);
                    hoverCell.setBounds(hoverCellCurrentBounds);
                    invalidate();
                    handleCellSwitch();
                    mobileScrolling = false;
                    handleMobileCellScroll();
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchEventsEnded();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The stub ends a cancelled gesture the same way as a lifted finger, animating the
                // hover cell into place; the library handles cancel separately and resets the
                // dragged cell at once, with no settle animation.
                touchEventsEnded();
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the dragged item to the cell under the hover cell's centre. */
    private void handleCellSwitch() {
        int centerX = hoverCellCurrentBounds.centerX();
        int centerY = hoverCellCurrentBounds.centerY();
        View target = null;
        for (Long id : idList) {
            View v = getViewForId(id);
            if (v != null && v != mobileView && centerX >= v.getLeft() && centerX < v.getRight()
                    && centerY >= v.getTop() && centerY < v.getBottom()) {
                target = v;
                break;
            }
        }
        if (target == null || mobileView == null) {
            return;
        }
        int originalPosition = getPositionForView(mobileView);
        int targetPosition = getPositionForView(target);
        if (targetPosition == AdapterView.INVALID_POSITION || !adapterInterface().isItemEnabled(targetPosition)) {
            updateNeighborViewsForId(mobileItemId);
            return;
        }
        adapterInterface().moveItem(originalPosition, targetPosition);
        int deltaX = target.getLeft() - mobileView.getLeft();
        int deltaY = target.getTop() - mobileView.getTop();
        downX = lastX;
        downY = lastY;
        new DragStartAction(this, deltaX, deltaY).prepareDrag(originalPosition, targetPosition);
        updateNeighborViewsForId(mobileItemId);
    }

    /** Scrolls the grid while the hover cell touches its top or bottom edge. */
    private void handleMobileCellScroll() {
        if (hoverCellCurrentBounds == null) {
            return;
        }
        // The stub scrolls by a quarter of the hover cell's height on each move, at least 1 pixel;
        // the library scrolls by a fixed amount at the edge, scaled by screen density.
        int step = Math.max(1, hoverCellCurrentBounds.height() / 4);
        if (hoverCellCurrentBounds.top <= 0 && computeVerticalScrollOffset() > 0) {
            smoothScrollBy(-step, 0);
            mobileScrolling = true;
        } else if (hoverCellCurrentBounds.bottom >= getHeight()
                && computeVerticalScrollOffset() + computeVerticalScrollExtent() < computeVerticalScrollRange()) {
            smoothScrollBy(step, 0);
            mobileScrolling = true;
        }
    }

    private void touchEventsEnded() {
        final View mobile = getViewForId(mobileItemId);
        if (mobile != null && (cellIsMobile || waitingForScrollFinish)) {
            cellIsMobile = false;
            waitingForScrollFinish = false;
            mobileScrolling = false;
            if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                waitingForScrollFinish = true;
                return;
            }
            hoverCellCurrentBounds.offsetTo(mobile.getLeft(), mobile.getTop());
            ObjectAnimator animator = ObjectAnimator.ofObject(hoverCell, "bounds", new RectEvaluator(this), hoverCellCurrentBounds);
            animator.addUpdateListener(new GridInvalidateListener(this));
            animator.addListener(new DragEndListener(this, mobile));
            animator.start();
        } else if (cellIsMobile) {
            cellIsMobile = false;
            reset(mobileView);
        }
    }

    private void reset(View mobile) {
        idList.clear();
        mobileItemId = -1L;
        if (mobile != null) {
            mobile.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        hoverCell = null;
        mobileView = null;
        invalidate();
        if (dropListener != null) {
            dropListener.onActionDrop();
        }
    }

    private void animateReorder(int originalPosition, int targetPosition) {
        boolean forward = targetPosition > originalPosition;
        List<Animator> animators = new ArrayList<Animator>();
        int from = Math.min(originalPosition, targetPosition);
        int to = Math.max(originalPosition, targetPosition);
        for (int pos = from; pos <= to; pos++) {
            if (pos == targetPosition) {
                continue;
            }
            View view = getViewForId(getAdapter().getItemId(pos));
            View old = getChildAt((forward ? pos + 1 : pos - 1) - getFirstVisiblePosition());
            if (view == null || old == null) {
                continue;
            }
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, old.getLeft() - view.getLeft(), 0));
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, old.getTop() - view.getTop(), 0));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(MOVE_DURATION);
        set.addListener(new DragStateListener(this));
        set.start();
    }

    private void animateWobble(View v, float degrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ROTATION, -degrees, degrees);
        animator.setDuration(180);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animator.addListener(new DragLayerResetListener(this, v));
        animator.start();
    }

    private void updateEnableState() {
        setEnabled(!hoverAnimation && !reorderAnimation);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }

    public static OnItemClickListener getUserItemClickListener(DynamicGridView v) {
        return v.userItemClickListener;
    }

    public static void setHoverAnimation(DynamicGridView v, boolean hoverAnimation) {
        v.hoverAnimation = hoverAnimation;
    }

    public static void updateEnableState(DynamicGridView v) {
        v.updateEnableState();
    }

    public static void reset(DynamicGridView v, View mobile) {
        v.reset(mobile);
    }

    public static void setReorderAnimation(DynamicGridView v, boolean reorderAnimation) {
        v.reorderAnimation = reorderAnimation;
    }

    public static View getMobileView(DynamicGridView v) {
        return v.mobileView;
    }

    public static long getMobileItemId(DynamicGridView v) {
        return v.mobileItemId;
    }

    public static void setMobileView(DynamicGridView v, View mobile) {
        v.mobileView = mobile;
    }

    public static void animateWobble(DynamicGridView v, View cell) {
        v.animateWobble(cell, 2f);
    }

    public static void animateWobbleInverted(DynamicGridView v, View cell) {
        v.animateWobble(cell, -2f);
    }

    public static boolean isPostHoneycomb(DynamicGridView v) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isWobbleInEditMode(DynamicGridView v) {
        return v.wobbleInEditMode;
    }

    public static AbsListView.OnScrollListener getUserScrollListener(DynamicGridView v) {
        return v.userScrollListener;
    }

    public static boolean isCellMobile(DynamicGridView v) {
        return v.cellIsMobile;
    }

    public static boolean isMobileScrolling(DynamicGridView v) {
        return v.mobileScrolling;
    }

    public static void handleMobileCellScroll(DynamicGridView v) {
        v.handleMobileCellScroll();
    }

    public static boolean isWaitingForScrollFinish(DynamicGridView v) {
        return v.waitingForScrollFinish;
    }

    public static void touchEventsEnded(DynamicGridView v) {
        v.touchEventsEnded();
    }

    public static void updateNeighborViewsForId(DynamicGridView v, long itemId) {
        v.updateNeighborViewsForId(itemId);
    }

    public static void handleCellSwitch(DynamicGridView v) {
        v.handleCellSwitch();
    }

    public static void setScrollState(DynamicGridView v, int scrollState) {
        v.scrollState = scrollState;
    }

    /** Carries the drag offsets over to the cell the item moved to. */
    public static void addTotalOffset(DynamicGridView v, int x, int y) {
        v.totalOffsetX += x;
        v.totalOffsetY += y;
    }

    public static void animateReorder(DynamicGridView v, int originalPosition, int targetPosition) {
        v.animateReorder(originalPosition, targetPosition);
    }
}
