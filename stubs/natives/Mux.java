// Java half of the stand-in for the native library video_v1 (see stubs/native/video_v1.c): puts
// the video track of one MP4 and the audio track of the other into one MP4, without re-encoding,
// with the served mp4parser. Each input may hold either half; the tracks are told apart by type,
// and the video track comes first.
package natives;

import com.alvatix.taskManager.CombinTask;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;

import java.io.FileOutputStream;

public final class Mux {
    /** Returns 0 when the output is written, -1 when it is not. */
    public static int combine(CombinTask task, String first, String second, String output) {
        try {
            Movie movie = new Movie();
            Movie[] inputs = {MovieCreator.build(first), MovieCreator.build(second)};
            String[] order = {"vide", "soun"};
            for (int i = 0; i < order.length; i++) {
                for (Movie input : inputs) {
                    for (Track track : input.getTracks()) {
                        if (order[i].equals(track.getHandler())) {
                            movie.addTrack(track);
                        }
                    }
                }
                task.onProgress(i + 1, order.length + 1);
            }
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream out = new FileOutputStream(output)) {
                container.writeContainer(out.getChannel());
            }
            task.onProgress(order.length + 1, order.length + 1);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
