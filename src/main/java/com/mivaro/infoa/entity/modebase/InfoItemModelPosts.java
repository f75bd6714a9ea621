/*
 * A forum post card whose content type is always null. getAction builds a native post-show link
 * once, taking the club and item ids from the inherited content id and adding the amv and isrm
 * values. asyncFlag and fromCircle are stored values that the link does not read.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class InfoItemModelPosts extends InfoItemModelBaseContent {

    private boolean asyncFlag;
    private String fromCircle;

    public boolean isAsyncFlag() {
        return asyncFlag;
    }

    public void setAsyncFlag(boolean asyncFlag) {
        this.asyncFlag = asyncFlag;
    }

    public String getFromCircle() {
        return fromCircle;
    }

    public void setFromCircle(String fromCircle) {
        this.fromCircle = fromCircle;
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            String url = "pptvsports://page/post/show/?";
            builder.setSubjectUrl(url);
            String contentId = getContentId();
            if (contentId != null) {
                // contentId holds "clubId,itemId"
                String[] split1 = contentId.split(",");
                // Only an id with exactly two parts sets both parameters: "12,345" gives club 12
                // and item 345. "12", "1,2,3" or "12," leave both unset (split drops the trailing
                // empty part), and the link still builds.
                if (split1.length == 2) {
                    builder.setClubId(split1[0]).setItemId(split1[1]);
                }
            }
            builder.setAmv(getAmv()).setIsrm(getIsRm());
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }

    @Override
    public String getContentType() {
        return null;
    }
}
