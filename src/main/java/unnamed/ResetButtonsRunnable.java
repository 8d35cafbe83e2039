/*
 * Posted through the cancel button after a storage copy succeeds. It re-enables the same five
 * controls StartDownloadClickListener disabled, hides the cancel button and tells the adapter
 * callback the data changed.
 */
package unnamed;

import android.view.View;

class ResetButtonsRunnable implements Runnable {

    final FetchUrlRunnable owner;

    ResetButtonsRunnable(FetchUrlRunnable owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.holder.cancelButton.setEnabled(true);
        owner.owner.holder.cancelButton.setVisibility(View.GONE);
        owner.owner.holder.touchArea.setEnabled(true);
        owner.owner.holder.toggleButton.setEnabled(true);
        owner.owner.holder.deleteButton.setEnabled(true);
        owner.owner.holder.shareButton.setEnabled(true);
        owner.owner.adapter.callback.onDataChanged();
    }
}
