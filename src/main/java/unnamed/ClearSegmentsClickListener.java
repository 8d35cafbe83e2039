/*
 * Restarts the job at the index fixed when the row was bound, and is wired to the play button of
 * m4a rows. It sets status 6154, clears the segments and adds one back, queues the job urgently on
 * the shared dispatcher, then tells the adapter callback.
 */
package unnamed;

import android.view.View;

class ClearSegmentsClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    ClearSegmentsClickListener(DownloadAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DownloadJob item = adapter.items.get(position);
        item.getInfo().setStatus(6154);
        item.getSegments().clear();
        item.addSegment();
        DownloadDispatcher.getInstance().enqueueUrgent(item);
        adapter.callback.onDataChanged();
    }
}
