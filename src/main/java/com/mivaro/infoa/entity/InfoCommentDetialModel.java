/*
 * Comment page model: timestamps, a total count and comment entities.
 */
package com.mivaro.infoa.entity;

import com.mivaro.sports.modulepublic.bean.CommentEntity;

import java.util.List;

public class InfoCommentDetialModel {
    public String currentTimestamp;
    public String versionTimestamp;
    public int totalCount;
    public List<CommentEntity> commentList;
}
