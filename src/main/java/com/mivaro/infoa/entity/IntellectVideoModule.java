/*
 * Holds one video item of a feed module, filled field by field, and exposes it through
 * IntellectSupport alongside ad items. Several getters derive or repair values when read: the play
 * count is defaulted and formatted, a null duration becomes empty, a missing width or height is
 * replaced by a default ratio chosen by sourceId, and the tags are joined into one string. Remote
 * recommendation markers are kept in fields separate from the item's own isRm and amv. Callers set
 * the reporting fields, such as moduleName, posInAdapter, eventType and eventTime, for lifecycle
 * reports.
 */
package com.mivaro.infoa.entity;

import android.text.TextUtils;

import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

/**
 * 智能组间化 视频信息框架
 *
 */
public class IntellectVideoModule implements IntellectSupport {

    //推荐频道模块暂时叫 For you
    public static final int MODULE_RECOMMEND = 1;
    //好球的预告，赛况集锦，赛况调动，其它精彩，锦集视频，情报室，大咖说，教学 等等
    public static final int MODULE_COLLECTS = 2;
    //media
    public static final int MODULE_QUICK_MEDIA = 3;
    //matches 1.比分 2.直播
    public static final int MODULE_MATCHES = 4;
    //合辑的横排模块
    public static final int MODULE_COLLECTION_EXPRESS = 5;
    //世界杯专题模块
    public static final int MODULE_WORLDCUP = 6;
    public static final String KEY_CATEGORY_ID = "categoryId";
    /**
     * Starts empty; setDefaultSize compares it with "2" to choose the default aspect ratio.
     */
    private String sourceId = "";
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    /**
     * - 内容标题(接口字段-name)
     */
    private String title;
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The interface's author name and avatar delegate to the author and authorImage fields.
     */
    @Override
    public String getAuthorName() {
        return getAuthor();
    }

    @Override
    public String getAuthorAvatar() {
        return getAuthorImage();
    }

    @Override
    public String getModuleImage() {
        return coverImg;
    }

    /**
     * 全局视频id
     */
    private String videoId;
    /**
     * 广告推广代表id，视频返回与header不统一
     */
    private String amv;
    /**
     * 标识该item是远端下发还是客户端指定的推荐内容（推荐模块才会有）
     */
    private int isRm;
    /**
     * - 媒体号ID(接口字段-authorId)
     */
    private String authorId;
    /**
     * - 内容分类名称(接口字段-categoryName；公告弹窗、banner、话题弹窗没有该字段)--目前只在搜索列表显示分类的时候用，需要名字
     */
    private String categoryName;
    /**
     * - 节目ID(接口字段-showId)
     */
    private String showId;
    /**
     * 专题id
     */
    private String collectionId;
    /**
     * 赛事id
     */
    private String competitionId;
    /**
     * 比赛id
     */
    private String matchId;


    /**
     * Defaults to "4" until setContentType replaces it; getContentType returns it unchanged.
     */
    private String contentType = "4";// 仅用在搜索，代表显示跳转哪个详情页

    /**
     * - 分享URL(接口字段-shareUrl)
     */
    private String shareUrl;


    /**
     * 资源id
     * 视频id,节目id,媒体号资源id
     */
    private String contentId;

    /**
     * contentId, matchId, collectionId and competitionId are stored as given and returned
     * unchanged, with no default values.
     */
    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setContentId(String contentId){
        this.contentId = contentId;
    }

    @Override
    public String getMatchId() {
        return matchId;
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    @Override
    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * 标识该item在服务端返回的位置
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }
    @Override
    public int getPosition() {
        return position;
    }

    /**
     * 标识该item是远端下发还是客户端指定的推荐内容（推荐模块才会有）-- 从接口获取下来的，在获取之后的东西就不用保存了
     */
    private int mIsArm;
    /**
     * The remote recommendation flag is stored in mIsArm, which getIsRmFromRemote returns; it is
     * separate from isRm, which setIsRm and getIsRm use.
     */
    public void setIsArmFromRemote(int isRm){
        mIsArm = isRm;
    }
    @Override
    public int getIsRmFromRemote() {
        return mIsArm;
    }

    /**
     *  标识该item标识该item是远端下发还是客户端指定的推荐内容（推荐模块才会有）-- 从接口获取下来的，在获取之后的东西就不用保存了
     */
    private String mAmv;
    /**
     * In the same way, mAmv is separate from amv: getAmvFromRemote returns mAmv, while getAmv
     * returns amv.
     */
    public void setAmvFromRemote(String amv){
        this.mAmv = amv;
    }
    @Override
    public String getAmvFromRemote() {
        return mAmv;
    }

    public String getAmv() {
        return amv;
    }

    public void setAmv(String amv) {
        this.amv = amv;
    }

    public int getIsRm() {
        return isRm;
    }

    public void setIsRm(int isRm) {
        this.isRm = isRm;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }

    /**
     * Comment and like counts are kept as raw strings and returned without parsing or formatting,
     * unlike the play count.
     */
    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getPlaySource() {
        return playSoruce;
    }

    public void setPlaySource(String playSoruce) {
        this.playSoruce = playSoruce;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    /**
     * Rewrites playNums to "0" when it is null or empty, parses it as an int and formats that
     * count through InfoCommonUtil.formatCountWithWan, so callers get display text. getPlayNums
     * returns the raw stored string instead.
     */
    public String getPlayNum() {
        if (TextUtils.isEmpty(playNums)) {
            playNums = "0";
        }
        return InfoCommonUtil.formatCountWithWan((long) NumberUtils.parseInt(playNums));
    }

    public void setPlayNums(String playNums) {
        this.playNums = playNums;
    }

    /**
     * Parses the stored count, adds one and stores the result back as a string, so "41" becomes
     * "42"; the next getPlayNum call formats the new value.
     */
    public void incrementPlayNum(){
        int count = NumberUtils.parseInt(playNums);
        count = count + 1;
        playNums = "" + count;
    }

    public String getPlayNums() {
        return playNums;
    }

    /**
     * Replaces a null duration with "" and keeps it, so this getter never returns null.
     */
    public String getDuration() {
        if (duration == null) {
            duration = "";
        }
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * If either dimension is 0, setDefaultSize overwrites both before the value is returned.
     * Example: width 640 with height 0 gives 16 by 9 for an ordinary source. getHeight follows the
     * same rule, so reading either one fills both.
     */
    @Override
    public int getWidth() {
        if (videoWidth == 0 || videoHeight == 0) {
            setDefaultSize();
        }
        return videoWidth;
    }

    public void setWidth(int width) {
        this.videoWidth = width;
    }

    @Override
    public int getHeight() {
        if (videoWidth == 0 || videoHeight == 0) {
            setDefaultSize();
        }
        return videoHeight;
    }

    /**
     * 有些资源没有宽高，需要预先设置
     */
    private void setDefaultSize(){
        // A sourceId of "2" gets a 1 by 1 square; any other source, including the empty default,
        // gets 16 by 9.
        if ("2".equals(sourceId)){
            videoWidth = 1;
            videoHeight = 1;
        }else {
            videoWidth = 16;
            videoHeight = 9;
        }
    }

    public void setHeight(int height) {
        this.videoHeight = height;
    }

    @Override
    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Writes coverImg, which getModuleImage returns as the module's cover.
     */
    public void setImage(String image){
        this.coverImg = image;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    // 播放数
    private String playNums;
    // 媒体号（作者，转发）下的项目
    private String author;
    /**
     * 媒体号头像
     */
    private String authorImage;
    /**
     * - 评论数(接口字段-commentNum； 公告弹窗、banner、话题弹窗没有该字段)
     */
    private String commentNum;
    /**
     * - 点赞数(接口字段-likeNum)
     */
    private String likeNum;
    /**
     * 视频标签 -- 不是头像左上角的标签
     */
    private String[] tag;
    /**
     * 专栏页面 节目名称
     */
    private String showName;
    // 该视频是否被当前用户点赞
    private boolean isPraised;

    /**
     * - 封面【接口字段-coverImg】--采用视频的第一帧作为封面图片，背景模糊处理（忽略该字段）；公告弹窗：竖图；（大小：720*940；格式：jpg或png）；运营推荐图片：平铺；每天更换一次(0~24点)
     */
    private String coverImg;

    /**
     * 视频时长
     */
    private String duration;
    //视频时长，单位秒
    private Long durationInSecond;
    // 分类id
    private String categoryId;
    /**
     * - 视频宽(接口字段-videoW)
     */
    private int videoWidth;
    /**
     * - 视频高(接口字段-videoH)
     */
    private int videoHeight;
    /**
     * - 分享ICON(接口字段-shareIcon)，和分享URL一起返回，必传字段，不同内容使用自己的ICON作为分享ICON。
     */
    private String shareIcon;
    /**
     * - 分享标题(接口字段-shareTitle)，和分享URL一起返回，必传字段，不同内容使用自己的名字作为分享标题。
     */
    private String shareTitle;
    private String clubId;
    private String shareContent;

    private String  playSoruce;// 接口参数 playSoruce

    private String relatedId;


    //////////////////////生命周期新增参数
    private String subVideoTitle;// 副标题
    private String mainVideoTitle;// 播放器主标题

    /**
     * 用于生命周期相关的上报
     * 赛事类型
     */
    private String eventType;
    /**
     * 用于生命周期相关的上报
     * 赛事时间
     */
    private String eventTime;


    /**
     * 用于生命周期相关的上报
     * 落位
     */
    private int moduleName;
    /**
     * 用于生命周期相关的上报
     * 模块在列表(List)中的位置
     */
    private int posInAdapter;
    //////////////////////生命周期新增参数end

    @Override
    public int getModuleName() {
        return moduleName;
    }
    /**
     * Callers set moduleName and posInAdapter, and they are read back through the interface
     * getters for reporting.
     */
    public void setModuleName(int moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public int getPosInAdapter() {
        return posInAdapter;
    }
    public void setPosInAdapter(int posInAdapter) {
        this.posInAdapter = posInAdapter;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getMainVideoTitle() {
        return mainVideoTitle;
    }

    public void setMainVideoTitle(String mainVideoTitle) {
        this.mainVideoTitle = mainVideoTitle;
    }

    public String getSubVideoTitle() {
        return subVideoTitle;
    }

    public void setSubVideoTitle(String subVideoTitle) {
        this.subVideoTitle = subVideoTitle;
    }

    private String videoLabel;

    public String getVideoLabel() {
        return videoLabel;
    }

    public void setVideoLabel(String videoLabel) {
        this.videoLabel = videoLabel;
    }

    public String getProgramTypeId() {
        return programTypeId;
    }

    public void setProgramTypeId(String programTypeId) {
        this.programTypeId = programTypeId;
    }

    private String programTypeId;

    /**
     * Returns the stored array itself, so changing its elements also changes what getTags joins.
     */
    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    /**
     * 是否是已经推荐过的条目
     */
    private boolean isReccmmended=false;

    public boolean isReccmmended() {
        return isReccmmended;
    }

    /**
     * Starts false and changes only when a caller sets it.
     */
    public void setReccmmended(boolean reccmmended) {
        isReccmmended = reccmmended;
    }

    /**
     * Kept separately from the string duration and never derived from it.
     */
    public Long getDurationInSecond() {
        return durationInSecond;
    }

    public void setDurationInSecond(Long durationInSecond) {
        this.durationInSecond = durationInSecond;
    }

    /**
     * Joins the tag entries with commas and removes the final comma: {"a","b"} gives "a,b", while
     * an empty array or a null tag gives "".
     */
    public String getTags(){
        StringBuilder str = new StringBuilder();
        if (tag != null) {
            for (String s : tag) {
                str.append(s).append(",");
            }

            if (str.toString().endsWith(",")) {
                str.deleteCharAt(str.length() - 1);
            }
        }

        return str.toString();
    }
}
