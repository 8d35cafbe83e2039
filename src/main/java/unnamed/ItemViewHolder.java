/*
 * Holds the views of one download row, looked up once by id when the row is inflated, so later
 * binds reuse them. DownloadAdapter.bindItem sets their content and listeners. The click listeners
 * and runnables reach the buttons through the holder they captured.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

public class ItemViewHolder extends BaseViewHolder {
    public TextView nameText;
    public LinearLayout statusLayout;
    public LinearLayout progressLayout;
    /**
     * Four bars serve up to four segments. bindItem fills them in segment order and ignores any
     * later segment.
     */
    public ProgressBar segmentProgress1;
    public ProgressBar segmentProgress2;
    public ProgressBar segmentProgress3;
    public ProgressBar segmentProgress4;
    public TextView statusText;
    public ImageView thumbnail;
    public ImageView actionIcon;
    /**
     * Found by R.id.sample, the id getLayoutId reports for the row's swipe layout.
     */
    public SwipeLayout swipeLayout;
    /**
     * Visible only on 6159 rows whose job is not cancelled and while sharedPath is set. It is
     * hidden again once a storage copy succeeds.
     */
    public ImageView cancelButton;
    public ImageView playButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    /**
     * Package-private, like touchArea, because StartDownloadClickListener disables both and
     * ResetButtonsRunnable re-enables them around the copy.
     */
    LinearLayout toggleButton;
    RelativeLayout touchArea;

    public ItemViewHolder(View v) {
        super(v);
        nameText = (TextView) v.findViewById(R.id.nameTextView);
        statusLayout = (LinearLayout) v.findViewById(R.id.status_layout);
        progressLayout = (LinearLayout) v.findViewById(R.id.progress_layout);
        segmentProgress1 = (ProgressBar) v.findViewById(R.id.segment1_progress);
        segmentProgress2 = (ProgressBar) v.findViewById(R.id.segment2_progress);
        segmentProgress3 = (ProgressBar) v.findViewById(R.id.segment3_progress);
        segmentProgress4 = (ProgressBar) v.findViewById(R.id.segment4_progress);
        // The bars start hidden, and bindItem shows only the ones its segments need.
        segmentProgress1.setVisibility(View.GONE);
        segmentProgress2.setVisibility(View.GONE);
        segmentProgress3.setVisibility(View.GONE);
        segmentProgress4.setVisibility(View.GONE);
        statusText = (TextView) v.findViewById(R.id.status_text);
        thumbnail = (ImageView) v.findViewById(R.id.thumbnail_view);
        actionIcon = (ImageView) v.findViewById(R.id.action_icon_view);
        swipeLayout = (SwipeLayout) v.findViewById(R.id.sample);
        cancelButton = (ImageView) v.findViewById(R.id.cancel_button);
        playButton = (ImageView) v.findViewById(R.id.play_button);
        deleteButton = (ImageView) v.findViewById(R.id.delete_button);
        shareButton = (ImageView) v.findViewById(R.id.share_button);
        toggleButton = (LinearLayout) v.findViewById(R.id.swipe_toggle);
        touchArea = (RelativeLayout) v.findViewById(R.id.touch_area);
    }
}
