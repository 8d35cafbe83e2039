/*
 * Builds, once at class initialization, a table indexed by VideoStream.Quality ordinal whose
 * values run from 1 to 5 for H1080 down to H240, so code can switch on the table entry instead of
 * the enum.
 */
package unnamed;

import com.pelvolix.idol.Download.extractor.VideoStream;

// Maps each quality to its case index for switch statements.
public class QualitySwitchMap {
    /**
     * The table is sized from values(), so any Quality constant not listed below keeps the default
     * 0.
     */
    public static final int[] $SwitchMap$com$song$idol$Download$extractor$VideoStream$Quality = new int[VideoStream.Quality.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises a
        // NoSuchFieldError that leaves only its own slot at 0.
        try {
            $SwitchMap$com$song$idol$Download$extractor$VideoStream$Quality[VideoStream.Quality.H1080.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$song$idol$Download$extractor$VideoStream$Quality[VideoStream.Quality.H720.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$song$idol$Download$extractor$VideoStream$Quality[VideoStream.Quality.H480.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$song$idol$Download$extractor$VideoStream$Quality[VideoStream.Quality.H360.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$song$idol$Download$extractor$VideoStream$Quality[VideoStream.Quality.H240.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
