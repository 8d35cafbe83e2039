/*
 * Opens the file of the job at the index fixed when the row was bound, then tells the adapter
 * callback. A click is ignored once the list has shrunk so that the index is out of range.
 */
package unnamed;

import android.view.View;

class OpenFileClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    OpenFileClickListener(DownloadAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(position < adapter.items.size()) {
            DownloadJob download = adapter.items.get(position);
            String mFilePath = download.getFilePath();
            MediaFiles.openFile(adapter.activity, mFilePath);
            adapter.callback.onDataChanged();
        }
    }
}
