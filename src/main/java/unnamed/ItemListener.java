package unnamed;

/**
 * Told when a tab's icon is tapped (show that tab) or swiped away (close it).
 */
public interface ItemListener {
    void onItemClick(AppInfo item, boolean foreground, boolean incognito, boolean home);

    void onItemTouch(AppInfo item);
}
