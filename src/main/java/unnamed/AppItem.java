/*
 * Mutable record for one grid entry: title, subtitle, icon URL and index, each settable after
 * construction. The no-argument constructor leaves all three strings null and the index at -1.
 * LetterIconAdapter reads the title and icon URL, and draws a letter when the icon URL is
 * "default".
 */
package unnamed;

public class AppItem {
	private String title = null;
	private String subtitle = null;
	private String iconUrl = null;
	private int index = -1;

	public AppItem() {}
	
	public AppItem(String title, String subtitle, String iconUrl, int index) {
		this.title = title;
		this.subtitle = subtitle;
		this.iconUrl = iconUrl;
		this.index = index;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public int getIndex() {
		return index;
	}
}
