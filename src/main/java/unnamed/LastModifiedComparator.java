/*
 * Orders File objects by last-modified time, oldest first, returning 0 for equal times; arguments
 * that are not File throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator{
	
	@Override
	public int compare(Object f1, Object f2) {
        return(((File)f1).lastModified() > ((File)f2).lastModified() ? 1 :
            ((((File)f1).lastModified() < ((File)f2).lastModified())?-1:0));
    }
}
