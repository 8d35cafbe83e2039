/*
 * Static helpers for downloaded media files on Android: storage paths, unique naming, size
 * formatting, extension-to-MIME and type-code mapping, media store ID and thumbnail lookups, media
 * scans whose listeners report to a Handler or delete the file, unzipping, copying to other
 * storage, and per-download cache files. A cache file begins with the two header lines from
 * saveCacheInfo (URL, then total size). updateCacheFile later keeps those lines and appends the
 * unfinished segments, so saveCacheInfo must run first for loadCacheFile or loadCacheFiles to
 * update anything. There is no instance state; the shared state is the static path constants and
 * the class lock held by deleteCacheFile and updateCacheFile.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class MediaFiles {
	
	static final String logTag = MediaFiles.class.getSimpleName(); 
	public static String sharedPath;
	/**
	 * Built once at class load from the external storage root. It ends with a separator so names
	 * can be appended directly, as deleteTempFiles does.
	 */
	public static final String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "Stellar_Download" + File.separator;
	public static final String filesDir	   = downloadDir + "Files" + File.separator;
	public static final String[] videoExtensions = { "avi", "mp4", "wmv", "mkv", "mov", "vob", "3gp", "flv", "mpg", "mpeg" };
	
	/**
	 * Looks up the content URI of the media store row whose DATA column equals path. type selects
	 * the table: 1 audio, 2 images, 3 video, the same codes getMediaType returns. Any other value
	 * returns null without a query, and so does a query with no matching row.
	 */
	public static Uri findMediaUri(Activity activity, String path, int type) 
	{
		Log.d(logTag, path);
		Uri uri = null;
		Uri eUri;
		switch(type){
		    case 1:
				eUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				break;
			case 2:
				eUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				break;
			case 3:
				eUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				break;
			default:
				return uri;
		}
    	
    	ContentResolver resolver= activity.getContentResolver();
    	
    	Cursor cursor = resolver.query(eUri, null, MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null);
		// moveToNext puts the cursor on the first row, if there is one, before its ID is read;
		// with several matches only the first is used.
		cursor.moveToNext();
		if(cursor.getCount() > 0) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			uri = ContentUris.withAppendedId(eUri, id);
		}
		cursor.close();
		
		return uri;
	}
	
	
	/**
	 * progress is a percentage. The int times long product is computed as long, so large sizes do
	 * not overflow int. Example: progress 50 and totalSize 2048 give "1.00KB/2.00KB(50%)" in a
	 * locale whose decimal mark is a dot.
	 */
	public static String formatProgress(int progress, long totalSize) {
		String str = formatFileSize( progress * totalSize / 100);
		str += "/"+formatFileSize(totalSize)+"("+progress+"%)";
		return str;
	}
	
	/**
	 * Picks the largest 1024-based unit, up to GB, that keeps the value at 1 or above, and prints
	 * two decimals in the default locale. Example: 1536 gives k = 1.5, so "1.50KB"; 500 gives
	 * "500.00B"; negative sizes fall into the byte branch.
	 */
	public static String formatFileSize(long size) {
	    String hrSize = null;
	    double s_size;
	    String ext = "B";
	    double k = size / 1024.0;
	    double m = k / 1024.0;
	    double g = m / 1024.0;
	    DecimalFormat dec = new DecimalFormat("#.##");

	    if (size < 1024) {
        	s_size = size;
	    	ext = "B";
	    } 
	    else if (size >= 1024 && size < (1024*1024)) {
	    	s_size = k;
	    	ext = "KB";
	    }
	    else if (size >= (1024*1024) && size < (1024*1024*1024)) {
	    	s_size = m;
	    	ext = "MB";
	    }
	    else if (size >= (1024*1024*1024)) {
	    	s_size = g;
	    	ext = "GB";
	    }
	    else {
	    	s_size = 0;
	    	ext = "B";
	    }
   	    hrSize = (String.format("%.2f", s_size)) + ext;
	    return hrSize;
	}
	
	/**
	 * Finds a video thumbnail's file path by querying the thumbnails table for rows whose VIDEO_ID
	 * equals the ID from getMediaId. Returns the DATA value of the first row, or null when there
	 * is none. managedQuery leaves the cursor's lifetime to the activity.
	 */
	public static String getVideoThumbnailPath(Activity activity, Uri uri) {
		String[] projection = {MediaStore.Video.Media.DATA};
		long id = getMediaId(activity, uri);
		
		Cursor cursor = activity.managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Video.Thumbnails.VIDEO_ID + " = " + id, null, null);
		
        if (cursor!=null && cursor.moveToFirst()) {

            String videoData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            return videoData;
        }
		return null;
	}
	
	/**
	 * Returns the text after the last dot in the job's file name, via getFileExtension.
	 */
	public static String getExtension(DownloadJob job) {
		String ext;
		String mime = getFileExtension(job.getFileName());
		
		ext = mime;
		return ext;
		
	}
	
	/**
	 * lastIndexOf gives -1 when there is no dot, so the start index becomes 0 and the whole name
	 * comes back. Example: "clip.mp4" gives "mp4", "README" gives "README", "a." gives an empty
	 * string.
	 */
	public static String getFileExtension(String fileName) {
		String mime = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
		
		return mime;
	}
	
	/**
	 * Returns a base name, without extension, that is free in dir. Counting starts at (1) even
	 * when the plain name is unused. A candidate is taken only when neither name.ext nor name.ext
	 * plus "D" (the form getMimeType treats as downloading) exists. dir must end with a separator.
	 * Example: with song(1).mp3 present, "song.mp3" yields "song(2)".
	 */
	public static String makeUniqueName(String dir, String filename, String ext) {
		String name = stripExtension(filename);
		int i = 1;
		
		name += "(1)";
		while(new File(dir + name + "." + ext).exists() || new File(dir + name + "." + ext + "D").exists()) {
			name = stripExtension(filename) + "(" + ++i + ")";
		}
		
		return name;
	}
	
	/**
	 * Scans the job's file; when the scan ends, RefreshScanListener posts a refresh message to the
	 * job's handler. A null path starts no scan.
	 */
	public static void scanFileWithRefresh(Context context, DownloadJob job) {
		
		String path = job.getFilePath();
		Handler handler = job.getHandler();
		
		if(path != null)
			MediaScannerConnection.scanFile(
					context, 
					new String[]{path}, 
							null, 
							new RefreshScanListener(handler));
	}
	
	/**
	 * Scans path; MediaScanHandlerListener sends the resulting URI to handler only when the
	 * scanner produced one, and handler must be non-null for that send.
	 */
	public static void scanFile(Context context, String path, Handler handler) {
		
		if(path != null)
			MediaScannerConnection.scanFile(
					context, 
					new String[]{path}, 
							null, 
							new MediaScanHandlerListener(handler));
	}
	
	/**
	 * Scans path with a ScanFileListener and takes no Handler; a null path starts no scan.
	 */
	public static void scanFileOnly(Context context, String path) {
		
		if(path != null)
			MediaScannerConnection.scanFile(
					context, 
					new String[]{path}, 
							null, 
							new ScanFileListener());
	}
	
	/**
	 * Scans path; ScanDeleteListener then removes its media store row, deletes the file and
	 * broadcasts a rescan. copyToStorage uses this to drop the source after copying.
	 */
	public static void scanAndDelete(Context context, String path) {
		if(path != null)
			MediaScannerConnection.scanFile(
					context, 
					new String[]{path}, 
							null, 
							new ScanDeleteListener(context, path));
	}

	
	/**
	 * Collects files accepted by MediaExtensionFilter from up to two directories, creating each
	 * missing one first, and sorts them oldest first by last-modified time. A null argument skips
	 * that directory, and the downloadDir parameter hides the static field of the same name.
	 * Returns an empty list, not null, when nothing is found.
	 */
	public static List<File> listMediaFiles(String downloadDir, String privateDownloadDir) {
		
		File[] downloadFiles;
		File[] privateDownloadFiles;
        List<File> files = new ArrayList<File>();
		
        if(downloadDir != null) {
        	File downloadFileDir = new File(downloadDir);
        	if( !downloadFileDir.exists() ) downloadFileDir.mkdirs();   // 폴더가 없으면 만든다 
        	// listFiles returns null when the path is not a readable directory; the check below
        	// then adds no files.
        	downloadFiles = downloadFileDir.listFiles(new MediaExtensionFilter());
        	
        	if( downloadFiles != null && downloadFiles.length > 0)
        		files.addAll(Arrays.asList(downloadFiles));
        }
        if(privateDownloadDir != null) {
        	File privateDownloadFileDir = new File(privateDownloadDir);
        	if( !privateDownloadFileDir.exists() ) privateDownloadFileDir.mkdirs();   // 폴더가 없으면 만든다 
        	privateDownloadFiles = privateDownloadFileDir.listFiles(new MediaExtensionFilter());
        	
        	if( privateDownloadFiles != null && privateDownloadFiles.length > 0)
        		files.addAll(Arrays.asList(privateDownloadFiles));
        }
        
        if(files != null && files.size() > 0)
        	Collections.sort(files, new LastModifiedComparator());
               
        return files;
	}
	
	/**
	 * Opens the file in another app with ACTION_VIEW, with the intent's type taken from
	 * getMimeType of the last path segment. When no activity resolves the intent, a toast is shown
	 * instead of starting it, which avoids ActivityNotFoundException.
	 */
	public static void openFile(Context context, String filePath) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW);
		myIntent.addCategory(Intent.CATEGORY_DEFAULT);
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		String lastSegment = uri.getLastPathSegment();
		myIntent.setDataAndType(uri, getMimeType(lastSegment));
		if(context.getPackageManager().queryIntentActivities(myIntent, PackageManager.GET_META_DATA).size() > 0)
			context.startActivity(myIntent);
		else
			Toast.makeText(context, lastSegment+"no link", Toast.LENGTH_SHORT).show();
	}
	
    /**
     * Cuts at the last dot anywhere in the string. Example: "a.b.mp4" gives "a.b"; a string
     * without a dot is returned unchanged.
     */
    public static String stripExtension(String path) {
        int lastDot = path.lastIndexOf(".");

        return lastDot != -1 ? path.substring(0, lastDot) : path;
    }
        
    /**
     * Deletes the two temporary files a download of fileName may leave in downloadDir. Example:
     * "song.mp3" removes "song.tmp" and "tmp-song.mp3"; "tmp-" is the prefix MediaExtensionFilter
     * rejects.
     */
    public static void deleteTempFiles(Context context, String fileName) {
		String tpath = downloadDir + stripExtension(fileName) + ".tmp";
		String tmppath = downloadDir + "tmp-" + fileName;
	
		File tempFile = new File(tpath);	
		if(tempFile.exists())
			tempFile.delete();		
		
		File tmpFile = new File(tmppath);
		if(tmpFile.exists())
			tmpFile.delete();	

    }
    
    /**
     * Deletes a directory tree depth first. The directory at path is deleted only when it has
     * children, so an empty directory, a plain file or a missing path is left as is.
     */
    public static void deleteRecursive(String path) {
    	File fileOrDirectory = new File(path);

        File[] children = fileOrDirectory.listFiles();
        if (children != null && children.length > 0) {
	        for (int i = 0; i < children.length; i++) {
	            if (children[i].isFile())
	                children[i].delete();
	            else
	                deleteRecursive(children[i].getPath());
	
	            // Needed for empty subdirectories: the recursive call above deletes nothing when a
	            // directory has no children, so this call removes it. For a file it is a second
	            // attempt with nothing left to delete.
	            children[i].delete();
	        }
	        fileOrDirectory.delete();
        }
    }
    
    /**
     * Cache files sit directly in the app's cache directory under the given name, the place
     * saveCacheInfo and loadCacheFile also use.
     */
    public static boolean cacheFileExists(Context context, String filename) {
    	
    	File file = new File(context.getCacheDir().getAbsolutePath() + "/" + filename);
    	return file.exists();
    }
    
    public static synchronized void deleteCacheFile(Context context, String filename) {
    	File file = new File(context.getCacheDir().getAbsolutePath() + "/" + filename);
    	if(file.exists())
    		file.delete();
    }
    
    /**
     * Starts a download's cache file with the two header lines, URL then total size, that
     * updateCacheFile keeps. Any earlier file of that name is deleted first, so old segment lines
     * do not survive. IO errors are only printed and can leave a partial or missing file.
     */
    public static void saveCacheInfo(Context context, String fileName, String primaryUrl, long totalSize) {
    	
    	File cacheFile = new File(context.getCacheDir().getAbsolutePath() + "/" + fileName);
    	BufferedWriter writer = null;
    	
    	MediaFiles.deleteCacheFile(context, fileName);
    	
    	try {	
     		cacheFile.createNewFile();
     		writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cacheFile)));
     		writer.write(primaryUrl + "\n");
     		writer.write(totalSize + "\n");
    	}catch(IOException e) {
    		e.printStackTrace();
    	}finally{
    		if(writer != null)
				try {
					writer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
    }
    
    /**
     * Synchronized on the class, so two jobs never rewrite a cache file at the same time and a
     * finished download's deleteCacheFile never lands between the read and the rewrite. Keeps
     * the two header lines and writes one line per unfinished segment as
     * "index,firstByte,downloaded,lastByte". Example: segment 0 spanning 0..999 with 400 bytes
     * done gives "0,0,400,999". If either header line is missing, the file is left as is.
     */
    private static synchronized void updateCacheFile(File file, DownloadJob job)  {
    	
    	BufferedReader reader = null;
		BufferedWriter writer = null;
		
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String url = reader.readLine();
			String size = reader.readLine();
			// The reader is closed and nulled before the file is reopened for writing, so the
			// finally block does not close it again.
			reader.close();
			reader = null;
			
			if(url != null && size != null) {
				// FileWriter truncates the file, so everything after the headers is rebuilt from
				// the job's current segments.
				writer = new BufferedWriter(new FileWriter(file));
				writer.write(url + "\n" + size + "\n");
				
				for (DownloadChunk chunk : job.getSegments()) {
					
					DownloadSegment segment = chunk.getSegmentInfo();
					long downloaded = chunk.getDownloaded();
					
					// Segments whose downloaded bytes reach the last byte count as finished and
					// get no line. Example: for 0..999 with 999 downloaded, 0 + 999 is not below
					// 999, so the segment is dropped.
					if(segment.getFirstByte() + downloaded < segment.getLastByte()) {
						
						// Records on the segment the byte count that this line stores.
						segment.setWrittenBytes(downloaded);
						writer.write(segment.getIndex() + "," + segment.getFirstByte() + "," + downloaded + "," + segment.getLastByte() + "\n");
					}
				}
				writer.close();
				writer = null;
			}
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		finally {
			try {
				if(reader != null)
					reader.close();
				if(writer != null)
					writer.close();
			}
			catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
    /**
     * A cache file is named after the last path segment of its file. The video file's cache is
     * updated from this job's segments. The audio file's cache is updated from the audio job's
     * segments, and only when an audio job exists.
     */
    public static void loadCacheFiles(DownloadJob job) {
    	
    	Context context = job.getContext();
    	File file;
    	if(context != null && job != null) {
    		
    		String videoPath = job.getInfo().getVideoPath();
    		if(videoPath.length() > 0) {
    			// The text after the last slash names the cache file; a path with no slash is used
    			// whole.
    			String cacheFilename = videoPath.substring(videoPath.lastIndexOf("/") + 1);
		    	file = new File(context.getCacheDir().getAbsolutePath() + "/" + cacheFilename);
		    	
				if(file.exists()) 
					updateCacheFile(file, job);
		    
    		}
    		
    		// sub 캐시 업데이트
			String audioPath = job.getInfo().getAudioPath();
			if(audioPath.length() > 0) {
				String audioCacheFilename = audioPath.substring(audioPath.lastIndexOf("/") + 1);
				file = new File(context.getCacheDir().getAbsolutePath() + "/" + audioCacheFilename);
				
				if(file.exists()) {
					if(job.getAudioJob() != null)
					updateCacheFile(file, job.getAudioJob());
				}
			} //end sub cache load ..
    	}
    }
    
    /**
     * Updates the single cache file named by the job's getCacheFileName, if it exists. Without a
     * context nothing happens.
     */
    public static void loadCacheFile(DownloadJob job) {
    	Context context = job.getContext();
    	File file;
    	if(context != null && job != null) {
    		
    		file = new File(context.getCacheDir().getAbsolutePath() + "/" + job.getCacheFileName());
    		if(file.exists()) 
    			updateCacheFile(file, job);
    	}	
    }
    
    /**
     * Returns a media store row ID for uri, or 0 when none is found. On KitKat and later, a
     * document URI from the media documents provider carries the ID after the colon of its
     * document ID, so "video:42" gives 42; other document URIs give 0. Any other URI is queried
     * for its _ID column.
     */
    @SuppressLint("NewApi")
	public static long getMediaId(Activity activity, Uri uri) {
		// isKitKatOrLater is tested first so that DocumentsContract, which older platforms lack,
		// is not reached on them. The NewApi suppression covers this runtime guard.
		if (isKitKatOrLater && DocumentsContract.isDocumentUri(activity, uri)) {
			
		    // Provides direct access to any and all installed document providers
		    if (isMediaDocumentUri(uri)) { 
		        // MediaProvider
		        return Long.parseLong(DocumentsContract.getDocumentId(uri).split(":")[1]);
		    }
		} else {
			// managedQuery hands the cursor's lifetime to the activity, so it is not closed here;
			// only the first row is read.
			Cursor cursor = activity.managedQuery(uri, idProjection, null, null, null);
	        if (cursor != null && cursor.moveToFirst()) {
	            return cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
	        }
		}
        
        return 0;
    }
	
	private static String[] idProjection = {MediaStore.MediaColumns._ID};
	private static String dataSelection = MediaStore.MediaColumns.DATA + "=?";
	/**
	 * Evaluated once at class load from the running platform's SDK level.
	 */
	private static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	
	/**
	 * Extracts every entry of zipFile under directory, which must end with a separator because
	 * entry names are appended to it. Directory entries are created with mkdirs, and file entries
	 * are copied through a 1 KB buffer. Returns true only when all entries are written. Any
	 * IOException, including one from resolveEntry, stops extraction and returns false, leaving
	 * files already written in place.
	 */
	public static boolean unzip(String zipFile, String directory) {
		ZipInputStream zis = null;
		FileOutputStream fout = null;
		try {
			FileInputStream fis = new FileInputStream(zipFile);
			zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry ze = null;
			byte[] buffer = new byte[1024];
			int len;
			
			while( (ze = zis.getNextEntry()) != null ) {
				
				String filename = ze.getName();
				
				if(ze.isDirectory()) {
					
					File fm = resolveEntry(directory, filename);
					fm.mkdirs();
					
					continue;
				}
				
				// extract file
				fout = new FileOutputStream(resolveEntry(directory, filename));
				
				while( (len = zis.read(buffer)) != -1 )
					fout.write(buffer, 0, len);
				
				fout.close();
				zis.closeEntry();
			}
			
			zis.close();
			
			return true; 
		}
		catch(IOException e) {
			
			e.printStackTrace();
			try {
				if (fout != null) fout.close();
				if (zis != null) zis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		return false;
	}
	
	/**
	 * Returns directory plus filename as a File, or throws when its canonical path lies outside
	 * the canonical directory. Appending "." and taking the parent yields the directory's own
	 * canonical path, with or without a trailing separator on directory. The separator added to
	 * base keeps a sibling such as "/data/out2" from passing as inside "/data/out". Example: entry
	 * "../x" under "/data/out/" resolves to "/data/x" and throws.
	 */
	private static File resolveEntry(String directory, String filename) throws IOException {
		String base = new File(directory + ".").getAbsoluteFile().getParentFile().getCanonicalPath();
		if (!base.endsWith(File.separator))
			base += File.separator;
		File target = new File(directory + filename);
		if (!target.getCanonicalPath().startsWith(base))
			throw new IOException("Zip entry outside target directory: " + filename);
		return target;
	}
	
    
	/**
	 * Returns the micro-kind thumbnail the media store gives for the video ID from getMediaId, or
	 * null for a null uri.
	 */
	public static Bitmap getVideoThumbnail(Activity activity, Uri uri) {
		
		Bitmap bitmap = null;
		
		if(uri != null) {
			
			String[] projection = {MediaStore.Video.Media.DATA};
			long id = getMediaId(activity, uri);
			ContentResolver resolver = activity.getContentResolver();
			bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver,  id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
	    }
		
		return bitmap;
	}
	
	
    /**
     * True when the URI's authority is the platform's media documents provider.
     */
    private static boolean isMediaDocumentUri(Uri uri) {
    	
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
	        
	public static String getMimeType(String path) {
		String mime = getFileExtension(path);

		if(mime.equalsIgnoreCase("mp3") ||
				mime.equalsIgnoreCase("m4a") ||
				mime.equalsIgnoreCase("wav") ||
				mime.equalsIgnoreCase("3gp"))
			mime = "audio/*";
		else if(mime.equalsIgnoreCase("mp4") ||
				mime.equalsIgnoreCase("mov") ||
				mime.equalsIgnoreCase("avi") ||
				mime.equalsIgnoreCase("mkv"))
			mime = "video/*";
		else if(mime.equalsIgnoreCase("jpg") ||
		        mime.equalsIgnoreCase("jpeg") ||
		        mime.equalsIgnoreCase("gif") ||
		        mime.equalsIgnoreCase("png") ||
		        mime.equalsIgnoreCase("bmp"))
		    mime = "image/*";
		else if(mime.equalsIgnoreCase("txt"))
			mime = "text/*";
		else if(mime.equalsIgnoreCase("doc") ||
				mime.equalsIgnoreCase("docx"))
			mime = "application/msword";
		else if(mime.equalsIgnoreCase("xls") ||
				mime.equalsIgnoreCase("xlsx"))
			mime = "application/vnd.ms-excel";
		else if(mime.equalsIgnoreCase("ppt") ||
				mime.equalsIgnoreCase("pptx"))
			mime = "application/vnd.ms-powerpoint";
		else if(mime.equalsIgnoreCase("pdf"))
			mime = "application/pdf";
		else if(mime.equalsIgnoreCase("hwp"))
			mime = "application/haansofthwp";
		else if(mime.equalsIgnoreCase("apk"))
		    mime = "application/vnd.android.package-archive";
		else if( mime.equalsIgnoreCase("mp4D") ||
				mime.equalsIgnoreCase("m4aD"))
			mime = "downloading";
		else 
			mime = "*/*";
		
		return mime;
	}
	
	/**
	 * Converts getMimeType's result to a numeric type: 1 audio, 2 image, 3 video, 4 office and PDF
	 * documents, 5 downloading or text, 6 unknown. Example: "setup.apk" maps to the
	 * package-archive MIME type, which no branch lists, so it returns 0. Codes 1 to 3 match
	 * findMediaUri's switch.
	 */
	public static int getMediaType(String path) {
		int type = 5;

		String mime = getMimeType(path);
		if("audio/*".equals(mime))
			type = 1;
		else if("video/*".equals(mime))
			type = 3;
		else if("downloading".equals(mime))
			type = 5;
		else if("image/*".equals(mime))
			type = 2;
		else if("text/*".equals(mime))
			type = 5;
		else if("application/msword".equals(mime))
			type = 4;
		else if("application/vnd.ms-excel".equals(mime))
			type = 4;
		else if("application/vnd.ms-powerpoint".equals(mime))
			type = 4;
		else if("application/pdf".equals(mime))
			type = 4;
		else if("application/haansofthwp".equals(mime))
			type = 4;
		else if("*/*".equals(mime))
			type = 6;
		else
			type = 0;
		
		return type;
	}
	
    private static String[] albumArtProjection = { MediaStore.Audio.Albums.ALBUM_ART };
    private static String[] albumIdProjection = { MediaStore.Audio.Media.ALBUM_ID };

    private static String[] singlePathArgs = new String[1];
        
    private static String dataWhereClause = MediaStore.Video.Media.DATA + "=?";
    

	/**
	 * Copies filePath into the directory given by StorageInfo under the same file name, replacing
	 * any file already there, and returns the new path or null. mkdir creates only the last level,
	 * so a missing parent makes the method return null.
	 */
	public static String copyToStorage(Context context, String filePath) {
	    
		String newFilePath = null;
		
		// 외부 저장소의 경로 정보를 얻어옴     
        StorageInfo storageInfo = new StorageInfo(context, 2);        
     	
        File newDir = new File(storageInfo.getPath());
        if (newDir.exists() || newDir.mkdir()) {
            // 원본 파일        
          File File01 = new File(filePath);
          // 새롭게 저장될 파일명        
          File File02 = new File(newDir.getPath() + File.separator + File01.getName());
          
          // Open channels.
          FileChannel srcChannel = null, dstChannel;
          try {
          	srcChannel = new FileInputStream(File01).getChannel();
    		dstChannel = new FileOutputStream(File02).getChannel();
          }
          catch(FileNotFoundException ex) {
          	// When either stream cannot be opened, the source channel is closed and null is
          	// returned, leaving the source file in place.
          	ex.printStackTrace();
          	try {
          		if (srcChannel != null) srcChannel.close();
          	} catch (IOException e) {
          		e.printStackTrace();
          	}
          	return null;
          }
  			
          // The new path is returned only if transferTo copied the whole source without an
          // exception. Only then, after both channels close, the source goes to scanAndDelete,
          // which removes it.
          boolean copied = false;
          try {
  				copied = srcChannel.transferTo(0, srcChannel.size(), dstChannel) == srcChannel.size();
          } catch (IOException e) {
  				e.printStackTrace();
          } finally {
              try {
  					// Both channels close before scanAndDelete starts; a failed close skips the
  					// scan and leaves newFilePath null.
  					srcChannel.close();
  					dstChannel.close();
  					
  					// 스캔
  					if (copied) {
  						MediaFiles.scanAndDelete(context, filePath);
  						newFilePath = newDir.getPath() + File.separator + File01.getName();
  					}
  				} catch (IOException ex) {
  					ex.printStackTrace();				
  				}          	      
          }        
        }		
		return newFilePath;
	}
	
}
