package com.mivaro.infoa.entity.modebase;

import java.util.List;

/** An author's column in the feed: the author and a few of the column's news. */
public class InfoItemModelSpecialColumn extends InfoItemModelBase {

    private String authorId;
    private String authorName;
    private String introduction;
    private String headPic;
    /**
     * There are no setters, so these stay null unless deserialization fills them. newsList may
     * come back null rather than empty.
     */
    private List<InfoItemModelSpecialColumnItem> newsList;

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<InfoItemModelSpecialColumnItem> getNewsList() {
        return newsList;
    }
}
