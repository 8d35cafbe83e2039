/*
 * Checks MediaExtensionFilter file by file. A media name with a trailing D, as in-progress files
 * are named, and an upper-case extension are accepted. A tmp- prefix or a non-media extension is
 * rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class MediaFilesTest {

    @Test
    public void drawerListsMediaAndInProgressFilesButNotTemporaryOnes() {
        MediaExtensionFilter filter = new MediaExtensionFilter();
        assertEquals(true, filter.accept(new File("clip-720p.mp4D")));
        assertEquals(true, filter.accept(new File("song.M4A")));
        assertEquals(false, filter.accept(new File("tmp-clip.mp4")));
        assertEquals(false, filter.accept(new File("notes.txt")));
    }
}
