package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

/**
 * A web page tab: the WebView that shows it, with its title and URL, and its icon in the tab
 * switcher.
 */
public class PageInfo extends WebView implements AppInfo {
    private final ItemView album;
    private int flag = 0;

    public PageInfo(Context context, ItemListener listener) {
        super(context);
        album = new ItemView(context, this, listener);
    }

    public void setAlbumTitle(String title) {
        album.setTitle(title);
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public void setAlbumCover(Bitmap bitmap) {
        album.setIcon(bitmap);
    }

    @Override
    public String getAlbumTitle() {
        return album.getTitle();
    }

    @Override
    public void activate() {
        album.select();
    }

    @Override
    public void deactivate() {
        album.deselect();
    }

    @Override
    public View getAlbumView() {
        return album.getView();
    }
}
