/*
 * One category match entry in a video row, carrying a navigation id, a position index and the
 * match's id, logo and name. getAction builds a native video-page link with the shared link
 * builder on first use. It keeps that link in the inherited action field, so later calls return
 * the same object.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelMipVideoCategoryMatchItem extends InfoItemModelBase {

    private String mipMatchId;
    private int indexs;

    private String matchId;
    private String matchLogo;
    private String matchName;


    public String getMipMatchId() {
        return mipMatchId;
    }

    public void setMipMatchId(String mipMatchId) {
        this.mipMatchId = mipMatchId;
    }

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchLogo() {
        return matchLogo;
    }

    public void setMatchLogo(String matchLogo) {
        this.matchLogo = matchLogo;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            String url = "pptvsports://page/news/video/?";
            // The channel id comes from mipMatchId, not matchId, and matchName becomes the page
            // title. For example, mipMatchId "7" with matchName "League" gives a video-page link
            // whose channel parameter is 7 and whose title is League.
            builder.setSubjectUrl(url)
                    .setChannelId(mipMatchId)
                    .setMatchTitle(matchName);
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
