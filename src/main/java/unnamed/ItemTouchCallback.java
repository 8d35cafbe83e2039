/*
 * Binder handed to TouchHandler that reports every bound touch to the ItemView's listener through
 * onItemTouch; accepts returns true for any data.
 */
package unnamed;

import android.view.View;

class ItemTouchCallback implements ViewBinder {
    final ItemView itemView;

    ItemTouchCallback(ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void bind(View view, Object data) {
        itemView.listener.onItemTouch(itemView.item);
    }

    @Override
    public boolean accepts(Object data) {
        return true;
    }
}
