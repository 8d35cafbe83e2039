package unnamed;

import java.util.Comparator;

/**
 * Klasa potrzebna aby posortować nazwy alfabetycznie.
 */
final class NameComparator implements Comparator {
    /**
     * Porównanie dwóch nazw. Użyta metoda porównania z klasy String.
     * @param os Wskaźnik do pierwszej nazwy.
     * @param os1 Wskaźnik do drugiej nazwy.
     * @return 0 jeśli nazwy są takie same, liczba ujemna jeśli pierwsza nazwa 
     * alfabetycznie mniejsza, liczba dodatnia jeśli pierwsza nazwa alfabetycznie większa.
     */
    public int compareNames(HistoryItem os, HistoryItem os1) {
        // Ordering is case-sensitive, by UTF-16 code units, so "Zeta" sorts before "alpha". A null
        // name throws.
        return os.getName().compareTo(os1.getName());
    }

    public int compare(Object obj, Object obj1) {
        // Raw Comparator: an element that is not a HistoryItem throws ClassCastException.
        return compareNames((HistoryItem)obj, (HistoryItem)obj1);
    }
}
