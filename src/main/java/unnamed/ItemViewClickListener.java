/*
 * A click passes the ItemView's item to its current listener's onItemClick with all three flags
 * false.
 */
package unnamed;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    final ItemView itemView;

    ItemViewClickListener(ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        itemView.listener.onItemClick(itemView.item, false, false, false);
    }
}
