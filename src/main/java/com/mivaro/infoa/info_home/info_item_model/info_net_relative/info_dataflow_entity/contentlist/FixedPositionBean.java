/*
 * Describes one fixed slot in a content list: its index, a floor type, a floor content id, and two
 * optional parameter objects for an author column and a location advert. Every member is a plain
 * getter or setter, so the int and long fields read 0 and the two parameter objects read null
 * until they are set.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.fixedpositionlist.ChannelFixedFloorAuthorColumnParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.fixedpositionlist.ChannelFixedFloorLocationAdParam;

public class FixedPositionBean {
    private int indexs;

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public int getFloorType() {
        return floorType;
    }

    public void setFloorType(int floorType) {
        this.floorType = floorType;
    }

    public long getFloorContentId() {
        return floorContentId;
    }

    public void setFloorContentId(long floorContentId) {
        this.floorContentId = floorContentId;
    }

    /**
     * Nothing in this class links floorType to which parameter object is filled, so both can be
     * set, or neither, independently of the type value.
     */
    private int floorType;
    private long floorContentId;
    /**
     * Null until setChannelFixedFloorAuthorColumnParam is called, so callers must check it before
     * dereferencing.
     */
    private ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam;
    private ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam;//地理位置广告{实体类}

    public ChannelFixedFloorAuthorColumnParam getChannelFixedFloorAuthorColumnParam() {
        return channelFixedFloorAuthorColumnParam;
    }

    public void setChannelFixedFloorAuthorColumnParam(ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam) {
        this.channelFixedFloorAuthorColumnParam = channelFixedFloorAuthorColumnParam;
    }

    public ChannelFixedFloorLocationAdParam getChannelFixedFloorLocationAdParam() {
        return channelFixedFloorLocationAdParam;
    }

    public void setChannelFixedFloorLocationAdParam(ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam) {
        this.channelFixedFloorLocationAdParam = channelFixedFloorLocationAdParam;
    }
}
