/*
 * Turns an intercepted player link into a direct video URL and a download title, taking a fallback
 * title from the browser's current page. isNaverUrl must be called first: it sets the active flag
 * that loadPlayUrl checks. Results live in the one shared instance and are read through getUrl and
 * getTitle after loadPlayUrl.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;

import com.pelvolix.idol.Activity.BrowserActivity;

/**
 * 네이버 동영상 Url를 추출
 */
public class NaverVideoExtractor {

    /**
     * Created on the first getInstance call; every caller shares its url, title and active state.
     */
    private static NaverVideoExtractor instance;
    private boolean active = false;

    private String title		= null;					// 웹페이지의 Title과 동영상 제목 태그
    private String url        = null;             // 변환완료된 URL

    public synchronized static NaverVideoExtractor getInstance() {
        if (instance == null) {
            instance = new NaverVideoExtractor();
        }
        return instance;
    }

    public void loadPlayUrl(Activity act, String url) {
        // When inactive, the previous url and title stay in place and the getters still return
        // them.
        if (!active) return;

        title = null;
        this.url = null;

        BrowserActivity m = (BrowserActivity) act;
        PageInfo tag = m.getCurrentPage();
        if (tag != null) {
            String playpageUrl = tag.getUrl();
            // Text after the last slash of the page URL, so .../v/12345 on page Clip gives title
            // Clip_12345.
            String videoSeq = playpageUrl.substring(playpageUrl.lastIndexOf("/")+1);
            title = tag.getTitle() + "_" + videoSeq;
        }
        if (url.contains("&curVideoPlayUrl=")) {
            if (url.indexOf("&title=") > 0) {
                // 7 is the length of &title=; the title runs up to &videoQualityList=, which must
                // follow it.
                final String titlePart = url.substring(url.indexOf("&title=") + 7);
                title = titlePart.substring(0, titlePart.indexOf("&videoQualityList="));
                // &nbsp; 등의 HTML 엔티티를 문자로 변경
                title = Html.fromHtml(title).toString();
            }
            if (url.indexOf("&videoQualityList=") > 0 && url.indexOf("&curVideoID=") > 0) {
                // 12 and 18 are the lengths of &curVideoID= and &videoQualityList=; each value
                // ends at the next &.
                final String idPart = url.substring(url.indexOf("&curVideoID=")+12);
                final String videoId = idPart.substring(0, idPart.indexOf("&"));
                // videoQualityList에 video id  검색하여 숫자 부분만 제목에 포함
                String qualityList = url.substring(url.indexOf("&videoQualityList=")+18);
                qualityList = qualityList.substring(0, qualityList.indexOf("&"));
                // Cuts the list just before the id, then takes the text after the last (, so
                // 720P(55_abc with id abc gives 720P(55 and then 55.
                qualityList = qualityList.substring(0, qualityList.indexOf(videoId)-1);
                final String mediaNo = qualityList.substring(qualityList.lastIndexOf("(")+1);
                title += "_" + mediaNo;
            }
            // 17 is the length of &curVideoPlayUrl=; the address runs up to &useP2P=N, which must
            // be present.
            this.url = url.substring(url.indexOf("&curVideoPlayUrl=")+17, url.indexOf("&useP2P=N"));
        } else {
            this.url = url;
        }
    }

    public boolean isNaverUrl(String url) {
        // Matches a vod_play link on one of two hosts or an .mp4 address on one of the listed
        // hosts; the result is also kept as the active flag.
        this.active = ((url.contains("naverplayer://vod_play") && (url.contains("video.m.rmcnmv.naver") || url.contains("smartmediarep.com")))
                    || (url.contains(".mp4") && (url.contains("smartmediarep.com") ||
                        url.contains("tvcast.video.p.rmcnmv.naver.com") ||
                        url.contains("smc-naver.cjem.skcdn.com") ||
                        url.contains("sports.video.p.rmcnmv.naver.com") ||
                        url.contains("video.nmv.naver.com/cafe") ||
                        url.contains("video.nmv.naver.com/blog") ||
                        url.contains("news.video.p.rmcnmv.naver.com"))));
        return this.active;
    }

    // 완료 후 Url 반환
    public String getUrl() {
        return this.url;
    }
    // 완료 후 Title 반환
    public String getTitle() {
        return this.title;
    }
}
