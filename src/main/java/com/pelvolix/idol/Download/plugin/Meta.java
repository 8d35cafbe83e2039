/*
 * Holds a stream's id, URL, size, frame rate and enabled flag. Several constructors fill whichever
 * of these values the caller knows and give the rest fixed defaults: -1 for an unknown width or
 * height, and 30 for the frame rate. The codec arguments are accepted but never stored, so an
 * instance does not keep its ACodec or VCodec.
 */
package com.pelvolix.idol.Download.plugin;

/** class to represent "meta data" of a video stream */
public class Meta implements Cloneable {
    public int id;
    public String url;
    public int width;
    public int height;
    public int fps;
    public boolean enabled;

    /**
     * Height is unknown here and is set to -1.
     */
    public Meta(int id, String url, int width, VCodec vcodec, int fps, ACodec acodec, boolean enabled) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = -1;
        this.fps = fps;
        this.enabled = enabled;
    }

    /**
     * No frame rate is given, so it defaults to 30.
     */
    public Meta(int id, String url, int width, VCodec vcodec, ACodec acodec, int height, boolean enabled) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.fps = 30; // default fps
        this.height = height;
        this.enabled = enabled;
    }

    /**
     * Only the height is known; width defaults to -1 and frame rate to 30.
     */
    public Meta(int id, String url, VCodec vcodec, ACodec acodec, int height, boolean enabled) {
        this.id = id;
        this.url = url;
        this.width = -1;
        this.fps = 30; // default fps
        this.height = height;
        this.enabled = enabled;
    }

    /**
     * Takes every numeric field directly; note the argument order is width, fps, height.
     */
    public Meta(int id, String url, int width, int fps, int height, boolean enabled) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.enabled = enabled;
    }

    /**
     * Height defaults to -1 and frame rate to 30.
     */
    public Meta(int id, String url, int width, VCodec vcodec, ACodec acodec, final boolean enabled) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.fps = 30; // default fps
        this.height = -1;
        this.enabled = enabled;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getWidth() {
        return width;
    }

    /** audio codecs*/
    public enum ACodec {
        MP3, AAC, VORBIS, OPUS, NONE;
    }

    /** video codecs*/
    public enum VCodec {
        H263, H264, MPEG4, VP8, VP9, NONE;
    }
}
