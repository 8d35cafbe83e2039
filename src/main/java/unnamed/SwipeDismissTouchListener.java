/*
 * Resets the controller when a touch is released more than 30 px to the right of where it went
 * down; it returns false, so the view still gets every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class SwipeDismissTouchListener implements View.OnTouchListener {
    float downX;
    final VideoUrlHandler controller;

    SwipeDismissTouchListener(VideoUrlHandler controller) {
        this.controller = controller;
    }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch(motionEvent.getAction()) {
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP: a touch down at x 100 and up at 140
                // moves 40 and resets, while an up at 120 does not.
                case 0:
                    this.downX = motionEvent.getX();
                    break;
                case 1:
                    // A swipe to the right closes the panel
                    if(motionEvent.getX() - this.downX > 30.0F) {
                        controller.reset();
                    }
            }

            return false;
        }
    }
