/*
 * Resolves Tumblr video_file addresses into VideoStream lists. matchesUrl and extractId use
 * URL_PATTERN. fetchStreams downloads the video_file page for the id and feeds it through a chain
 * of singleton mappers: query parsing, StreamParser extraction and splitting, list wrapping,
 * stream parsing and quality sorting. A failed fetch gives an empty Optional.
 */
package unnamed;

import com.annimon.stream.Optional;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TumblrExtractor implements VideoExtractor {
    /**
     * Group 1 is everything after the numeric segment; for example .../video_file/123/abc gives
     * abc.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("^.+tumblr.com\\/video_file/[0-9]+/(.*)");

    @Override
    public boolean matchesUrl(String downloadUrl) {
        Matcher m = URL_PATTERN.matcher(downloadUrl);
        // matches() retests the whole string, so the address must match the pattern from end to
        // end.
        if (m.find()) {
            return m.matches();
        }
        return false;
    }

    @Override
    public String extractId(String downloadUrl) {
        Matcher m = URL_PATTERN.matcher(downloadUrl);
        // Call only with an address that matchesUrl accepted; if find() fails, group(1) throws
        // IllegalStateException.
        m.find();
        return m.groupCount() < 1 ? "" : m.group(1);
    }

    @Override
    public Optional<List<VideoStream>> fetchStreams(String videoId) {
        return NetworkUtils.fetchUrl(String.format("https://www.tumblr.com/video_file/%s", videoId)) .map(ParseQueryFunction.getInstance())
                                                                                                     .map(ExtractFromMapFunction.getInstance())
                                                                                                     .map(ExtractFromStringFunction.getInstance())
                                                                                                     .map(SplitArrayToListFunction.getInstance())
                                                                                                     .map(ParseStreamListFunction.getInstance())
                                                                                                     .map(SortStreamsFunction.getInstance());
    }

    @Override
    public String getTitle() {
        // Every video gets this fixed placeholder title and a null thumbnail.
        return "tumblr_unknown_title";
    }

    @Override
    public String getThumbnail() {
        return null;
    }
}
