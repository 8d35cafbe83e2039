/*
 * Stateless singleton Comparator that orders VideoStreams by ascending Quality ordinal through
 * NetworkUtils.compareQuality; a non-VideoStream argument throws ClassCastException.
 */
package unnamed;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.util.Comparator;

final class QualityComparator implements Comparator {
    private static final QualityComparator INSTANCE = new QualityComparator();

    private QualityComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        return NetworkUtils.compareQuality((VideoStream) first, (VideoStream) second);
    }
}
