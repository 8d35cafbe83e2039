/*
 * Handles parsed streams either for a queued target or for a fresh listing. Streams of unknown
 * width or at least 360 wide become candidates, sorted by position. With a target, the candidate
 * matching its stream ids gets this playlist and is downloaded with true as the last argument. No
 * match, or a null result, hands the target back through sendCandidate. Without a target, loading
 * is set and an audio-only info row is added, then one row per candidate carrying the playlist; a
 * visible fab animates from backView to showView.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SearchLoadCallback extends SearchCallback {
    final VideoUrlHandler controller;
    final QueueItem target;
    final List playlist;
    SearchLoadCallback(VideoUrlHandler controller, Context context, QueueItem target, List playlist) {
        super(context);
        this.controller = controller;
        this.target = target;
        this.playlist = playlist;
    }
        @Override
        public void onStreamsParsed(String url, String title, SparseArray<StreamInfo> streams) {
            if(streams == null) {
                controller.showEmptyState();
                controller.reset();
                // The target may be null here, since it is only checked further down, and it is
                // still passed to sendCandidate after the reset.
                controller.sendCandidate(target);
                return;
            }
            for(int i = 0; i < streams.size(); ++i) {
                StreamInfo stream = streams.get(streams.keyAt(i));
                if(stream.getMeta().getWidth() == -1 || stream.getMeta().getWidth() >= 360) {
                    controller.addCandidate(stream, streams);
                }
            }

            Collections.sort(controller.candidates, new ItemIndexComparator(this));
            if(target != null) {
                boolean loadAudio = false;
                boolean loadVideo = false;
                boolean loadBoth = false;
                // Only a video stream sets loadVideo, only an audio stream sets loadAudio, and both
                // set loadBoth. With neither, no flag is set and the target is sent back.
                if(target.videoStream != null && target.audioStream == null) {
                    loadAudio = false;
                    loadVideo = true;
                } else if(target.videoStream == null && target.audioStream != null) {
                    loadAudio = true;
                    loadVideo = false;
                } else if(target.videoStream != null && target.audioStream != null) {
                    loadBoth = true;
                }

                // Look for the candidate whose stream ids match the requested target
                QueueItem best = null;
                Iterator candidater = controller.candidates.iterator();

                // The outer loop runs only once: each inner break leaves just the candidate scan,
                // and the final break leaves the outer loop.
                while(true) {
                    while(candidater.hasNext()) {
                        QueueItem candidate = (QueueItem)candidater.next();
                        if(loadVideo) {
                            // The first candidate in sorted order whose video stream id equals the
                            // target's wins; for example, a target id of 22 picks the earliest
                            // candidate with video id 22.
                            if(candidate.videoStream != null && candidate.videoStream.getMeta().getId() == target.videoStream.getMeta().getId()) {
                                best = candidate;
                                break;
                            }
                        } else if(loadAudio) {
                            if(candidate.audioStream != null && candidate.audioStream.getMeta().getId() == target.audioStream.getMeta().getId()) {
                                best = candidate;
                                break;
                            }
                        } else if(loadBoth && candidate.audioStream != null && candidate.videoStream != null && candidate.videoStream.getMeta().getId() == target.videoStream.getMeta().getId()) {
                            best = candidate;
                            break;
                        }
                    }

                    if(best != null) {
                        best.setPlaylist(this.playlist);
                        controller.startDownload(title, best, true);
                    } else {
                        controller.sendCandidate(target);
                    }
                    break;
                }
            } else {
                // loading is set before the rows are built; StateListenerAdapter.onShown sets it
                // back to false.
                controller.loading = true;
                controller.addInfoRow((String)null, controller.context.getString(R.string.info_audio_only));

                QueueItem candidate;
                // The update clause runs addStreamRow after the body, so each candidate gets the
                // playlist before its row is added with true as the last argument.
                for(Iterator candidateIterator = controller.candidates.iterator(); candidateIterator.hasNext(); controller.addStreamRow(title, candidate, true)) {
                    candidate = (QueueItem)candidateIterator.next();
                    candidate.setPlaylist(this.playlist);
                }

                if(controller.fab.getVisibility() == 0) {
                    controller.fab.setShowProgressBackground(false);
                    controller.fab.setIndeterminate(false);
                    ViewAnimator.animate(controller.fab).from(controller.backView).to(controller.showView);
                }
            }
        }
    }
