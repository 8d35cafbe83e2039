package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class OffsetFile extends RandomAccessFile {
    private static final Object LOCK = new Object();
    private String path;


    public OffsetFile(String path, String mode) throws FileNotFoundException {
        super(path, mode);
        this.path = path;
    }


    /**
     Write to the file buffer at the given offset using java NIO
     @param buffer Buffer of bytes to write
     @param offset Offset in the file at which to start writing
     @return Number of bytes written
     @throws IOException  If the file cannot be written to for any reason
     */
    public int writeAt(ByteBuffer buffer, long offset) throws IOException {
            FileChannel channel = this.getChannel();
            // Positional write leaves the file pointer alone, so segments can write at their own
            // offsets. It may write less than the buffer holds.
            return channel.write(buffer, offset);
    }

 }
