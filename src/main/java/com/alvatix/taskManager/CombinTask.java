/*
 * Merges a video file and an audio file into one output file through a native library that is
 * loaded once, when the class is first initialised. A caller builds the task with the three paths,
 * may set a listener, then calls run, which makes the native call on the calling thread. Native
 * code reports progress through onProgress, and run ends by passing the native result code to the
 * listener.
 */
package com.alvatix.taskManager;

import unnamed.ConvertProgressListener;

public class CombinTask {

	 private static boolean libraryLoaded = false;
	    static {
	        try {
	            System.loadLibrary("video_v1");
                libraryLoaded = true;
	        } catch (Throwable e) {
                libraryLoaded = false;
	        }
	    }

        public static boolean isLibraryLoaded(){
            return libraryLoaded;
        }

	public CombinTask(String videoPath,String audioPath,String outputPath) {
		this.videoPath = videoPath;
		this.audioPath = audioPath;
		this.outputPath = outputPath;
	}
	private ConvertProgressListener listener;
	private native int combvideo(String videoPath,String audioPath,String outputPath);

	public void setListener(ConvertProgressListener listener) {
		this.listener = listener;
	}
	private String videoPath;
	private String audioPath;
	private String outputPath;
	public void run(){
			// -1 is the code the listener gets when the native call throws an Exception; an
			// UnsatisfiedLinkError is an Error, so it passes this catch and no listener call
			// follows.
			int result = -1;	
		    try {
		    	result =combvideo(videoPath, audioPath,outputPath);	
		    	
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		    if(listener != null)
		    	listener.onComplete(result);
	  }

	// Called from native code while the tracks are being combined
	public void onProgress(int writtenBytes,int total){
		if(listener != null)
			listener.onProgress(writtenBytes,total);
	}
	 
}
