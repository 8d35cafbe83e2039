/*
 * Fakes the device's media services in-process so that download and conversion code can run under
 * Robolectric. The static rows list and sdCard are shared by Provider, ShadowScanner and
 * ShadowSdContext. install resets both, registers free space for external storage and puts
 * Provider in place under the MediaStore authority, so it must run before the activity starts.
 * ShadowScanner adds a row through the content resolver for each existing scanned file, and
 * ShadowSdContext adds the card, once inserted, to the external files folders. ShadowExtractor
 * hands out the selected tracks' samples in time order once setDataSource has run, and ShadowMuxer
 * gathers written AAC samples into MuxedTrack objects and writes the file at stop.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.mp4parser.boxes.iso14496.part1.objectdescriptors.AudioSpecificConfig;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.DecoderConfigDescriptor;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.ESDescriptor;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.SLConfigDescriptor;
import org.mp4parser.boxes.iso14496.part14.ESDescriptorBox;
import org.mp4parser.boxes.sampleentry.AudioSampleEntry;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The device's media store, media scanner, SD card and free space, which Robolectric leaves out:
 * a scanned file that exists gets a row and a content uri, a uri's row can be deleted, rows are
 * found by path, external storage has room, and an SD card can be put in. Also the device's media
 * extractor and muxer for MP4 files (ShadowExtractor, ShadowMuxer), which Robolectric leaves
 * without a container.
 */
public final class DeviceMedia {
    /**
     * Each row is {id, path}, matching the _ID and DATA columns of Provider's cursor.
     */
    static final List<Object[]> rows = new ArrayList<Object[]>();
    /**
     * Null until insertSdCard is called; install sets it back to null.
     */
    static File sdCard;

    /** Puts in an SD card: the app's files folder on it, with room. */
    public static File insertSdCard() {
        // The card folder sits under the parent of the app's external files folder.
        sdCard = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile(), "sdcard1/Android/data/files");
        sdCard.mkdirs();
        // Registers 1<<20 blocks, with 1<<19 free and available, so free-space checks on the card
        // see room.
        ShadowStatFs.registerStats(sdCard, 1 << 20, 1 << 19, 1 << 19);
        return sdCard;
    }

    @Implements(className = "android.app.ContextImpl")
    public static class ShadowSdContext extends org.robolectric.shadows.ShadowContextImpl {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // Without a card, the real list is returned unchanged. With one, the card is appended
            // as the last entry, after the device's own folders.
            File[] dirs = super.getExternalFilesDirs(type);
            if (sdCard == null) {
                return dirs;
            }
            File[] all = java.util.Arrays.copyOf(dirs, dirs.length + 1);
            all[dirs.length] = sdCard;
            return all;
        }
    }

    /** Call before the activity starts; the tests name ShadowScanner in their @Config. */
    public static void install() {
        rows.clear();
        sdCard = null;
        // Uses the same block counts as the card, so primary storage also reports room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // From here on, queries, inserts and deletes on the MediaStore authority reach Provider.
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
    }

    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the id and path columns are returned, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            for (Object[] row : rows) {
                // The selection text is ignored, and only the first argument is compared with the
                // path. No arguments returns every row.
                if (args == null || args.length == 0 || args[0].equals(row[1])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is one more than the current row count; with two rows, the new one gets 3.
            long id = rows.size() + 1;
            rows.add(new Object[]{id, values.getAsString(MediaStore.MediaColumns.DATA)});
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            // Loops over a copy so that removing the matched row does not break the iteration. At
            // most one row is removed, and an unknown id gives 0.
            for (Object[] row : new ArrayList<Object[]>(rows)) {
                if (((Number) row[0]).longValue() == id) {
                    rows.remove(row);
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Rows are never changed by update, and it reports zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                Uri uri = null;
                // A path with no file behind it gets no row, and its callback receives a null uri.
                if (new File(path).exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, path);
                    // Goes through the content resolver, so the row lands in Provider once install
                    // has registered it.
                    uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                }
                // The listener, when given, is called right away, once per path and in the order
                // of the paths.
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }

    /**
     * Stands in for the device's android.media.MediaExtractor on MP4 (M4A) files, read with
     * mp4parser: the file's tracks with their mime, duration and codec data (an AAC track's
     * AudioSpecificConfig as csd-0), then the samples of the selected tracks in time order.
     */
    @Implements(MediaExtractor.class)
    public static class ShadowExtractor {
        /**
         * Filled by setDataSource, which must come before any other call.
         */
        private List<Track> tracks;
        /**
         * Track indexes in the order selectTrack received them; pickNext breaks ties in favor of
         * the earlier one.
         */
        private final List<Integer> selected = new ArrayList<Integer>();
        /**
         * Per track, the index of the next sample to hand out.
         */
        private int[] next;
        /**
         * Per track, the summed durations of the samples already passed, in the track's timescale.
         * This is the start time of the track's next sample.
         */
        private long[] ticks;
        /**
         * The track whose sample is ready to read, or -1 when none is selected or all are used up.
         */
        private int current = -1;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            tracks = MovieCreator.build(path).getTracks();
            next = new int[tracks.size()];
            ticks = new long[tracks.size()];
        }

        @Implementation
        protected int getTrackCount() {
            return tracks.size();
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            Track track = tracks.get(index);
            SampleEntry entry = track.getSampleEntries().get(0);
            MediaFormat format;
            // Audio entries are described as AAC. Every other entry is read as a visual entry and
            // described as AVC.
            if (entry instanceof AudioSampleEntry) {
                AudioSampleEntry audio = (AudioSampleEntry) entry;
                format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, (int) audio.getSampleRate(), audio.getChannelCount());
                // The decoder config bytes from the esds box become csd-0, the same key MuxedTrack
                // reads its config from.
                byte[] config = audio.getBoxes(ESDescriptorBox.class).get(0).getEsDescriptor()
                        .getDecoderConfigDescriptor().getAudioSpecificInfo().getConfigBytes();
                format.setByteBuffer("csd-0", ByteBuffer.wrap(config));
            } else {
                VisualSampleEntry video = (VisualSampleEntry) entry;
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, video.getWidth(), video.getHeight());
            }
            // Duration in microseconds, multiplying before dividing to keep precision; 96000 units
            // at a timescale of 48000 give 2000000.
            format.setLong(MediaFormat.KEY_DURATION, track.getDuration() * 1000000 / track.getTrackMetaData().getTimescale());
            return format;
        }

        @Implementation
        protected void selectTrack(int index) {
            selected.add(index);
            // A newly selected track may hold the earliest sample, so the choice is made again.
            pickNext();
        }

        /** The selected track whose next sample comes first, or -1 at the end of all of them. */
        private void pickNext() {
            current = -1;
            for (int index : selected) {
                // Only tracks with samples left compete, and the strict less-than keeps the
                // earlier-selected track on equal times.
                if (next[index] < tracks.get(index).getSamples().size()
                        && (current < 0 || time(index) < time(current))) {
                    current = index;
                }
            }
        }

        private long time(int index) {
            // Converts ticks to microseconds, rounding down; 1024 ticks at 44100 give 23219.
            return ticks[index] * 1000000 / tracks.get(index).getTrackMetaData().getTimescale();
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // Returns -1 once every selected track is used up, as the platform extractor does at
            // the end.
            if (current < 0) {
                return -1;
            }
            ByteBuffer sample = tracks.get(current).getSamples().get(next[current]).asByteBuffer();
            int size = sample.remaining();
            // The buffer is cleared and the sample placed at offset, so the buffer must have room
            // for offset plus the sample size.
            buffer.clear().position(offset);
            buffer.put(sample);
            // Limit and position are set so that the buffer exposes exactly the sample: size bytes
            // starting at offset.
            buffer.limit(offset + size);
            buffer.position(offset);
            return size;
        }

        @Implementation
        protected long getSampleTime() {
            return current < 0 ? -1 : time(current);
        }

        @Implementation
        protected int getSampleFlags() {
            long[] sync = current < 0 ? null : tracks.get(current).getSyncSamples();
            // mp4parser's sync sample numbers count from 1, hence next plus one. A track with no
            // sync table has every sample flagged as sync.
            return sync == null || Arrays.binarySearch(sync, next[current] + 1) >= 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected int getSampleTrackIndex() {
            return current;
        }

        @Implementation
        protected boolean advance() {
            if (current < 0) {
                return false;
            }
            // The current sample's duration moves that track's clock forward before the next
            // sample is chosen.
            ticks[current] += tracks.get(current).getSampleDurations()[next[current]++];
            pickNext();
            // Returns false once no selected track has samples left.
            return current >= 0;
        }

        @Implementation
        protected void release() throws IOException {
            // Closes the tracks mp4parser opened for the file.
            for (Track track : tracks) {
                track.close();
            }
        }
    }

    /**
     * Stands in for the device's android.media.MediaMuxer: keeps the AAC samples it is given per
     * track and writes them into an MP4 (M4A) file with mp4parser at stop.
     */
    @Implements(MediaMuxer.class)
    public static class ShadowMuxer {
        /**
         * The output file given to the constructor; nothing is written to it until stop.
         */
        private String path;
        private final List<MuxedTrack> tracks = new ArrayList<MuxedTrack>();

        @Implementation
        protected void __constructor__(String path, int format) {
            this.path = path;
        }

        @Implementation
        protected int addTrack(MediaFormat format) throws IOException {
            tracks.add(new MuxedTrack(format));
            // Track indexes count up from 0 in the order tracks are added, and writeSampleData
            // looks tracks up by these indexes.
            return tracks.size() - 1;
        }

        @Implementation
        protected void start() {
        }

        @Implementation
        protected void writeSampleData(int index, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            // A duplicate is used so that the caller's buffer keeps its position and limit.
            ByteBuffer data = buffer.duplicate();
            data.limit(info.offset + info.size).position(info.offset);
            MuxedTrack track = tracks.get(index);
            // The bytes are copied into a new buffer, so the caller may reuse its own buffer after
            // this returns.
            track.samples.add(new SampleImpl(ByteBuffer.allocate(info.size).put(data).rewind(), track.entry));
            // Presentation time is converted from microseconds to the track's timescale, rounded
            // to nearest; 23220 µs at 44100 gives 1024.
            track.times.add((info.presentationTimeUs * track.getTrackMetaData().getTimescale() + 500000) / 1000000);
        }

        @Implementation
        protected void stop() throws IOException {
            // All tracks are built into one movie and written in one go, so samples written after
            // stop are not in the file.
            Movie movie = new Movie();
            for (MuxedTrack track : tracks) {
                movie.addTrack(track);
            }
            // The stream is closed in the finally block even when building or writing throws.
            FileOutputStream out = new FileOutputStream(path);
            try {
                new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
            } finally {
                out.close();
            }
        }

        @Implementation
        protected void release() {
        }
    }

    /** A sound track of the muxer: its samples, their start times in its timescale, its entry. */
    static final class MuxedTrack extends AbstractTrack {
        /**
         * Samples in the order writeSampleData received them.
         */
        final List<Sample> samples = new ArrayList<Sample>();
        /**
         * The start time of each sample in the track's timescale; getSampleDurations derives the
         * durations from these.
         */
        final List<Long> times = new ArrayList<Long>();
        final AudioSampleEntry entry = new AudioSampleEntry(AudioSampleEntry.TYPE3);
        private final TrackMetaData meta = new TrackMetaData();

        MuxedTrack(MediaFormat format) throws IOException {
            super("sound");
            int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // The timescale equals the sample rate, so times count sample-clock ticks.
            meta.setTimescale(rate);
            meta.setVolume(1);
            entry.setDataReferenceIndex(1);
            entry.setSampleRate(rate);
            entry.setChannelCount(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            entry.setSampleSize(16);
            // The csd-0 bytes are copied behind a one-byte length, the size the descriptor parser
            // reads before the config itself. A single byte holds that length only while the
            // config is shorter than 128 bytes.
            ByteBuffer csd = format.getByteBuffer("csd-0").duplicate();
            ByteBuffer config = ByteBuffer.allocate(csd.remaining() + 1);
            config.put((byte) csd.remaining()).put(csd).flip();
            AudioSpecificConfig audio = new AudioSpecificConfig();
            audio.parse(5, config);
            DecoderConfigDescriptor decoder = new DecoderConfigDescriptor();
            decoder.setObjectTypeIndication(0x40);
            decoder.setStreamType(5);
            decoder.setAudioSpecificInfo(audio);
            SLConfigDescriptor sl = new SLConfigDescriptor();
            sl.setPredefined(2);
            ESDescriptor descriptor = new ESDescriptor();
            descriptor.setEsId(1);
            descriptor.setDecoderConfigDescriptor(decoder);
            descriptor.setSlConfigDescriptor(sl);
            ESDescriptorBox esds = new ESDescriptorBox();
            esds.setEsDescriptor(descriptor);
            // The esds box carries the decoder config, so a reader of the written file, such as
            // ShadowExtractor's getTrackFormat, finds the csd-0 bytes again.
            entry.addBox(esds);
        }

        @Override
        public List<SampleEntry> getSampleEntries() {
            return Collections.<SampleEntry>singletonList(entry);
        }

        /** Each sample lasts until the next starts; the last as long as the one before it. */
        @Override
        public long[] getSampleDurations() {
            // Times [0, 1024, 2048] give durations [1024, 1024, 1024]. A single sample gets 0, and
            // no samples give an empty array.
            long[] durations = new long[times.size()];
            for (int i = 0; i + 1 < times.size(); i++) {
                durations[i] = times.get(i + 1) - times.get(i);
            }
            if (durations.length > 1) {
                durations[durations.length - 1] = durations[durations.length - 2];
            }
            return durations;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return meta;
        }

        @Override
        public String getHandler() {
            // The handler ConvertTest expects for the sound track of a converted M4A.
            return "soun";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
