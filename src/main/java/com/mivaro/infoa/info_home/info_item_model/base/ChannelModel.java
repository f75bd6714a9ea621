package com.mivaro.infoa.info_home.info_item_model.base;

import com.mivaro.strategy.entity.ABStrategyResult;

/**
 * 资讯栏目数据模型
 *
 */
public class ChannelModel {
    /**
     * 栏目编号
     */
    public String channel_id;

    /**
     * 栏目类型
     */
    public String channel_type;

    /**
     * 栏目名称
     */
    public String channel_name;

    /**
     * 栏型编号
     */
    public String subject_id;

    /**
     * 模块编号
     */
    public String modid;

    /**
     * A/B experiment the channel belongs to; the constructors never set it, so it stays null until
     * assigned directly.
     */
    public ABStrategyResult.Experiment experiment;

    public String onMdChannelType;

    /**
     * No-argument constructor leaves every field null, so readers must handle missing values.
     */
    public ChannelModel() {

    }

    /**
     * 构造函数
     * @param channel_id 栏目编号
     * @param channel_type 栏目类型
     * @param channel_name 栏目名称
     * @param subject_id 栏型编号
     * @param modid 模块编号
     * @param onMdChannelType onMdChannelType
     */
    public ChannelModel(String channel_id,
                        String channel_type, String channel_name, String subject_id, String modid , String onMdChannelType) {
        // Calls the Object constructor; removing it changes nothing.
        super();
        this.channel_id = channel_id;
        this.channel_type = channel_type;
        this.channel_name = channel_name;
        this.subject_id = subject_id;
        this.modid = modid;
        this.onMdChannelType = onMdChannelType;
    }
}
