/*
 * Writes two buffers through a SegmentWriter for a resumed DownloadSegment into a ten-byte
 * OffsetFile. It then checks where the bytes landed and what the segment's progress listeners
 * heard. The expected file and the progress list together pin down both the write offset and how
 * progress is counted.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SegmentWriterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resumedSegmentWritesAfterItsSavedBytesAndReportsSegmentProgress() throws Exception {
        File f = tmp.newFile("v.mp4D");
        final List<Long> seen = new ArrayList<>();
        // The first write lands at offset 6, which is 4 plus the 2 bytes already counted. Progress
        // starts at those 2 bytes and grows by each write: 2+2=4, then 4+1=5.
        DownloadSegment seg = new DownloadSegment(4, 2, 9, new URL("http://h/v"), 1);
        seg.addListener(new ProgressListener() {
            @Override public void onProgress(long bytes) { seen.add(bytes); }
        });
        try (OffsetFile out = new OffsetFile(f.getPath(), "rw")) {
            // The file is sized to 10 bytes first, so positions that are never written read back
            // as zero.
            out.setLength(10);
            SegmentWriter w = new SegmentWriter(out, seg.getListeners(), seg);
            w.write(ByteBuffer.wrap(new byte[] {1, 2}), 2);
            w.write(ByteBuffer.wrap(new byte[] {3}), 1);
        }
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 1, 2, 3, 0}, Files.readAllBytes(f.toPath()));
        assertEquals("[2, 4, 5]", seen.toString());
    }
}
