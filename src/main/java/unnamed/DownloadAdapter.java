/*
 * Backs a RecyclerView of download jobs with swipe-to-reveal rows. Jobs sit in a plain list that
 * the per-row listener classes read and change directly by index, and every bind creates fresh
 * listeners that capture that row's current index. The shared swipeOpen flag is written by swipe
 * listeners, binds, adds and deletes, and is read by RemoveItemRunnable to decide whether a
 * refresh may redraw an unfinished row. Finished video thumbnails are resolved once per file path,
 * remembered in a map, and loaded through one preconfigured Glide request.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadAdapter extends BaseRecyclerAdapter {
    private static final String TAG = DownloadAdapter.class.getSimpleName();
    /**
     * Package-visible so listener classes can index into it and remove from it. Every position a
     * listener holds is an index into this list.
     */
    List<DownloadJob> items = new ArrayList<DownloadJob>();
    /**
     * Set by the swipe listeners. RemoveItemRunnable refreshes a row whose status is not 6159 only
     * while this is false.
     */
    boolean swipeOpen = false;
    /**
     * A single listener instance is shared by all rows. bindItem attaches it only to rows whose
     * status is not 6159.
     */
    private SimpleSwipeCallback swipeListener = new SwipeStateListener(this);
    private View.OnClickListener noOpClickListener = new NoOpClickListener(this);
    Activity activity;
    /**
     * Also read by DownloadClickListener to reset a row's thumbnail after a resumed start
     * succeeds.
     */
    Drawable defaultIcon;
    /**
     * Overwritten at each bind, so it only means anything while bindItem runs.
     */
    private DownloadJob currentItem;
    /**
     * Gets showEmptyState(false) whenever jobs are added, and true only when addItems receives
     * nothing.
     */
    private AdDrawerBuilder loadStateView;
    /**
     * Built once with center crop, full disk caching and the video icon as placeholder and error
     * image. It is reused for each finished row that has a thumbnail path.
     */
    private DrawableRequestBuilder<String> glideRequest;
    /**
     * Maps a file path to its thumbnail path, or to null when none was found. containsKey
     * therefore tells a path resolved with no thumbnail apart from one not tried yet.
     */
    private HashMap<String, String> resolvedPaths;
    private LayoutInflater inflater;

    private Drawable audioIcon;
    private Drawable videoIcon;
    private Drawable errorIcon;

    public DownloadAdapter(Activity context, AdDrawerBuilder loadStateView){
        super();
        activity = context;
        this.loadStateView = loadStateView;
        glideRequest = Glide.with(activity).fromString().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_download_video)
                .error(R.drawable.ic_download_video);
        resolvedPaths = new HashMap<String, String>();
        inflater = (LayoutInflater) activity.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        audioIcon = activity.getResources().getDrawable(R.drawable.ic_download_audio);
        videoIcon = activity.getResources().getDrawable(R.drawable.ic_download_video);
        errorIcon = activity.getResources().getDrawable(R.drawable.ic_download_error);
        defaultIcon = activity.getResources().getDrawable(R.drawable.ic_download_default);

        // Single mode in the swipe library keeps at most one row's swipe open at a time.
        setMode(Attributes.Mode.Single);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutId(int position) {
        // Returns, for every position, the id of the SwipeLayout inside a row, the same id
        // ItemViewHolder reads swipeLayout from.
        return R.id.sample;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list indexes, so a job's id shifts when an earlier row is removed.
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    public ItemViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because every row uses one layout. attachToRoot is false because the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.download_item, viewGroup, false);
        final ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    /**
     * id is matched against getDownloadId, not the list index. The row's refresh runs on the UI
     * thread, which is where adapter changes must happen.
     */
    public void refreshItemLater(final int id){
        Runnable refresher = new RemoveItemRunnable(this, id);
        activity.runOnUiThread(refresher);
    }

    //Insert a new item to the RecyclerView on runtime
    public void addItem(DownloadJob item) {
        if (item != null) {
            loadStateView.showEmptyState(false);
            int position = 0;
            // Ids continue from the last job's id rather than from the count. A last id of 31020
            // gives 31021, and an empty list starts at 31017. The insert index is the old count,
            // so only the appended row is animated.
            if (getItemCount() > 0) {
                position = getItemCount();
                DownloadJob lastItem = items.get(position - 1);
                item.setDownloadId(lastItem.getDownloadId() + 1);
            } else {
                item.setDownloadId(31017);
            }
            items.add(item);
            swipeOpen = false;
            notifyItemInserted(position);
        }
    }

    //Append a batch of items, or show the empty state if there are none
    public void addItems(List<DownloadJob> downloads) {
        // A null or empty batch only shows the empty state, even when the list already holds jobs.
        // Unlike addItem, no ids are assigned, and every row is rebound.
        if (downloads != null && downloads.size() > 0) {
            loadStateView.showEmptyState(false);
            items.addAll(downloads);
            notifyDataSetChanged();
        } else {
            loadStateView.showEmptyState(true);
        }
    }

    public List<DownloadJob> getItems(){
        // Returns the live list, not a copy, so changes made through it skip the adapter's
        // notifications.
        return items;
    }

    //True if any item has not reached the completed state
    public boolean hasIncompleteDownloads(){
        if(getItemCount() > 0) {

            // Returns at the first job whose info status differs from 6159. An empty list falls
            // through to false.
            for (DownloadJob download: items) {
                if (download.getInfo().getStatus() != 6159) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets a row from the status read once at the top. Status 6159 takes one side of three
     * separate checks (buttons, status text, thumbnail) and every other status takes the other
     * side. The base callback is told once everything is set.
     */
    public void bindItem(final ItemViewHolder holder, final int position) {
        currentItem = items.get(position);
        int status = currentItem.getInfo().getStatus();
        // Recycled holders keep the visibility left by their previous job, so these views are
        // reset before any branch turns them back on.
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(currentItem.getFileName());
        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.segmentProgress1.setVisibility(View.GONE);
        holder.segmentProgress2.setVisibility(View.GONE);
        holder.segmentProgress3.setVisibility(View.GONE);
        holder.segmentProgress4.setVisibility(View.GONE);
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        final SwipeLayout swipeLayout = holder.swipeLayout;

        // The non-6159 branch below removes this open-file listener again, so only finished rows
        // open their file.
        holder.touchArea.setOnClickListener(new OpenFileClickListener(DownloadAdapter.this, position));
        holder.actionIcon.setOnClickListener(new SwipeCloseClickListener(DownloadAdapter.this, swipeLayout));

        //Check for completed download
        if (status == 6159) {
            swipeOpen = false;
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);

            // The cancel button, just made visible, is hidden again for cancelled jobs or while
            // MediaFiles.sharedPath is null.
            if(currentItem.isCancelled() || MediaFiles.sharedPath == null) {
                holder.cancelButton.setVisibility(View.GONE);
            }
            // Only the m4a extension gets a visible play button, and that button runs the segment
            // reset listener.
            if(MediaFiles.getFileExtension(currentItem.getFileName()).equals("m4a")) {
                holder.playButton.setVisibility(View.VISIBLE);
                holder.playButton.setOnClickListener(new ClearSegmentsClickListener(DownloadAdapter.this, position));
            }
            else{
                holder.playButton.setVisibility(View.GONE);
            }
        } else {
            // Only unfinished rows get the shared swipe listener, so only their swipes change
            // swipeOpen.
            swipeLayout.addSwipeListener(swipeListener);
            holder.cancelButton.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.GONE);
        }
        holder.toggleButton.setOnClickListener(new SwipeToggleClickListener(DownloadAdapter.this, swipeLayout));
        // Cancelled jobs lose the cancel button whatever branch ran above. Otherwise the button
        // starts StartDownloadClickListener's storage copy.
        if(!currentItem.isCancelled()) {
            holder.cancelButton.setOnClickListener(new StartDownloadClickListener(DownloadAdapter.this, position, holder));
        }
        else{
            holder.cancelButton.setVisibility(View.GONE);
        }

        holder.deleteButton.setOnClickListener(new DeleteItemClickListener(DownloadAdapter.this, holder, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(DownloadAdapter.this, position));

        if (status == 6159) { holder.progressLayout.setVisibility(View.GONE);
            holder.statusText.setText(MediaFiles.getExtension(currentItem));
        } else {//Show the progress of up to four segments
            // Segments map to the four bars in order, and a fifth or later segment advances the
            // counter but shows nothing. Three segments light bars 1 to 3 and leave bar 4 hidden
            // by the reset above.
            int segmentNumber = 0;

            java.util.List<DownloadChunk> segments = currentItem.getSegments();

            for (DownloadChunk segment : segments) {
                ProgressBar progressBar = null;
                switch (segmentNumber) {
                    case 0:
                        progressBar = holder.segmentProgress1;
                        break;
                    case 1:
                        progressBar = holder.segmentProgress2;
                        break;
                    case 2:
                        progressBar = holder.segmentProgress3;
                        break;
                    case 3:
                        progressBar = holder.segmentProgress4;
                        break;
                    default:
                }
                if (progressBar != null) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(segment.getPercent());
                }
                segmentNumber++;
            }

            // Progress is compared with the job's own getStatus value, which is separate from
            // getInfo().getStatus(), and is stored there when higher. For media type 5 with info
            // status not 6160, an even new value also calls loadCacheFiles. 42 over a stored 40
            // does this, 43 does not.
            int progressAmount = currentItem.getProgress();
            if(progressAmount > currentItem.getStatus()) {
                currentItem.setStatus(progressAmount);
                if(progressAmount % 2 == 0 && currentItem.getMediaType() == 5 && currentItem.getInfo().getStatus() != 6160){
                    MediaFiles.loadCacheFiles(currentItem);
                }
            }

            holder.statusText.setText(MediaFiles.formatProgress(progressAmount, currentItem.getTotalSize()));
            // Clears the open-file listener set earlier in the bind.
            holder.touchArea.setOnClickListener(null);
        }

        if (status == 6159) {
            switch (currentItem.getMediaType()) {
                case 3:
                    // Video (type 3) paths are resolved once. A found thumbnail path is stored. If
                    // none is found, a decoded bitmap triggers a media scan and leaves the path
                    // unstored, so a later bind tries again. No bitmap at all stores null, so the
                    // video icon is used from then on.
                    if(!resolvedPaths.containsKey(currentItem.getFilePath())) {
                        String cachedPath = null;
                        Uri videoUri = currentItem.getUri();
                        // When the job carries no Uri, the media store is searched by file path.
                        if(videoUri == null) {
                            videoUri = MediaFiles.findMediaUri(activity, currentItem.getFilePath(), 3);
                        }
                        if(videoUri != null){
                           cachedPath = MediaFiles.getVideoThumbnailPath(activity, videoUri);
                        }
                        if(cachedPath != null){
                            resolvedPaths.put(currentItem.getFilePath(), cachedPath);
                        }
                        else {
                            Bitmap thumbnail = MediaFiles.getVideoThumbnail(activity, videoUri);
                            if (thumbnail != null) {
                                MediaFiles.scanFileWithRefresh(activity, currentItem);
                            } else {
                                resolvedPaths.put(currentItem.getFilePath(), null);
                            }
                        }
                    }
                    break;
                case 1:
                    // Audio (type 1) always maps to null, so it falls through to the audio icon.
                    resolvedPaths.put(currentItem.getFilePath(), null);
                    break;
                default:
                    break;
            }
            // A non-null path is loaded with Glide. Null or absent entries fall back to the type
            // icon, and other media types keep whatever drawable the recycled view held.
            String cachePath = resolvedPaths.get(currentItem.getFilePath());
            if(cachePath != null){
                glideRequest.load(resolvedPaths.get(currentItem.getFilePath())).into(holder.thumbnail);
            }
            else {
                switch (currentItem.getMediaType()) {
                    case 3:
                        holder.thumbnail.setImageDrawable(videoIcon);
                        break;
                    case 1:
                        holder.thumbnail.setImageDrawable(audioIcon);
                        break;
                    default:
                }
            }
        } else {
            // Statuses 6157 and 6158 show only the first segment's bar. The status text becomes
            // the processing string, a space and that segment's percent.
            if (status == 6157 || status == 6158) {

                // The icon is chosen by file name suffix: mp4D gives video, m4aD or m4a gives
                // audio. Any other name keeps the icon it had.
                if (currentItem.getFileName().endsWith("mp4D")) {
                    holder.thumbnail.setImageDrawable(videoIcon);
                } else if (currentItem.getFileName().endsWith("m4aD") || currentItem.getFileName().endsWith("m4a")) {
                    holder.thumbnail.setImageDrawable(audioIcon);
                }
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.segmentProgress1.setVisibility(View.VISIBLE);
                holder.segmentProgress2.setVisibility(View.GONE);
                holder.segmentProgress3.setVisibility(View.GONE);
                holder.segmentProgress4.setVisibility(View.GONE);

                ProgressBar progressBar = holder.segmentProgress1;
                if (progressBar != null) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(currentItem.getFirstSegment().getPercent());
                    holder.statusText.setText(activity.getString(R.string.processing) + " " + progressBar.getProgress() + "%");
                }
            }
            else if (status == 6160) {
                holder.thumbnail.setImageDrawable(errorIcon);
            }
            else{
                holder.thumbnail.setImageDrawable(defaultIcon);
            }
            holder.itemView.setOnClickListener(null);
            // Type 5 rows in status 6157 show the video icon with no thumbnail click. Other type 5
            // rows get DownloadClickListener, and every other type clears the thumbnail click.
            switch (currentItem.getMediaType()) {
                case 5:
                    if(currentItem.getInfo().getStatus() == 6157){
                        holder.thumbnail.setImageDrawable(videoIcon);
                        holder.thumbnail.setOnClickListener(null);
                    }
                    else{
                        holder.thumbnail.setOnClickListener(new DownloadClickListener(DownloadAdapter.this, position, holder));
                    }
                    break;
                default:
                    holder.thumbnail.setOnClickListener(null);
            }
        }
        // callback comes from the base adapter and is told of the row only after all views are
        // set.
        callback.onItemBound(holder.itemView, position);
    }
}
