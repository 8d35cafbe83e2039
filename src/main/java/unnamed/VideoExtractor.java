/*
 * Contract for one video source: matchesUrl and extractId read a page address, fetchStreams
 * downloads the streams, and getTitle and getThumbnail describe the video.
 */
package unnamed;

import com.annimon.stream.Optional;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.List;

public interface VideoExtractor {
    public Optional<List<VideoStream>> fetchStreams(String videoId);

    public String getTitle();

    public String getThumbnail();

    public boolean matchesUrl(String downloadUrl);

    public String extractId(String downloadUrl);
}
