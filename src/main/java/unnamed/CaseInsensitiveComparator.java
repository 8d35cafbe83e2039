/*
 * Orders strings ignoring case, using String.compareToIgnoreCase; restoreTask uses it to sort
 * cache-file segment lines before parsing them.
 */
package unnamed;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator<String> {
	final DownloadJob owner;

	CaseInsensitiveComparator(DownloadJob aOwner) {
		owner = aOwner;
	}

	public int compareIgnoreCase(String s1, String s2) {
		return s1.compareToIgnoreCase(s2);
	}

	@Override
	public int compare(String lhs, String rhs) {
		int result = compareIgnoreCase(lhs, rhs);
		return result;
	}
}
