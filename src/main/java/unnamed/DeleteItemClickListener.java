/*
 * Deletes a row's job when its delete button is clicked. It closes the swipe and removes the job
 * from the adapter's list. It deletes the media file and its cache entry when the file exists,
 * then deletes the job's audio file the same way.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import java.io.File;

class DeleteItemClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final ItemViewHolder holder;
    final int position;

    DeleteItemClickListener(DownloadAdapter adapter, ItemViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onSwipeClosed(holder.swipeLayout);
        // position was fixed when the row was bound, so the click is skipped once the list has
        // shrunk so that the index is out of range.
        if(position < adapter.items.size()) {
            DownloadJob item = adapter.items.remove(position);
            if (item.getFilePath() != null) {
                File filecheck = new File(item.getFilePath());
                if (filecheck.exists()) {
                    // Clearing the shared flag lets RemoveItemRunnable refresh unfinished rows
                    // again.
                    adapter.swipeOpen = false;
                    MediaFiles.scanAndDelete(adapter.activity, item.getFilePath());
                    MediaFiles.deleteCacheFile(adapter.activity, item.getFileName());
                }
            }
            // The range notice rebinds every later row so its listeners capture the shifted index.
            // Removing index 2 of 5 leaves 4 items, so rows from index 2 onward are rebound.
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.items.size());
            adapter.callback.onDataChanged();
            // The audio file is handled separately from the main file, only when its path is
            // non-empty and exists on disk. Its cache entry is keyed by the path's last segment,
            // the file name.
            if(item.getInfo().getAudioPath().length() > 0){
                File statusFile = new File(item.getInfo().getAudioPath());
                if(statusFile.exists()) {
                    MediaFiles.scanAndDelete(adapter.activity, item.getInfo().getAudioPath());
                    Uri statusUri = Uri.fromFile(new File(item.getInfo().getAudioPath()));
                    MediaFiles.deleteCacheFile(adapter.activity, statusUri.getLastPathSegment());
                }
            }
        }
    }
}
