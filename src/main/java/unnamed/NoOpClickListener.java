/*
 * Click listener whose onClick does nothing. It keeps a reference to the adapter that created it.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;

    NoOpClickListener(DownloadAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {}
}
