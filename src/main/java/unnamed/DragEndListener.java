package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragEndListener extends AnimatorListenerAdapter {

    final DynamicGridView gridView;
    final View draggedView;

    public DragEndListener(DynamicGridView view, View mobileView) {
        gridView = view;
        draggedView = mobileView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Passes false when the animation ends and true when it starts, each time followed by b().
        // The dragged view goes to a() last.
        DynamicGridView.a(gridView, false);
        DynamicGridView.b(gridView);
        DynamicGridView.a(gridView, draggedView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DynamicGridView.a(gridView, true);
        DynamicGridView.b(gridView);
    }
}
