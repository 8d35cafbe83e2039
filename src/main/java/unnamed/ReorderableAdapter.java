/*
 * Contract for adapters that support moving items and report a column count.
 */
package unnamed;

public interface ReorderableAdapter {

    public void moveItem(int oldPosition, int newPosition);

    public boolean isItemEnabled(int i);

    public int getColumnCount();

}
