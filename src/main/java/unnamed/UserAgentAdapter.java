/*
 * List adapter for user-agent strings that inflates rows with a view holder, shows each string in
 * the title and wires the row's delete button to remove that entry. Rows are recycled, so the
 * title and click listener are reset on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class UserAgentAdapter extends ArrayAdapter<String> {

    Context context;

    private int layoutRes;

    List<String> items;

    public UserAgentAdapter(Context context, int layoutResource, List<String> items) {
        super(context, layoutResource, items);
        this.context = context;
        layoutRes = layoutResource;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        UserAgentViewHolder holder;
        // A fresh row is inflated and its child views cached in the tag; recycled rows reuse that
        // tag.
        if(view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(layoutRes, parent, false);
            holder = new UserAgentViewHolder();
            holder.title = (TextView)view.findViewById(R.id.ua_title);
            holder.deleteButton = (ImageButton)view.findViewById(R.id.ua_icon);
            view.setTag(holder);
        } else {
            holder = (UserAgentViewHolder)view.getTag();
        }
        holder.title.setText(items.get(position));
        // A new listener with the current position is set each time, since a recycled row may have
        // shown another entry.
        holder.deleteButton.setOnClickListener(new RemoveClickListener(this, position));
        return view;
    }
}
