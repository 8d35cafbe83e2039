/*
 * Holds one playable video URL with its content type and a quality level. It can be built from
 * explicit values, from an itag, or from a JSON object. Every constructor passes the type through
 * stripMimeParams, so the stored type never keeps anything after a semicolon. Quality is chosen
 * differently in each case: the first constructor takes it directly, the itag constructor looks it
 * up through the nested Quality enum, and the JSON constructor derives it from the height.
 */
package com.pelvolix.idol.Download.extractor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video stream: a video url with its content type and quality.
 */
public class VideoStream {
    public int id = 0;

    /**
     * Set only by the itag constructor; the other constructors leave it 0.
     */
    public int itag = 0;
    public final String type; // content type without the mime parameters
    public final Quality quality; // quality label
    public final String url;
    /**
     * Filled only from JSON; the other constructors leave it 0 even when a quality is known.
     */
    public int height = 0;

    /**
     * @param id        video stream id
     * @param url       video url
     * @param type      the content type of the video stream
     * @param quality    the label (for example 360p, 720p)
     */
    public VideoStream(final int id, final String url, final String type, final Quality quality) {
        this.id = id;
        this.url = url;
        this.type = stripMimeParams(type);
        this.quality = quality;
    }

    public VideoStream(final String url, final int itag, final String type) {
        this.url = url;
        this.itag = itag;
        this.type = stripMimeParams(type);
        this.quality = Quality.fromItag(itag);
    }

    /**
     * Keeps the text before the first semicolon, so "video/mp4; codecs=x" becomes "video/mp4"; a
     * type without a semicolon is returned unchanged, and a null type throws.
     */
    private String stripMimeParams(final String mimeType) {
        return mimeType.contains(";") ? mimeType.substring(0, mimeType.indexOf(";")) : mimeType;
    }

    /**
     * The keys id, url, mime and height are all required; a missing or non-numeric value throws
     * JSONException.
     */
    public VideoStream(final JSONObject obj) throws JSONException {
        this.id = obj.getInt("id");
        this.url = obj.getString("url");
        this.type = stripMimeParams(obj.getString("mime"));
        this.height = obj.getInt("height");
        this.quality = Quality.fromHeight(this.height);
    }

    @Override
    public String toString() {
        return "VideoStream{" +
                "url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", quality=" + quality +
                '}';
    }

    /**
     * Video quality levels by height.
     */
    public enum Quality {
        H1080, H720, H480, H360, H240, UNKNOWN;

        /**
         * A null argument throws when the switch reads it.
         */
        public static String toString(Quality quality) {
            switch (quality) {
                case H1080: return "1080P";
                case H720: return "720P";
                case H480: return "480P";
                case H360: return "360P";
                case H240: return "240P";
                case UNKNOWN: default: return "unknown";
            }
        }

        /**
         * Each level has exactly two itags, for example 22 gives H720; any value not listed gives
         * UNKNOWN.
         */
        public static Quality fromItag(int itag) {
            switch (itag) {
                case 43: case 34: return H240;
                case 35: case 18: return H360;
                case 59: case 44: return H480;
                case 45: case 22: return H720;
                case 46: case 37: return H1080;
            }
            return UNKNOWN;
        }

        public static Quality fromString(String quality) {
            switch (quality) {
                case "hd1080": return H1080;
                case "hd720": return H720;
                case "large": return H480;
                case "medium": return H360;
                case "small": return H240;
            }
            return UNKNOWN;
        }

        /**
         * Thresholds are checked from the top down, so a height takes the highest level it
         * reaches: 719 gives H480, and anything under 240, including 0, gives UNKNOWN.
         */
        public static Quality fromHeight(int height) {
            if (height >= 1080) return H1080;
            if (height >= 720)  return H720;
            if (height >= 480)  return H480;
            if (height >= 360)  return H360;
            if (height >= 240)  return H240;
            return UNKNOWN;
        }

        /**
         * Text that cannot be parsed as an integer, such as " 720" with a leading space, gives
         * UNKNOWN instead of throwing.
         */
        public static Quality fromHeight(String height) {
            try {
                return fromHeight(Integer.valueOf(height));
            } catch (NumberFormatException |NullPointerException e) {
                return UNKNOWN;
            }
        }
    }
}
