/*
 * A RelativeLayout that acts as an AppInfo entry by forwarding title, icon, selection and view
 * requests to an ItemView it creates in its constructor. The listener given to
 * setBrowserController is passed on to that ItemView, and flag is simply stored for getFlag.
 */
package com.pelvolix.idol.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvolix.idol.R;

import unnamed.AppInfo;
import unnamed.ItemListener;
import unnamed.ItemView;

public class NinjaRelativeLayout extends RelativeLayout implements AppInfo {
    private Context context;
    private ItemListener browserController;
    private ItemView albumController;
    private int flag = 0;

    public NinjaRelativeLayout(Context context) {
        this(context, null);
    }

    public NinjaRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinjaRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // browserController is still null at this point, so the ItemView starts without a
        // listener.
        albumController = new ItemView(context, this, browserController);

        initAlbum();
    }

    private void initAlbum() {
        // The entry starts with no icon, the bookmarks label as its title, and the still-null
        // listener.
        albumController.setIcon((Bitmap) null);
        albumController.setTitle(context.getString(R.string.action_bookmarks));
        albumController.setListener(browserController);
    }

    @Override
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void setAlbumCover(Bitmap bitmap) {
        albumController.setIcon(bitmap);
    }

    public void setAlbumTitle(String s) {
        albumController.setTitle(s);
    }

    /**
     * This is the only way the ItemView gets a real listener, so it must be called after
     * construction.
     */
    public void setBrowserController(ItemListener browserController) {
        this.browserController = browserController;
        albumController.setListener(browserController);
    }

    @Override
    public String getAlbumTitle() {
        return albumController.getTitle();
    }

    @Override
    public void activate() {
        albumController.select();
    }

    @Override
    public void deactivate() {
        albumController.deselect();
    }

    @Override
    public View getAlbumView() {
        return albumController.getView();
    }
}
