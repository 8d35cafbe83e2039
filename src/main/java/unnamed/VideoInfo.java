/*
 * Holds a video's id, title and a SparseArray of StreamInfo keyed by int. clone() and copy()
 * return a copy with its own SparseArray, while the StreamInfo entries inside stay shared.
 */
package unnamed;

import android.util.SparseArray;

public class VideoInfo implements Cloneable{
    public String videoId;
    public String videoTitle;
    public SparseArray<StreamInfo> ytFiles;

    public Object clone() throws CloneNotSupportedException{
        return this.copy();
    }

    public VideoInfo copy() throws CloneNotSupportedException{
        VideoInfo videoInfo = (VideoInfo) super.clone();
        videoInfo.videoId = this.videoId;
        videoInfo.videoTitle = this.videoTitle;
        // ytFiles must not be null here, because it is cloned directly.
        videoInfo.ytFiles = this.ytFiles.clone();
        return videoInfo;
    }

    public VideoInfo(String videoId, String videoTitle, SparseArray<StreamInfo> ytFiles) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.ytFiles = ytFiles;
    }
}
