/*
 * Background task that resolves one page address into numbered download streams for the source
 * chosen by sourceType. resolveStreams asks an ExtractorRegistry for the streams of the first URL.
 * It then takes the title and thumbnail from the registry's extractor for that source type and
 * builds a SparseArray of StreamInfo keyed by stream id. onPostExecute passes the thumbnail, the
 * title and the array, which is null when no streams were found, to the subclass's onStreamsReady.
 */
package unnamed;

import com.annimon.stream.Optional;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.pelvolix.idol.Download.extractor.VideoStream;
import com.pelvolix.idol.Download.plugin.Meta;

import java.util.List;

public abstract class VideoResolveTask extends AsyncTask {
    private static final String TAG = VideoResolveTask.class.getSimpleName();
    private Context context;
    private int sourceType = 0;
    private String thumbnail;
    private String title;

    public VideoResolveTask(Context context, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    protected SparseArray<StreamInfo> resolveStreams(String... urls) {
        SparseArray<StreamInfo> result = null;
        ExtractorRegistry registry = new ExtractorRegistry();
        Optional<List<VideoStream>> streams = registry.getStreams(this.sourceType, urls[0]);
        if (!streams.equals(Optional.empty())) {
            // The title and thumbnail are read only after getStreams, because an extractor such as
            // VimeoExtractor fills them in while parsing.
            VideoExtractor activeExtractor = registry.getExtractor(this.sourceType);
            this.title = activeExtractor.getTitle();
            this.thumbnail = activeExtractor.getThumbnail();
            result = new SparseArray();
            for (VideoStream stream : streams.get()) {
                // Only the digits of the quality label are kept, so a label such as 720p would
                // give a resolution of 720.
                String qualityValue = VideoStream.Quality.toString(stream.quality).replaceAll("[^0-9]", "");
                // Streams without a numeric quality are skipped.
                if (qualityValue.length() > 0) {
                    int resolution = Integer.parseInt(qualityValue);
                    // Every stream gets the same fixed container, codec and audio settings; a
                    // repeated stream id replaces the earlier entry.
                    StreamInfo info = new StreamInfo(new Meta(stream.id, "mp4", resolution, Meta.VCodec.H264, Meta.ACodec.AAC, 96, false), stream.url);
                    result.put(stream.id, info);
                }
            }
        }
        return result;
    }

    protected void deliverStreams(SparseArray<StreamInfo> result) {
        onStreamsReady(this.thumbnail, this.title, result);
    }

    public abstract void onStreamsReady(String thumbnail, String title, SparseArray<StreamInfo> streams);

    @Override
    protected Object doInBackground(Object[] params) {
        // Every param must be a String, or Arrays.copyOf throws ArrayStoreException; only the
        // first one is used.
        return resolveStreams(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverStreams((SparseArray) result);
    }
}
