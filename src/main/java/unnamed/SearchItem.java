/*
 * Title and subtitle pair with a match position that ItemFilter writes during filtering and
 * MatchPositionComparator sorts on. Two items are equal when both strings are equal. hashCode
 * combines the two string hashes with bitwise AND, so equal items share a hash, and it gives 0
 * when either string is null.
 */
package unnamed;

class SearchItem {
    final SearchAdapter adapter;
    private String title;
    private String subtitle;
    private int matchPosition;

    protected SearchItem(SearchAdapter outerAdapter, String title, String subtitle) {
        this.adapter = outerAdapter;
        // Stays at Integer.MAX_VALUE until a filter match sets a real index.
        this.matchPosition = Integer.MAX_VALUE;
        this.title = title;
        this.subtitle = subtitle;
    }

    protected String getTitle() {
        return this.title;
    }

    protected void setMatchPosition(int matchPosition) {
        this.matchPosition = matchPosition;
    }

    protected String getSubtitle() {
        return this.subtitle;
    }

    protected int getMatchPosition() {
        return this.matchPosition;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SearchItem) {
            SearchItem item = (SearchItem)other;
            return item.getTitle().equals(this.title) && item.getSubtitle().equals(this.subtitle);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.title != null && this.subtitle != null ? this.title.hashCode() & this.subtitle.hashCode() : 0;
    }
}
