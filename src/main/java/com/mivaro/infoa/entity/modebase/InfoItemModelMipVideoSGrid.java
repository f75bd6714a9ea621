/*
 * A video set grid row with a set id, a display count, an index and the list of video items it
 * shows. setItemList copies the current vedioSetId, as a string, into every item so that each
 * item's own link can carry the set as its collection id. Because the copy happens at that moment,
 * setVedioSetId must run before setItemList, or the items receive "0". getAction builds a native
 * news-list link for the whole set, using the set id as channel and the row title.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

public class InfoItemModelMipVideoSGrid extends InfoItemModelBase {

    private int indexs;
    private int vedioDisNum;
    private int vedioSetId;    // 已使用，不能删
    private List<InfoItemModelMipVideoSWrapperItem> vedioDetailArray;

    public List<InfoItemModelMipVideoSWrapperItem> getItemList() {
        return vedioDetailArray;
    }

    /**
     * A null list is stored as null and the loop is skipped. Items are changed in place, not
     * copied.
     */
    public void setItemList(List<InfoItemModelMipVideoSWrapperItem> itemList) {
        this.vedioDetailArray = itemList;
        if (itemList != null){
            for (InfoItemModelMipVideoSWrapperItem infoItemModelMipVideoSWrapperItem : itemList) {
                infoItemModelMipVideoSWrapperItem.setVedioSetId(String.valueOf(vedioSetId));
            }
        }
    }

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public int getVedioDisNum() {
        return vedioDisNum;
    }

    public void setVedioDisNum(int vedioDisNum) {
        this.vedioDisNum = vedioDisNum;
    }

    public int getVedioSetId() {
        return vedioSetId;
    }

    public void setVedioSetId(int vedioSetId) {
        this.vedioSetId = vedioSetId;
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            String url = "pptvsports://page/news/list/?";
            builder.setSubjectUrl(url).
                    setChannelId(String.valueOf(vedioSetId)).setMatchTitle(getTitle());
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
