/*
 * Holds a horizontally scrolled video programme entry: a public list of common item models plus a
 * flag marking a title.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

/**
 * 视频节目单横滑 sub model
 */

public class InfoItemProgramInfoVideoModel extends InfoItemCommonModel {
    public List<InfoItemCommonModel> videoListsModel;
    public boolean isTitle;
}
