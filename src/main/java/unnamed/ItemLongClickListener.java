/*
 * A long press shows the item's on-screen title text in a toast and returns true, marking the
 * event consumed.
 */
package unnamed;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ItemView itemView;

    ItemLongClickListener(ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View view) {
        ToastUtil.showToast(itemView.context, itemView.titleView.getText().toString());
        return true;
    }
}
