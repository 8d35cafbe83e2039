/*
 * Deletes one user-agent row: removes the entry from the history store, then from the adapter
 * list, and refreshes.
 */
package unnamed;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

    final UserAgentAdapter adapter;
    final int position;

    RemoveClickListener(UserAgentAdapter userAgentAdapter, int position) {
        this.adapter = userAgentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The entry is read before the list removal, which shifts later positions.
        new HistoryStore(adapter.context).removeEntry(adapter.items.get(position));
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        ToastUtil.showToast(adapter.context, R.string.found_in_list);
    }
}
