/*
 * Base adapter keeping items in its own list with a fixed column count; each item gets a stable id
 * before it is stored, and moves or additions notify observers.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends StableIdAdapter {

    private Context context;
    private int columnCount;
    private ArrayList<Object> items = new ArrayList<Object>();

    public ItemListAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        initItems(items);
    }

    private void initItems(List<?> items) {
        // Ids are assigned before the items are stored so getItemId can resolve every stored item.
        assignIds(items);
        this.items.addAll(items);
    }

    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // A target at or past the end is ignored; oldPosition is passed on as is.
        if (newPosition < getCount()) {
            DynamicGridUtils.moveElement(items, oldPosition, newPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isItemEnabled(int i) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    public void addItem(Object item) {
        assignId(item);
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

}
