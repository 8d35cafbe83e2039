/*
 * Binds grid cells through a recycled view holder, reading each AppItem from the superclass by
 * position. An icon URL of exactly "default" gets a bitmap of the title's first character, rebuilt
 * on every bind at text size 400. Any other URL is passed to AppUtils.loadBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Grid adapter that shows each item's icon, or the first letter of its title
 * when the item has the "default" icon.
 */
public class LetterIconAdapter extends ItemListAdapter {

	private Context context;
	private List<AppItem> items;
	
	public LetterIconAdapter(Context context, List<AppItem> data, int textViewResourceId) {
		super(context, data, textViewResourceId);
		this.context = context;
		this.items = data;
	}

	/**
	 * Sizes the bitmap to the text: width is the measured advance and height is ascent plus
	 * descent, each rounded by adding 0.5 before truncating. With ascent -371.2 and descent 97.7
	 * the height is (int) 469.4 = 469. The text is drawn at x 0 on the baseline. Text must measure
	 * wider than zero, since Bitmap.createBitmap rejects a zero width.
	 */
	public Bitmap createLetterBitmap(String text, float textSize, int textColor) {
	    Paint paint = new Paint();
	    paint.setTextSize(textSize);
	    paint.setColor(textColor);
	    paint.setTextAlign(Paint.Align.LEFT);
	    float baseline = -paint.ascent(); // ascent() is negative
	    int width = (int) (paint.measureText(text) + 0.5f); // round
	    int height = (int) (baseline + paint.descent() + 0.5f);
	    Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(image);
	    canvas.drawText(text, 0, baseline, paint);
	    return image;
	}
	
	/**
	 * Returns a new list of the items in the order the adapter shows them, moves included; changes
	 * to it do not reach the adapter.
	 */
	public List<AppItem> getItems() {
		List<AppItem> ordered = new java.util.ArrayList<AppItem>();
		for (int i = 0; i < getCount(); i++) {
			ordered.add((AppItem) getItem(i));
		}
		return ordered;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LetterViewHolder holder;
		// A null convertView means there is no recycled cell; otherwise the holder stored in its
		// tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_app_item, parent,
					false);
			holder = new LetterViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.appName);
			holder.iconView = (ImageView) convertView.findViewById(R.id.appIcon);
			convertView.setTag(holder);
		} else {
			holder = (LetterViewHolder)convertView.getTag();
		}
		
		AppItem item = (AppItem) getItem(position);
		holder.nameView.setText(item.getTitle());
		if (item.getIconUrl().equals("default")) {
			// CENTER leaves the letter unscaled in the middle, while CENTER_CROP fills the cell
			// with the loaded icon. Both are set on each bind because a recycled cell can switch
			// between the two kinds.
			holder.iconView.setScaleType(ImageView.ScaleType.CENTER);
			holder.iconView.setImageBitmap(createLetterBitmap(
					item.getTitle().substring(0, 1),
					400, context.getResources().getColor(R.color.letter_icon_text)));
		} else {
			holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.iconView.setImageBitmap(AppUtils.loadBitmap(context, item.getIconUrl()));
		}
		
		// Padding is reapplied on every bind, recycled cells included.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.v_nav_icon_padding);
		ViewUtils.applyPadding(convertView, padding);
		
		return convertView;
	}

}
