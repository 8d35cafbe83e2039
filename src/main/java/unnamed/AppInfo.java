package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A tab as the switcher shows it: its icon view, cover, title and whether it is the one shown.
 */
public interface AppInfo {
    int getFlag();

    void setAlbumCover(Bitmap bitmap);

    String getAlbumTitle();

    void activate();

    void deactivate();

    View getAlbumView();
}
