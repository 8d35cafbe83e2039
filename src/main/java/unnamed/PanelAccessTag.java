package unnamed;

/**
 * Marks the drag callback constructor the switcher panel calls.
 */
public final class PanelAccessTag {
}
