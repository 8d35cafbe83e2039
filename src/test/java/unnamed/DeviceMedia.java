package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, media scanner, SD card and free space, which Robolectric leaves out:
 * a scanned file that exists gets a row and a content uri, a uri's row can be deleted, rows are
 * found by path, external storage has room, and an SD card can be put in.
 */
public final class DeviceMedia {
    static final List<Object[]> rows = new ArrayList<Object[]>();
    static File sdCard;

    /** Puts in an SD card: the app's files folder on it, with room. */
    public static File insertSdCard() {
        sdCard = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile(), "sdcard1/Android/data/files");
        sdCard.mkdirs();
        ShadowStatFs.registerStats(sdCard, 1 << 20, 1 << 19, 1 << 19);
        return sdCard;
    }

    @Implements(className = "android.app.ContextImpl")
    public static class ShadowSdContext extends org.robolectric.shadows.ShadowContextImpl {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            File[] dirs = super.getExternalFilesDirs(type);
            if (sdCard == null) {
                return dirs;
            }
            File[] all = java.util.Arrays.copyOf(dirs, dirs.length + 1);
            all[dirs.length] = sdCard;
            return all;
        }
    }

    /** Call before the activity starts; the tests name ShadowScanner in their @Config. */
    public static void install() {
        rows.clear();
        sdCard = null;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
    }

    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            for (Object[] row : rows) {
                if (args == null || args.length == 0 || args[0].equals(row[1])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = rows.size() + 1;
            rows.add(new Object[]{id, values.getAsString(MediaStore.MediaColumns.DATA)});
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            for (Object[] row : new ArrayList<Object[]>(rows)) {
                if (((Number) row[0]).longValue() == id) {
                    rows.remove(row);
                    return 1;
                }
            }
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                Uri uri = null;
                if (new File(path).exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, path);
                    uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                }
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }
}
