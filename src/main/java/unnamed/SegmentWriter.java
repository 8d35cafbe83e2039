package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class SegmentWriter {
    private final static String TAG = SegmentWriter.class.getSimpleName();
    private OffsetFile file;
    private volatile long bytesWritten = 0;
    private List<ProgressListener> listeners;
    private long startOffset = 0;
    private long resumeOffset = 0;
    private DownloadSegment segment;


    /**
     Will append the buffer to the file from its current offset
     @param file File instance to append to
     @param listeners List of progress lisetners
     @param segment The segment which will be written to.
     */
    public SegmentWriter(OffsetFile file, List<ProgressListener> listeners, DownloadSegment segment){
        this.file = file;
        this.listeners = listeners;
        this.segment = segment;
        this.resumeOffset = segment.getWrittenBytes(); //Defaults at 0 unless specified otherwise
        // File position where writing resumes; e.g. firstByte 1000 with 200 already written starts
        // at 1200.
        this.startOffset = segment.getFirstByte() + this.resumeOffset;
        // Reports saved progress up front so listeners start from the resumed amount.
        if(this.resumeOffset > 0)
            this.notifyListeners(this.resumeOffset);
    }

    /**
     Notify the progress listeners of an update
     @param currentOffset The current global offset
     */
    protected void notifyListeners(long currentOffset){
        for(ProgressListener listener : this.listeners){
            listener.onProgress(currentOffset);
        }
    }


    /**
     Write to the file at the currently set offset using the internal counter as base offset. This
     allows the download to be paused/resumed
     @param buffer The buffer to write
     @param length Not used
     @throws IOException If an IO error occurs while writing
     */
    public void write(ByteBuffer buffer, int length) throws IOException {
        long currentOffset = this.startOffset + this.bytesWritten; //Find current offset
        // writeAt may write fewer bytes than the buffer holds; only the returned count advances
        // the offset.
        this.bytesWritten = this.file.writeAt(buffer, currentOffset) + this.bytesWritten; //Write the byte data
        // Listeners get bytes done in this segment, resumed plus new, not a file offset.
        this.notifyListeners(this.resumeOffset + this.bytesWritten); //Update listeners
    }

}
