/*
 * Turns the resolved streams of a URL into rows on the VideoUrlHandler. A null result shows the
 * empty state and resets the controller. Otherwise, streams of unknown width or at least 200 wide
 * become candidates, the shared candidate list is sorted by position, and an info row is added,
 * followed by one row per candidate. A visible fab then stops its progress and animates from
 * backView to showView.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.Collections;
import java.util.Iterator;

class IndexedResultsCallback extends VideoResolveTask {
    final VideoUrlHandler controller;

    IndexedResultsCallback(VideoUrlHandler controller, Context context, int correctVersionCheck) {
        super(context, correctVersionCheck);
        this.controller = controller;
    }

            @Override
            public void onStreamsReady(String url, String title, SparseArray<StreamInfo> streams) {
            if(streams == null) {
                controller.showEmptyState();
                controller.reset();
            } else {
                for(int i = 0; i < streams.size(); ++i) {
                    StreamInfo stream = streams.get(streams.keyAt(i));
                    // A width of -1 always passes; among known widths, 150 is dropped and 240 is
                    // kept.
                    if(stream.getMeta().getWidth() == -1 || stream.getMeta().getWidth() >= 200) {
                        controller.addCandidate(stream, streams);
                    }
                }

                Collections.sort(controller.candidates, new IndexedResultIndexComparator(this));
                controller.addInfoRow(url, title);
                Iterator candidateIterator = controller.candidates.iterator();

                while(candidateIterator.hasNext()) {
                    QueueItem candidate = (QueueItem)candidateIterator.next();
                    controller.addStreamRow(title, candidate, false);
                }

                // Visibility 0 is View.VISIBLE, so a hidden fab is left untouched.
                if(controller.fab.getVisibility() == 0) {
                    controller.fab.setShowProgressBackground(false);
                    controller.fab.setIndeterminate(false);
                    ViewAnimator.animate(controller.fab).from(controller.backView).to(controller.showView);
                }

            }
        }
    }
