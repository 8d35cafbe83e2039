/*
 * Background task that collects every video id in a playlist through a paged JSON feed. The first
 * URL passed to execute is matched against PLAYLIST_PATTERN for the list id. Together with the key
 * from setApiKey, that id fills the PluginManager.playerScriptName format to build the feed
 * address. Each page's items add their contentDetails.videoId in order, and paging follows
 * nextPageToken until it is absent or a page fails. onPostExecute then hands the list to
 * onVideoIdsReady.
 */
package unnamed;

import com.annimon.stream.Optional;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlaylistVideoIdsTask extends AsyncTask {
    private static final String TAG = PlaylistVideoIdsTask.class.getSimpleName();
    private String apiKey = null;
    /**
     * Group 4 is the list id, taken lazily up to a space, '&' or the end of input; for example
     * ...playlist?list=abc&index=2 gives abc.
     */
    public static final Pattern PLAYLIST_PATTERN = Pattern.compile("(http|https)://(www\\.|m.|)" + PluginManager.ytDomain + "\\.com(\\/#|)/playlist\\?list=(.+?)( |\\z|&)");

    public String getApiKey() {
        return this.apiKey;
    }

    protected List<String> fetchVideoIds(String... urls) {
        List<String> videoIds = null;
        String playlistId = null;
        Matcher matchInfo = PLAYLIST_PATTERN.matcher(urls[0]);
        if (matchInfo.find()) {
            playlistId = matchInfo.group(4);
        }
        if (playlistId != null && getApiKey() != null) {
            Optional<String> response;
            String feedUrl = String.format(PluginManager.playerScriptName, playlistId, getApiKey());
            videoIds = new ArrayList();
            String pageToken = "";
            boolean findPageToken = false;
            // Page through the playlist until no nextPageToken is returned.
            while (true) {
                // The first request uses the bare feed URL, and each later one appends the token
                // from the previous page.
                if (findPageToken) {
                    response = NetworkUtils.fetchUrl(feedUrl + "&pageToken=" + pageToken);
                } else {
                    response = NetworkUtils.fetchUrl(feedUrl);
                }
                // A body that does not parse as a JSON object ends paging and keeps the ids
                // gathered so far.
                JSONObject json = NetworkUtils.parseJson(response.orElse(""));
                if (json == null) break;
                try {
                    // A missing items array, or an item without contentDetails.videoId, also stops
                    // paging, but ids from earlier items stay in the list.
                    JSONArray items = json.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject video = items.getJSONObject(i);
                        videoIds.add(video.getJSONObject("contentDetails").getString("videoId"));
                    }
                    findPageToken = json.has("nextPageToken");
                    if (!findPageToken) {
                        break;
                    }
                    pageToken = json.getString("nextPageToken");
                } catch (JSONException ex) {
                    Log.e(TAG, ex.toString());
                    break;
                }
            }
        }
        return videoIds;
    }

    public abstract void onVideoIdsReady(List<String> list);

    protected void deliverVideoIds(List<String> result) {
        // No list id or no API key gives null, which reaches the listener as an empty list.
        onVideoIdsReady(result != null ? result : new ArrayList<String>());
    }

    /**
     * Must be called before execute; with no key, fetchVideoIds makes no request.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Every param must be a String, or Arrays.copyOf throws ArrayStoreException; only the
        // first one is used.
        return fetchVideoIds(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverVideoIds((List) result);
    }
}
