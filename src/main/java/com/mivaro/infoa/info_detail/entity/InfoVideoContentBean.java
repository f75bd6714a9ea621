/*
 * Holds the video of a video page. It keeps the id, title, cover, text and creation time, and the
 * author's id, type, authentication info, nickname, head picture and vFlag. It also keeps labels
 * and the play and like counts. Only getters are exposed, so the shown code cannot change the
 * object once it is built.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;
import java.util.List;

/** The video of a video page, with its author and labels. */
public class InfoVideoContentBean implements Serializable {
    private String videoId;
    private String title;
    private String cover;
    private String content;
    private String createTime;
    private String authorId;
    /**
     * authorType is a String here but an int in InfoIntroductionData and InfoDetailEntity, so
     * copying it across needs a parse.
     */
    private String authorType;
    private String authentInfo;
    private String nickName;
    private String headPic;
    private int vFlag;
    private List<InfoLabelEntity> labelBeanList;
    /**
     * The play and like counts are strings and need parsing before any arithmetic.
     */
    private String playNum;
    private String likeNum;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public String getAuthentInfo() {
        return authentInfo;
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

    public List<InfoLabelEntity> getLabelBeanList() {
        return labelBeanList;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
