/*
 * Opens the STELLAR.db SQLite file at schema version 1 and, when the file is first created, builds
 * the four tables that BookmarkStore uses. onUpgrade is empty, so raising the version changes no
 * table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private Context context;
	
	public DatabaseHelper(Context context) {
		super(context, "STELLAR.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// No keys or unique constraints are declared, so duplicate rows are allowed.
		database.execSQL("CREATE TABLE BOOKMARKS ( TITLE text, URL text, TIME integer)");
		database.execSQL("CREATE TABLE HISTORY ( TITLE text, URL text, TIME integer)");
		database.execSQL("CREATE TABLE WHITELIST ( DOMAIN text)");
		database.execSQL("CREATE TABLE GRID ( TITLE text, URL text, FILENAME text, ORDINAL integer)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

}
