/*
 * Serializable abstract view model for items carrying author details: id, name, label, head
 * picture, authentication text, a type string, an int flag and a list of cover strings. It also
 * keeps its own copies of the comment count and update timestamp and overrides the parent's
 * accessors for them. Only the comment count setter also passes its value on to the parent.
 */
package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Description: pp头部信息 作者信息、最后更新时间等
 */

public abstract class InfoPPBaseModel extends InfoBaseModel implements Serializable {
    /**
     * Shadows the parent's comment count; the setter also passes the value to the parent, so reads
     * through the parent's getter see this value.
     */
    private int commentNum;
    private long updateTimestamp;

    @Override
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        super.setCommentNum(commentNum);
    }

    @Override
    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    /**
     * Unlike setCommentNum, this does not call the parent setter; the value lives only in this
     * class's field and is read back through the overridden getter.
     */
    @Override
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    private String authorId;
    private String authentInfo;
    private String authorLabel;
    private String authorName;
    private String ppType;
    private String headPic;
    private int vFlag;

    /**
     * The setter keeps the caller's list object, so later changes to that list show through the
     * getter.
     */
    private List<String> threeCoverList;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }


    public String getAuthentInfo() {
        return authentInfo;
    }

    public void setAuthentInfo(String authentInfo) {
        this.authentInfo = authentInfo;
    }

    public String getAuthorLabel() {
        return authorLabel;
    }

    public void setAuthorLabel(String authorLabel) {
        this.authorLabel = authorLabel;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPpType() {
        return ppType;
    }

    public void setPpType(String ppType) {
        this.ppType = ppType;
    }

    public List<String> getThreeCoverList() {
        return threeCoverList;
    }

    public void setThreeCoverList(List<String> threeCoverList) {
        this.threeCoverList = threeCoverList;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getvFlag() {
        return vFlag;
    }

    public void setvFlag(int vFlag) {
        this.vFlag = vFlag;
    }
}
