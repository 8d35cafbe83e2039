/*
 * Accepts files whose lowercased name ends with one of the listed media suffixes, including the
 * "d" in-progress forms, unless the name starts with "tmp-".
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class MediaExtensionFilter implements FileFilter {

	private final String[] mediaExtensions = { "mp4", "m4a", "mp3", "mp4d", "m4ad" };
	
	@Override
	public boolean accept(File file) {
		
		for (String extension : mediaExtensions) {
			if (file.getName().toLowerCase().endsWith(extension)) {
				if(file.getName().startsWith("tmp-")) return false;
				return true;
			}
		}
		
		return false;
	}
}
