/*
 * Writes a URL's formatted size into timeView; a null view or a size of 0 or less is ignored.
 */
package unnamed;

import android.widget.TextView;

class ProgressTextUpdater extends UrlSizeTask {
    final VideoUrlHandler controller;
    final TextView timeView;
    final QueueItem item;

    ProgressTextUpdater(VideoUrlHandler controller, TextView timeView, QueueItem item) {
        this.controller = controller;
        this.timeView = timeView;
        this.item = item;
    }

        @Override
        public void onSizeResult(long size) {
            if(this.timeView != null && size > 0L) {
                // The first positive size is stored in the shared audioMarker while it is -1, and
                // it is added for items with both streams: a first result of 4000 for such an item
                // shows 8000, and a later 10000 shows 14000.
                if(controller.audioMarker == -1L) {
                    controller.audioMarker = size;
                }
                // Items with both streams show the combined size
                long newsize;
                if(this.item.videoStream != null && this.item.audioStream != null && controller.audioMarker > 0L) {
                    newsize = size + controller.audioMarker;
                } else {
                    newsize = size;
                }

                this.timeView.setText(MediaFiles.formatFileSize(newsize));
            }

        }
    }
