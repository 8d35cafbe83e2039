/*
 * Holds one stream as a URL paired with its Meta, as built by PluginManager.toStreamInfo().
 */
package unnamed;

import com.pelvolix.idol.Download.plugin.Meta;

public class StreamInfo implements Cloneable{

    public Meta meta;
    public String url = "";
    public StreamInfo(Meta meta, String url) {
        this.meta = meta;
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    public Meta getMeta() {
        return meta;
    }
}
