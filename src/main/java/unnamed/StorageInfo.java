package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * <p>Klasa zawiera obsługę odczytywania informacji o ilości dostępnej pamięci i jej lokalizacji.</p>
 */
public class StorageInfo {
    private static final String tag = StorageInfo.class.getSimpleName();
    /**
     * Ścieżka dysku.
     */
   protected String path = null;
    /**
     * Statystyki systemu plików.
     * @see android.os.StatFs
     */
   private StatFs statFs;

    /**
     * Konstruktor tworzy statystyki systemu plików i ustawia ścieżkę. 
     * Użyta może zostać metoda getAvailableBytes() do pobierania informacji o dostępnej pamięci.
     * @param context Wskaźnik do kontekstu aplikacji.
     * @param storageId Ścieżka. Dostępne wartości: 0 - katalog systemowy, 1 - domyślna pamięć zewnętrzna, inne - dodatkowa karta pamięci.
     */
   public StorageInfo(Context context, int storageId) {
      // Any exception leaves statFs null, and getAvailableBytes then returns 0.
      try {
         if(storageId == 0) {
            path = Environment.getRootDirectory().getAbsolutePath();
         } else if(storageId == 1) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
         } else {
             // Below API 19 the card is taken from the mount output. With several matches, the
             // pick follows HashSet iteration order.
             if (Build.VERSION.SDK_INT < 19) {
                 HashSet<String> paths = listMountPoints();
                 Iterator<String> it = paths.iterator();
                 if (it.hasNext()) {
                     path = it.next();
                 }
             } else {
                 path = findExternalPath(context);
             }
         }
         if(path != null) {
            statFs = new StatFs(path);
             statFs.restat(path);
         }
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

    /**
     * Znalezienie lokalizacji dodatkowej karty pamięci. Używane od wersji 19.
     * @param context Wskaźnik do kontekstu aplikacji.
     * @return Ścieżka odpowiedniej lokalizacji karty.
     */
    private String findExternalPath(Context context) {
        String extPath = null;
        try {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs != null) {
                for (int i = 0; i < dirs.length; i++) {
                    String dir = dirs[i].getAbsolutePath();
                    // Index 0 is forced to 0 and so always skipped. A later directory counts only
                    // if "Android" appears past position 0, and the last match wins. A null entry
                    // throws, and the path found so far is returned.
                    int idx = i > 0 ? dir.indexOf("Android") : 0;
                    if (idx > 0) { // keep the last secondary path containing "Android"
                        extPath = dir;
                    }
                }
            }
        } catch (Throwable e) {
            // ignored, the path found so far is returned
        }
        return extPath;
    }

    /**
     * Zwraca ścieżki dysków podłączonych do urządzenia.
     * @return Zbiór stringów ze ścieżkami dysków.
     */
   public static HashSet<String> listMountPoints() {
       HashSet<String> mountPoints = new HashSet<>();
      String buf = "";
      try {
         ProcessBuilder processBuilder = new ProcessBuilder().command("mount").redirectErrorStream(true);
         Process process = processBuilder.start();
         InputStream inputStream = process.getInputStream();
         byte[] bytes = new byte[1024];
         int count;
         while ((count = inputStream.read(bytes)) != -1) {
            buf += new String(bytes, 0, count);
         }
         inputStream.close();
         process.waitFor();
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
        // If the command failed, buf is empty and yields one empty line, which matches nothing, so
        // the set is empty.
        for(String line : buf.split("\n")) {
            if(line.toLowerCase(Locale.US).contains("asec")) {
                continue;
            }
            // A line must contain "vold", one of the listed filesystem names, then "rw", matching
            // case-insensitively.
            if(line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                for(String cur : line.split(" ")) {
                    // Every token that starts with "/" and does not contain "vold" is added, so
                    // one line can add several paths.
                    if(cur.startsWith("/") && !cur.toLowerCase(Locale.US).contains("vold")) {
                        mountPoints.add(cur);
                    }
                }
            }
        }
      return mountPoints;
   }

    /**
     * @return Ścieżka dysku
     */
    public String getPath() {
        return path;
    }

    /**
     * Zwraca ilość dostępnej pamięci w bajtach.
     * @return Ilość dostępnej pamięci w bajtach.
     */
    public long getAvailableBytes() {
        if(statFs == null) {
            return 0;
        }
        // Casting to long before multiplying avoids int overflow. For example, 1,000,000 blocks ×
        // 4096 bytes = 4,096,000,000, which exceeds Integer.MAX_VALUE.
        return Build.VERSION.SDK_INT < 19 ? (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize() : statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }
}
