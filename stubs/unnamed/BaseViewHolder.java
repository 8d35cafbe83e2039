// Stand-in for the swipe-row library's view holder base (not served by any registry), under the
// name this app gives it.
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
