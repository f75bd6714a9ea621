/*
 * Holds one recommended author: id, name, introduction remark and head picture as public strings;
 * each setter writes its own field, so direct access and setters give the same result.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

/** One recommended author. */
public class InfoMasterAuthorModel implements Serializable {
    public String authorId;
    public String authorName;
    public String introductionRemark;
    public String headPic;

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setIntroductionRemark(String introductionRemark) {
        this.introductionRemark = introductionRemark;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
