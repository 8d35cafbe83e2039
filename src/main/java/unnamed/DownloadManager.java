package unnamed;

import android.support.v4.widget.DrawerLayout;

/**
 * A built drawer: its layout, its list of downloads, and opening it.
 */
public class DownloadManager {
    private final BaseDrawerBuilder builder;
    private final DrawerLayout drawerLayout;

    public DownloadManager(BaseDrawerBuilder builder) {
        this.builder = builder;
        this.drawerLayout = builder.drawerLayout;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /** The list of downloads shown in this drawer. */
    public DownloadAdapter getAdapter() {
        return builder.getOrCreateAdapter();
    }

    public void addJob(DownloadJob job) {
        getAdapter().addItem(job);
    }

    /** Whether the drawer is open. */
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(builder.drawerGravity);
    }

    /** Opens the drawer. */
    public void openDrawer() {
        drawerLayout.openDrawer(builder.drawerGravity);
    }

    /** Scrolls the list to its newest download. */
    public void scrollToNewest() {
        builder.scrollToLastItem();
    }
}
