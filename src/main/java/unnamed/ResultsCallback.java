/*
 * Turns parsed search streams into rows on the VideoUrlHandler. A null result shows the empty
 * state and resets the controller. Otherwise, streams of unknown width (-1) or at least 360 wide
 * become candidates, and the shared candidate list is sorted by position. An info row is added,
 * then one row per candidate, and a visible fab stops its progress and animates from backView to
 * showView.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.Collections;
import java.util.Iterator;

class ResultsCallback extends SearchCallback {
    final VideoUrlHandler controller;

    ResultsCallback(VideoUrlHandler controller, Context context) {
        super(context);
        this.controller = controller;
    }

        @Override
        public void onStreamsParsed(String url, String title, SparseArray<StreamInfo> streams) {
            if(streams == null) {
                controller.showEmptyState();
                controller.reset();
            } else {
                for(int i = 0; i < streams.size(); ++i) {
                    StreamInfo stream = streams.get(streams.keyAt(i));
                    // Widths of 240 are dropped here and 480 are kept, so the cut is higher than
                    // the 200 used for resolved URLs.
                    if(stream.getMeta().getWidth() == -1 || stream.getMeta().getWidth() >= 360) {
                        controller.addCandidate(stream, streams);
                    }
                }

                Collections.sort(controller.candidates, new ResultIndexComparator(this));
                // The info row receives the parsed url substituted into the thumbnailDomain format
                // string, not the url itself.
                String thumbuuurl = String.format(PluginManager.thumbnailDomain, new Object[]{url});
                controller.addInfoRow(thumbuuurl, title);
                Iterator candidateIterator = controller.candidates.iterator();

                while(candidateIterator.hasNext()) {
                    QueueItem candidate = (QueueItem)candidateIterator.next();
                    controller.addStreamRow(title, candidate, false);
                }

                if(controller.fab.getVisibility() == 0) {
                    controller.fab.setShowProgressBackground(false);
                    controller.fab.setIndeterminate(false);
                    ViewAnimator.animate(controller.fab).from(controller.backView).to(controller.showView);
                }

            }
        }
    }
