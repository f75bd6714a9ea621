/*
 * Abstract base for match records: each subclass supplies an id and a JSON form, and every
 * instance carries a free-form string Tag that callers may set directly or through the accessors.
 */
package com.mivaro.infoa.entity.json;

/**
 * 频道标签：
 * 说明：该类用作对M接口中matchType和livematch进行区分<BR/>
 */
public abstract class BaseMatch {

	/*主要用于球队频道的赛程(包含已赛、正赛和未赛)、赛程列表、赛程程小键盘(包含全部和按轮次分组两种情况)、赛事精选tab赛程视图(热门赛事赛程视图)、TA&&领域视图*/
	public static final int TAG_M_0_0 = 1;
	
	//直播-滚球赛程Title
	public static final int TAG_M_1_8 = 2;
	
	//直播-竞彩Title
	public static final int TAG_M_1_4 = 3;
	
	//直播-足球、视频、新闻Title
	public static final int TAG_M_1_2 = 4;
	
	//直播-比分播报、精彩视频、热点发现(新闻)、互动娱乐、比分预测、独家稿件、文章Title
	public static final int TAG_M_1_1 = 5;
	
	//直播tab total + matchELe
	public static final int TAG_M_1_0 = 6;
	
	public abstract String getId();

	public abstract String toJson();

	
	/**
	 * Public and mutable, so callers can assign it without the setter; starts null until set.
	 */
	public String Tag = null;
	
	public void setTag(String Tag) {
		this.Tag = Tag;
	}
	
	public String getTag(){
		return this.Tag;
	}

}
