/*
 * Converts an M4A input file to MP3 through a native library that is loaded once, at class
 * initialisation. Each task takes a unique id from a shared counter and passes it to native code
 * along with the paths and bitrate. convert makes the native call on the calling thread and hands
 * its boolean result to the listener. Native code reports progress through onConvertProgress,
 * which forwards it to that same listener.
 */
package com.alvatix.taskManager;

import android.util.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ConvertCompletionCallback;

public class M4a2Mp3Task {

    /**
     * Shared by all tasks and safe across threads; getAndIncrement gives ids 1, 2, 3 and so on, in
     * the order tasks are created.
     */
    public static final AtomicLong idCounter = new AtomicLong(1);

    
    private final long taskId;
    private final String outputPath;
    private final String inputPath;
    private final int bitrate;
    private final String name;
    /**
     * Size in bytes, read once at construction, or -1 when the input file did not exist at that
     * moment.
     */
    private final long inputSize;
    private boolean cancelled = false;
    private static boolean libraryLoaded = false;
    static {
        try {
            System.loadLibrary("mp3cvt_v2");
            libraryLoaded = true;
        } catch (Throwable thr) {
            libraryLoaded = false;
        }
    }

    public M4a2Mp3Task(String inputPath, String outputPath, int bitrate, String name) {
        this.taskId = idCounter.getAndIncrement();
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        // A bitrate of 0 falls back to 128; any other value, including a negative one, is kept as
        // given.
        if (bitrate == 0)
            this.bitrate = 128;
        else
            this.bitrate = bitrate;
        this.name = name;
        File f = new File(this.inputPath);
        if (f.exists()) this.inputSize = f.length();
        else this.inputSize = -1;
    }

    public static void logError(String TAG, Exception e) {

        Log.d("lib_name", "mp3cvt_v2");
        Log.d("method", TAG);
        Log.d("exception", e.toString());
    }

    private native boolean convertM4aToMp3(long taskId, String inputFile, String outputFile, int bitrate);

    public void convert() {
        // Once cancelled is true, convert returns at once and the listener is not called at all.
        if (cancelled) {
            return;
        }
        // The listener receives false when the native call throws an Exception or the library is
        // missing.
        boolean result = false;
        try {
            result = convertM4aToMp3(this.taskId, this.inputPath, this.outputPath, this.bitrate);
        } catch (Exception e) {
            e.printStackTrace();
            logError("convertM4aToMp3", e);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onComplete(result);
        }
    }

    private ConvertCompletionCallback listener;

    public void setListener(ConvertCompletionCallback listener) {
        this.listener = listener;
    }

    // Called from native code when the conversion has finished
    public void onConvertComplete(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
        File f = new File(this.inputPath);
        long originalSize = 0;
        if(f.exists()){
            originalSize = f.length();
        }
        File f1 = new File(outputPath);
        long difSize = 0;
        if(f1.exists()){
            difSize = f1.length();
        }
    }

    public void onConvertProgress(int progress) {
        if (listener != null)
            listener.onProgress(progress);
    }
}
