/*
 * Holds the article of a detail page: its title, cover and resource URL, and the author's id,
 * type, nickname, head picture and vFlag. It also holds the show type, like and comment counts,
 * labels, the subject's id, name and type, and match ids. Only getters are exposed, so the page
 * can read it but the shown code cannot change it.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;
import java.util.List;

/** The article of a detail page, with its author and labels. */
public class InfoDetailEntity implements Serializable {
    private String contentId;
    private String title;
    private String content;
    private String cover;
    private String resourceUrl;
    private String createTime;
    private String authorId;
    private int authorType;
    private String nickName;
    private String headPic;
    private int vFlag;
    private int showType;
    private int likeNum;
    private int commentNum;
    private List<InfoLabelEntity> labelBeanList;
    /**
     * subjectId is a long while the other ids here are strings.
     */
    private long subjectId;
    private String subjectName;
    private int subjectType;
    /**
     * matchIds is one String, not a list; how several ids would be joined in it is not defined
     * here.
     */
    private String matchIds;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public int getAuthorType() {
        return authorType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getvFlag() {
        return vFlag;
    }

    public int getShowType() {
        return showType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<InfoLabelEntity> getLabelBeanList() {
        return labelBeanList;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getMatchIds() {
        return matchIds;
    }
}
