/*
 * Dispatches the URL set by setTarget, first calling openUrl when controller.mode is -1; until a
 * target is set, clicks do nothing.
 */
package unnamed;

import android.view.View;

class TargetClickListener implements View.OnClickListener {
    private String target;
    final VideoUrlHandler controller;

    TargetClickListener(VideoUrlHandler controller) {
        this.controller = controller;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if(this.target != null) {
            if(controller.mode == -1) {
                controller.openUrl(this.target);
            }

            controller.dispatchUrl(this.target);
        }

    }
}
