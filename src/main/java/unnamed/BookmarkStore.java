/*
 * Stores bookmarks, browsing history, a domain whitelist and grid entries in four SQLite tables
 * that DatabaseHelper creates. open must be called before any other method, because every insert,
 * query and delete uses the database field that open assigns. close releases the helper's
 * connection. Each insert or update first rejects null or blank fields, then trims the strings and
 * writes them as ContentValues. Lookups and deletes pass trimmed values as bound arguments, and
 * the list getters map cursor rows back to HistoryItem or AppItem objects. Grid rows store an
 * AppItem's subtitle in the URL column and use it as their key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BookmarkStore {

	/**
	 * Owns the connection; close goes through the helper rather than through database.
	 */
	private DatabaseHelper helper;
	/**
	 * Null until open is called, and reassigned on each call to open.
	 */
	private SQLiteDatabase database;

	public BookmarkStore(Context context) {
		this.helper = new DatabaseHelper(context);
	}

	public void close() {
		this.helper.close();
	}

	/**
	 * On a new install the first call runs DatabaseHelper.onCreate through the helper, which
	 * creates the tables. Calling any other method first throws a NullPointerException, because
	 * database is still null.
	 */
	public void open(boolean writeable) {
		if (writeable) {
			this.database = this.helper.getWritableDatabase();
		} else {
			this.database = this.helper.getReadableDatabase();
		}

	}

	/**
	 * Rejects a null item, a null or blank title or URL, and a negative time; a time of 0 is
	 * accepted. The result reports only this check, since the row id returned by insert is not
	 * read. No uniqueness is enforced, so inserting the same URL twice leaves two rows.
	 */
	public boolean insertBookmark(HistoryItem item) {
		if (item == null || item.getTitle() == null
				|| item.getTitle().trim().isEmpty() || item.getUrl() == null
				|| item.getUrl().trim().isEmpty() || item.getTime() < 0) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("TITLE", item.getTitle().trim());
		values.put("URL", item.getUrl().trim());
		values.put("TIME", item.getTime());

		this.database.insert("BOOKMARKS", null, values);

		return true;
	}

	/**
	 * Needs a non-blank title, subtitle and icon URL, and an index of at least 0. The subtitle
	 * goes into the URL column, the icon URL into FILENAME and the index into ORDINAL, which is
	 * the column getGrid sorts by.
	 */
	public boolean insertGrid(AppItem gridItem) {
		if (gridItem == null || gridItem.getTitle() == null
				|| gridItem.getTitle().trim().isEmpty()
				|| gridItem.getSubtitle() == null
				|| gridItem.getSubtitle().trim().isEmpty()
				|| gridItem.getIconUrl() == null
				|| gridItem.getIconUrl().trim().isEmpty()
				|| gridItem.getIndex() < 0) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("TITLE", gridItem.getTitle().trim());
		values.put("URL", gridItem.getSubtitle().trim());
		values.put("FILENAME", gridItem.getIconUrl().trim());
		values.put("ORDINAL", gridItem.getIndex());

		this.database.insert("GRID", null, values);

		return true;
	}

	/**
	 * A domain with surrounding spaces is stored trimmed, which matches the trimmed lookups in
	 * containsWhitelist and deleteWhitelist.
	 */
	public boolean insertWhitelist(String domain) {
		if (domain == null || domain.trim().isEmpty()) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("DOMAIN", domain.trim());

		this.database.insert("WHITELIST", null, values);

		return true;
	}

	public void clearBookmarks() {
		this.database.execSQL("DELETE FROM BOOKMARKS");
	}

	/**
	 * Same checks and columns as insertBookmark, but written to HISTORY.
	 */
	public boolean insertHistory(HistoryItem item) {
		if (item == null || item.getTitle() == null
				|| item.getTitle().trim().isEmpty() || item.getUrl() == null
				|| item.getUrl().trim().isEmpty() || item.getTime() < 0) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("TITLE", item.getTitle().trim());
		values.put("URL", item.getUrl().trim());
		values.put("TIME", item.getTime());

		this.database.insert("HISTORY", null, values);

		return true;
	}

	/**
	 * Reads by column position, so it depends on the projection order TITLE, URL, TIME that
	 * getBookmarks and getHistory use.
	 */
	private HistoryItem readHistoryItem(Cursor cursor) {
		HistoryItem item = new HistoryItem();
		item.setTitle(cursor.getString(0));
		item.setUrl(cursor.getString(1));
		item.setTime(cursor.getLong(2));
		return item;
	}

	/**
	 * Reads by position in getGrid's order TITLE, URL, FILENAME, ORDINAL, putting URL back into
	 * the subtitle and FILENAME into the icon URL.
	 */
	private AppItem readGridItem(Cursor cursor) {
		AppItem gridItem = new AppItem();
		gridItem.setTitle(cursor.getString(0));
		gridItem.setSubtitle(cursor.getString(1));
		gridItem.setIconUrl(cursor.getString(2));
		gridItem.setIndex(cursor.getInt(3));
		return gridItem;
	}

	/**
	 * Matches rows on the trimmed subtitle, so the subtitle itself can't be changed here; every
	 * row with that URL receives the new title, icon and ordinal. When no row matches, nothing is
	 * written and true is still returned.
	 */
	public boolean updateGrid(AppItem gridItem) {
		if (gridItem == null || gridItem.getTitle() == null
				|| gridItem.getTitle().trim().isEmpty()
				|| gridItem.getSubtitle() == null
				|| gridItem.getSubtitle().trim().isEmpty()
				|| gridItem.getIconUrl() == null
				|| gridItem.getIconUrl().trim().isEmpty()
				|| gridItem.getIndex() < 0) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("TITLE", gridItem.getTitle().trim());
		values.put("URL", gridItem.getSubtitle().trim());
		values.put("FILENAME", gridItem.getIconUrl().trim());
		values.put("ORDINAL", gridItem.getIndex());

		this.database.update("GRID", values, "URL=?",
				new String[] { gridItem.getSubtitle().trim() });

		return true;
	}
	
	
	
	/**
	 * True when at least one bookmark row has exactly the trimmed URL; the cursor is closed before
	 * returning.
	 */
	public boolean containsBookmark(String url) {
		if (url == null || url.trim().isEmpty()) {
			return false;
		}

		boolean result = false;
		Cursor cursor = this.database.query("BOOKMARKS",
				new String[] { "URL" }, "URL=?", new String[] { url.trim() },
				null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) result = true;
			cursor.close();
		}

		return result;
	}

	public void clearHistory() {
		this.database.execSQL("DELETE FROM HISTORY");
	}

	/**
	 * The bookmark's TIME serves as its key: every row whose TIME equals the item's time gets the
	 * new title and URL. For example, an item with time 1000 and a new URL rewrites every bookmark
	 * stored at time 1000, while an item whose time has changed matches no row.
	 */
	public boolean updateBookmark(HistoryItem item) {
		if (item == null || item.getTitle() == null
				|| item.getTitle().trim().isEmpty() || item.getUrl() == null
				|| item.getUrl().trim().isEmpty() || item.getTime() < 0) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put("TITLE", item.getTitle().trim());
		values.put("URL", item.getUrl().trim());
		values.put("TIME", item.getTime());

		this.database.update("BOOKMARKS", values, "TIME=?",
				new String[] { String.valueOf(item.getTime()) });

		return true;
	}

	/**
	 * Only the subtitle is checked, since it is the sole key; all grid rows with that URL are
	 * removed.
	 */
	public boolean deleteGrid(AppItem gridItem) {
		if (gridItem == null || gridItem.getSubtitle() == null
				|| gridItem.getSubtitle().trim().isEmpty()) {
			return false;
		}

		this.database.execSQL("DELETE FROM GRID WHERE URL = ?",
				new Object[] { gridItem.getSubtitle().trim() });

		return true;
	}

	public boolean containsWhitelist(String domain) {
		if (domain == null || domain.trim().isEmpty()) {
			return false;
		}

		boolean result = false;
		Cursor cursor = this.database.query("WHITELIST",
				new String[] { "DOMAIN" }, "DOMAIN=?",
				new String[] { domain.trim() }, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) result = true;
			cursor.close();
		}

		return result;
	}

	public void clearWhitelist() {
		this.database.execSQL("DELETE FROM WHITELIST");
	}

	public boolean containsBookmarkItem(HistoryItem item) {
		if (item == null || item.getUrl() == null
				|| item.getUrl().trim().isEmpty()) {
			return false;
		}

		boolean result = false;
		Cursor cursor = this.database.query("BOOKMARKS",
				new String[] { "URL" }, "URL=?",
				new String[] { item.getUrl().trim() }, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) result = true;
			cursor.close();
		}

		return result;
	}

	/**
	 * Searches the GRID table's URL column, which holds the AppItems' subtitles.
	 */
	public boolean containsGrid(String url) {
		if (url == null || url.trim().isEmpty()) {
			return false;
		}

		boolean result = false;
		Cursor cursor = this.database.query("GRID", new String[] { "URL" },
				"URL=?", new String[] { url.trim() }, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) result = true;
			cursor.close();
		}

		return result;
	}

	public void clearGrid() {
		this.database.execSQL("DELETE FROM GRID");
	}

	/**
	 * Removes all bookmark rows with the item's trimmed URL; the title and time are ignored.
	 */
	public boolean deleteBookmarkItem(HistoryItem item) {
		if (item == null || item.getUrl() == null
				|| item.getUrl().trim().isEmpty()) {
			return false;
		}

		this.database.execSQL("DELETE FROM BOOKMARKS WHERE URL = ?",
				new Object[] { item.getUrl().trim() });

		return true;
	}

	public boolean deleteBookmark(String url) {
		if (url == null || url.trim().isEmpty()) {
			return false;
		}

		this.database.execSQL("DELETE FROM BOOKMARKS WHERE URL = ?",
				new Object[] { url.trim() });

		return true;
	}

	/**
	 * Returns bookmarks newest first by TIME; an empty table gives an empty list.
	 */
	public List<HistoryItem> getBookmarks() {
		List items = new ArrayList();
		Cursor cursor = this.database.query("BOOKMARKS", new String[] { "TITLE",
				"URL", "TIME" }, null, null, null, null, "TIME desc");

		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				items.add(readHistoryItem(cursor));
			}
			cursor.close();
		}

		return items;
	}

	/**
	 * Unlike insertHistory, this rejects a time of 0. The time is a long concatenated into the
	 * statement, and every history row with that exact time is deleted.
	 */
	public boolean deleteHistory(HistoryItem item) {
		if (item == null || item.getTime() <= 0) {
			return false;
		}

		this.database.execSQL("DELETE FROM HISTORY WHERE TIME = "
				+ item.getTime());

		return true;
	}

	public boolean deleteWhitelist(String domain) {
		if (domain == null || domain.trim().isEmpty()) {
			return false;
		}

		this.database.execSQL("DELETE FROM WHITELIST WHERE DOMAIN = ?",
				new Object[] { domain.trim() });

		return true;
	}

	public List<HistoryItem> getHistory() {
		List items = new ArrayList();
		Cursor cursor = this.database.query("HISTORY", new String[] { "TITLE",
				"URL", "TIME" }, null, null, null, null, "TIME desc");

		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				items.add(readHistoryItem(cursor));
			}
			cursor.close();
		}

		return items;
	}

	public List<String> getWhitelist() {
		List items = new ArrayList();
		Cursor cursor = this.database.query("WHITELIST",
				new String[] { "DOMAIN" }, null, null, null, null, "DOMAIN");

		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				items.add(cursor.getString(0));
			}
			cursor.close();
		}

		return items;
	}

	/**
	 * Ordered by ORDINAL ascending, so grid items come back in the order of their stored indexes.
	 */
	public List<AppItem> getGrid() {
		List items = new LinkedList();
		Cursor cursor = this.database.query("GRID", new String[] { "TITLE",
				"URL", "FILENAME", "ORDINAL" }, null, null, null, null,
				"ORDINAL");

		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				items.add(readGridItem(cursor));
			}
			cursor.close();
		}

		return items;
	}
}
