/*
 * Draws a drawable as a separator between the items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves a gap the size of the drawable before every item
 * past adapter position 0. onDrawOver then paints the drawable into those gaps after the children
 * have been drawn. Both methods read the orientation through getOrientation, so with any other
 * layout manager either call throws. A null drawable makes the decoration do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both flags start false, so no divider is drawn before the first item or after the last
     * unless they are set.
     */
    private boolean includeFirst = false;
    private boolean includeLast = false;
    private Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Throws IllegalStateException for any other layout manager, including a null one, because
     * instanceof is false for null; otherwise returns the orientation, where 1 is vertical.
     */
    private int getOrientation(RecyclerView parent) {
        if(!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        } else {
            return ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With no drawable, no space is reserved and outRect keeps whatever the superclass set.
        if(this.divider != null) {
            int position = parent.getChildAdapterPosition(view);
            // Position 0 gets no gap, so n items get n - 1 gaps; a view with no adapter position
            // reports RecyclerView.NO_POSITION (-1) and also gets none.
            if(position >= 1) {
                // Orientation 1 is LinearLayoutManager.VERTICAL: the gap goes above the item and
                // takes the drawable's height; horizontal lists put the gap to the left and use
                // its width.
                if(this.getOrientation(parent) == 1) {
                    outRect.top = this.divider.getIntrinsicHeight();
                } else {
                    outRect.left = this.divider.getIntrinsicWidth();
                }
            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(this.divider == null) {
            super.onDrawOver(c, parent, state);
        } else {
            int orientation = this.getOrientation(parent);
            int childCount = parent.getChildCount();
            int dividerWidth;
            int left;
            int right;
            int top = 0;
            int bottom = 0;
            // A vertical divider spans the parent's width inside its padding, so only top and
            // bottom change per child; a horizontal one spans the height inside the padding, so
            // only left and right change.
            if(orientation == 1) {
                dividerWidth = this.divider.getIntrinsicHeight();
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
            } else {
                dividerWidth = this.divider.getIntrinsicWidth();
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = 0;
                right = 0;
            }

            // The divider before the first item, at adapter position 0, is only drawn when requested
            int firstIndex = !this.includeFirst && childCount > 0 && parent.getChildAdapterPosition(parent.getChildAt(0)) == 0?1:0;

            View child;
            RecyclerView.LayoutParams params;
            // Each visible child from firstIndex on gets the divider in the gap just before it,
            // the same gap that getItemOffsets reserves.
            for(int i = firstIndex; i < childCount; ++i) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams)child.getLayoutParams();
                if(orientation == 1) {
                    // A child top of 120 with a top margin of 8 and a 2 px divider gives bounds
                    // from 110 to 112, the gap that getItemOffsets leaves above the child.
                    top = child.getTop() - params.topMargin - dividerWidth;
                    bottom = top + dividerWidth;
                } else {
                    // Mirrors the vertical case: a child left of 50, a left margin of 4 and a 3 px
                    // wide divider give bounds from 43 to 46.
                    left = child.getLeft() - params.leftMargin - dividerWidth;
                    right = left + dividerWidth;
                }

                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }

            // The trailing divider starts at the last visible child's far edge plus its margin;
            // getItemOffsets reserves no gap for it.
            if(this.includeLast && childCount > 0) {
                child = parent.getChildAt(childCount - 1);
                params = (RecyclerView.LayoutParams)child.getLayoutParams();
                if(orientation == 1) {
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + dividerWidth;
                } else {
                    left = child.getRight() + params.rightMargin;
                    right = left + dividerWidth;
                }

                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }

        }
    }
}
