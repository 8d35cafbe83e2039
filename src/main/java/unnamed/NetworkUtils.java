/*
 * Static helpers shared by the extractors and tasks. fetchUrl downloads a page body as one string,
 * parseJson and toJsonObjects turn it into JSON objects, and parseQuery turns a query string into
 * a decoded map. Extractors chain these through the small singleton ValueMapper classes, then
 * order the resulting VideoStream lists with sortByQuality, which uses QualityComparator and
 * compareQuality. The URL predicates test a string against the extractors' patterns or against
 * fixed host fragments. Most failures are logged and returned as null or an empty Optional rather
 * than thrown; urlDecode is one place that can still throw.
 */
package unnamed;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import android.util.Log;
import android.webkit.URLUtil;

import com.pelvolix.idol.Download.extractor.VideoStream;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Returns null for an index at or past the end, so parseQuery gets a null value for a pair
     * with no '=' part; a negative index still throws.
     */
    public static <T> T elementAt(T[] array, int pos) {
        if (pos >= array.length) {
            return null;
        }
        return array[pos];
    }

    public static List<JSONObject> toJsonObjects(JSONArray jsonArray) {
        List<JSONObject> result = null;
        try {
            // The list is created before any element is read, so a JSONException returns the
            // objects before the failing index rather than null.
            result = new ArrayList(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getJSONObject(i));
            }
        } catch (JSONException error) {
            error.printStackTrace();
            Log.e(TAG, error.toString());
        }
        return result;
    }

    public static String toFileName(String url) {
        // With a null content disposition and MIME type, the name is guessed from the URL alone.
        return URLUtil.guessFileName(url, null, null);
    }

    public static Optional<String> fetchUrl(String siteUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(siteUrl).openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
            int responseCode = connection.getResponseCode();
            // Only status 200 returns a body; any other code, or any exception while connecting or
            // reading, gives an empty Optional.
            if (responseCode == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuffer sb = new StringBuffer();
                // readLine drops line terminators, so the lines are joined with no separator; the
                // bytes are decoded with the platform default charset.
                while (true) {
                    String temp = reader.readLine();
                    if (temp == null) {
                        break;
                    }
                    sb.append(temp);
                }
                reader.close();
                return Optional.of(sb.toString());
            }
            Log.e(TAG, "error code:" + responseCode);
            return Optional.empty();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            ex.printStackTrace();
            return Optional.empty();
        }
    }

    public static JSONObject parseJson(String jsonData) {
        try {
            return new JSONObject(jsonData);
        } catch (JSONException error) {
            Log.e(TAG, error.toString());
            error.printStackTrace();
            return null;
        }
    }

    public static boolean isSmartMediaUrl(String url) {
        return url.contains("advod.smartmediarep.com") || url.contains("naver-smr.smartmediarep.com") || url.contains("smr.tvpot.daum.net") || url.contains("damovie.dn.naver.com") || url.contains("api.wecandeo.com/video");
    }

    static String[] splitKeyValue(String pair) {
        // split drops trailing empty parts, so 'a=' gives [a] and 'a=b=c' gives [a, b, c].
        return pair.split("=");
    }

    public static Map<String, String> parseQuery(String input) {
        // Example: 'a=1&b=x%20y&c' gives a=1, b='x y', c=null; only the first two '='-parts of a
        // pair are used, and a repeated key keeps its last value.
        List<String[]> keyValuePairs = (List) Stream.of(Arrays.asList(input.split("&"))).map(SplitQueryPairFunction.getInstance()).collect(Collectors.toList());
        Map<String, String> params = new HashMap(keyValuePairs.size());
        for (String[] pair : keyValuePairs) {
            params.put(urlDecode(elementAt(pair, 0)), urlDecode(elementAt(pair, 1)));
        }
        return params;
    }

    static int compareQuality(VideoStream stream1, VideoStream stream2) {
        // Sorts ascending by Quality declaration order; ordinals are small non-negative ints, so
        // the subtraction cannot overflow.
        return stream1.quality.ordinal() - stream2.quality.ordinal();
    }

    public static boolean isSupportedUrl(String url) {
        Matcher tm = TumblrExtractor.URL_PATTERN.matcher(url);
        Matcher vm = VimeoExtractor.URL_PATTERN.matcher(url);
        Matcher dailymotionMatcher = DailymotionExtractor.urlPattern.matcher(url);

        // matches() re-runs against the whole string, so each extractor pattern must cover the
        // entire URL; the remaining tests are plain substring checks.
        return tm.find() && tm.matches() ||
                vm.find() && vm.matches() ||
                (dailymotionMatcher.find() &&
                        dailymotionMatcher.matches()) ||
                url.contains("video.xx.fbcdn.net") ||
                url.contains(PluginManager.thirdDomain) ||
                url.contains("k.youku.com") ||
                url.contains("videofarm.daum.net/controller/api/open") ||
                url.contains("vfarm.tv.kakao.com") ||
                url.contains("video.m.rmcnmv.naver") ||
                url.contains(".nicovideo.jp/smile?m=") ||
                url.contains("mgapi.wecandeo.com/video?");
    }

    // Returns the text from the last character of tokenStart through the first character of tokenEnd.
    public static Optional<String> extractBetween(String text, String tokenStart, String tokenEnd) {
        if (text.contains(tokenStart) && text.contains(tokenEnd)) {
            // Example: text 'a[bc]d' with tokens '[' and ']' gives startIndex 1, endIndex 4 and
            // substring(1, 5), which is '[bc]'.
            int startIndex = text.indexOf(tokenStart);
            int endIndex = text.indexOf(tokenEnd, startIndex);
            // An end token only before the start token gives empty.
            if (endIndex >= 0) return Optional.of(text.substring((tokenStart.length() + startIndex) - 1, endIndex + 1));
        }
        return Optional.empty();
    }

    public static <T> List<T> listOf(T... elements) {
        // Returns a fixed-size list backed by the argument array; add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(elements);
    }

    public static <T> List<VideoStream> mapToStreams(List<T> meta, ValueMapper<T, VideoStream> mapper) {
        return Stream.of(meta).map(mapper).collect(Collectors.toList());
    }

    public static List<VideoStream> sortByQuality(List<VideoStream> streamList) {
        // Sorts in place and returns the same list, so the argument must be modifiable.
        Collections.sort(streamList, QualityComparator.getInstance());
        return streamList;
    }

    public static boolean hasMediaExtension(String url) {
        boolean matches = false;
        for (String extension : MediaFiles.videoExtensions) {
            // The URL is lowercased before each comparison, and anything after the extension, such
            // as a query string, prevents a match.
            if (url.toLowerCase().endsWith(extension)) {
                matches = true;
                break;
            }
        }
        return matches;
    }

    public static boolean isVimeoOrDailymotion(String url) {
        // Null gives false; otherwise it is a substring test for Vimeo, Dailymotion or the host
        // built from PluginManager.ytDomain.
        return url != null && (url.contains("vimeo.com") ||
                url.contains(PluginManager.ytDomain + ".com") ||
                url.contains(
                        "dailymotion.com"));
    }

    public static String urlDecode(String text) {
        try {
            // Null passes through. URLDecoder turns '+' into a space and throws
            // IllegalArgumentException on a malformed %-escape, which parseQuery does not catch.
            return text == null ? null : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Impossible: UTF-8 is a required encoding", e);
        }
    }
}
