/*
 * Adapter base that gives each item an increasing integer id from a map keyed by the item, so ids
 * follow items as they move.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class StableIdAdapter extends BaseAdapter implements ReorderableAdapter {

    private int nextId = 0;
    private HashMap<Object, Integer> idMap = new HashMap<Object, Integer>();

    protected void assignId(Object o) {
        // Equal items share one key, so a later one takes the newer id.
        idMap.put(o, nextId++);
    }

    protected void assignIds(List<?> list) {
        for (Object object : list) {
            assignId(object);
        }
    }

    @Override
    public final long getItemId(int i) {
        long id = -1L;
        // Out-of-range positions get -1.
        if (i >= 0 && i < idMap.size()) {
            Object item = getItem(i);
            id = idMap.get(item);
        }
        return id;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
