/*
 * Holds one related-article entry (its id, numeric content type, title, comment count and
 * background image) and turns these into a native navigation action on demand. getAction builds
 * the link once, choosing the page route and query keys from contentType. It caches the result in
 * the inherited action field, so later calls return the same object.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/**
 * 关联资讯
 */

public class InfoItemRelatedInfo extends InfoItemModelBase
{
    private String contentId;
    /**
     * Selects the link shape in getAction: 1 article, 2 image gallery, 3 short video, 4 video, 5
     * collection; contentId fills a different query key for each type.
     */
    private int contentType;
    private String infoTitle;
    private String commentCount;
    private String imgBg;

    public String getContentId()
    {
        return contentId;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public int getContentType()
    {
        return contentType;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public String getInfoTitle()
    {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle)
    {
        this.infoTitle = infoTitle;
    }

    public String getCommentCount()
    {
        return commentCount;
    }

    public void setCommentCount(String commentCount)
    {
        this.commentCount = commentCount;
    }

    public String getImgBg()
    {
        return imgBg;
    }

    public void setImgBg(String imgBg)
    {
        this.imgBg = imgBg;
    }

    @Override
    public NewsActionModel getAction()
    {
        // The action is built only on the first call; setters called afterwards do not change an
        // action that is already cached.
        if (action == null)
            {
                ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
                action = new NewsActionModel();
                action.target = "native";
                if (contentType == 1)
                    { //新闻
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentId(contentId)
                                .setContentType("1");

                    } else if (contentType == 2)//图集
                    {
                        builder.setSubjectUrl("pptvsports://page/news/atlas/?")
                                .setImageId(contentId);
                    } else if (contentType == 3)//短视频
                    {
                        builder.setSubjectUrl("pptvsports://page/news/detail/?")
                                .setContentId(contentId)
                                .setContentType("3");
                    }
                // Types 4 and 5 are tested outside the else-if chain; contentType still matches at
                // most one branch.
                if (contentType == 4)//视频
                {
                    builder.setSubjectUrl("pptvsports://page/news/detail/?")
                            .setVid(contentId)
                            .setContentType("4");
                }
                if (contentType == 5)//相关合辑
                {
                    builder.setSubjectUrl("pptvsports://page/news/detail/?")
                            .setContentType("5")
                            .setCollectionId(contentId);
                }
                // For a contentType outside 1 to 5, no subject URL or parameters are set on the
                // builder before build is called.
                action.link = builder.build().buildUrl();
            }
        return action;
    }


}
