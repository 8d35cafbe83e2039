/*
 * Builds one launcher icon view from a layout and wires its touch, click and long-click events to
 * small handler classes. Those handlers hold this object and read context, titleView, item and
 * listener when an event fires, so setListener changes the target of later events. The title
 * starts as the blank string resource until setTitle is called. select and deselect swap between
 * the pressed and normal background drawables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemView {

    Context context;
    private View v;
    private ImageView icon;
    TextView titleView;
    AppInfo item;
    ItemListener listener;

    public ItemView(Context context, AppInfo item, ItemListener listener) {
        this.context = context;
        this.item = item;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the caller must attach the view returned by getView.
        v = LayoutInflater.from(context).inflate(R.layout.launcher_icon_view, null, false);
        v.setOnTouchListener(new TouchHandler(v, null, new ItemTouchCallback(this)));
        v.setOnClickListener(new ItemViewClickListener(this));
        v.setOnLongClickListener(new ItemLongClickListener(this));

        icon = (ImageView) v.findViewById(R.id.launcherAppIcon);
        titleView = (TextView) v.findViewById(R.id.launcherAppTitle);

        titleView.setText(context.getString(R.string.blank));
    }

    public View getView() {
        return v;
    }

    public void setIcon(Bitmap iconBitmap) {
        icon.setImageBitmap(iconBitmap);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void select() {
        v.setBackgroundResource(R.drawable.v_button_background_pressed);
    }

    public void deselect() {
        v.setBackgroundResource(R.drawable.v_button_background);
    }
}
