/*
 * Converts ad entries from a JSON ad response into list items that share the IntellectSupport
 * contract with video modules. constructList filters the entries and copies each usable one's
 * first material, extended and monitor data into an IntellectAdModule. List code then reads the
 * title, cover and fixed size through the interface, and getAction turns the stored link and
 * deeplink into a navigation action. Interface getters for data that ads do not carry return null,
 * 0, -1 or false. getAction builds its result only once, so link and deeplink must be set before
 * its first call.
 */
package com.mivaro.infoa.entity;

import android.text.TextUtils;

import com.pp.sports.utils.AppUtils;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能组间化 视频广告信息框架
 */
public class IntellectAdModule implements IntellectSupport {

    /**
     * These are the two values of adType; each item built by either constructList receives one of
     * them.
     */
    public static final int AD_TYPE_VIDEO = 100;
    public static final int AD_TYPE_IMAGE = 101;

    public int adType; // 广告类型: 100 视频 , 101 图片

    private boolean isCollectionStyle; // 是否是合辑样式模块

    public boolean isCollectionStyle() {
        return isCollectionStyle;
    }

    public void setCollectionStyle(boolean collectionStyle) {
        isCollectionStyle = collectionStyle;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Title and cover come from contentTitle and contentCover, which constructList fills from the
     * decoded material text and the first material image.
     */
    @Override
    public String getTitle() {
        return contentTitle;
    }

    /**
     * Starts as an empty string rather than null, so getAuthorName returns "" until a name is set;
     * constructList never sets it.
     */
    private String authorName = "";

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    @Override
    public String getAuthorName() {
        return authorName;
    }

    @Override
    public String getAuthorAvatar() {
        return null;
    }

    @Override
    public String getAuthorId() {
        return null;
    }


    @Override
    public String getModuleImage() {
        return contentCover;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public String getMatchId() {
        return null;
    }

    /***********************接口没返回的参数************************/
    @Override
    public String getCompetitionId() {
        return null;
    }

    @Override
    public String getCollectionId() {
        return null;
    }

    @Override
    public String getShowId() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isPraised() {
        return false;
    }

    /**
     * Width and height are fixed at 750 by 422 for every ad, so layouts size ad items by that
     * ratio whatever the actual image is.
     */
    @Override
    public int getWidth() {
        return 750;
    }

    @Override
    public int getHeight() {
        return 422;
    }

    @Override
    public int getPosInAdapter() {
        return posInAdapter;
    }

    /***********************接口模块独有的参数************************/

    @Override
    public int getModuleName() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Returns -1 here, while the other numeric interface getters return 0.
     */
    @Override
    public int getIsRmFromRemote() {
        return -1;
    }

    @Override
    public String getAmvFromRemote() {
        return null;
    }

    /***********************广告相关独有的参数************************/
    private String link;
    /**
     * deeplink, like link and video, is taken from the entry's first material, while start, click
     * and play come from the entry's monitor block.
     */
    private String deeplink;
    private String start;
    private String click;
    private String play;
    private String video;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Copied from the entry's extended block when that block is present; otherwise it stays null.
     */
    private String sDKmonitor;

    public String getsDKmonitor() {
        return sDKmonitor;
    }

    public void setsDKmonitor(String sDKmonitor) {
        this.sDKmonitor = sDKmonitor;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    private String contentTitle;
    private String contentCover;


    /**
     * Set by the owner of the list rather than by constructList, and returned through
     * getPosInAdapter.
     */
    private int posInAdapter; // 在可视化列表item中的位置

    public void setPosInAdapter(int posInAdapter) {
        this.posInAdapter = posInAdapter;
    }

    /**
     * Cached result of getAction; null until the first call, then reused by every later call.
     */
    private NewsActionModel action;

    /**
     * 广告点击跳转逻辑：
     * 根据『DeepLink』参数，判断跳转地址：
     * - 若『DeepLink』参数为空，再根据『Link』参数判断：
     * - - 若『Link』参数为空，则不跳转
     * - - 若『Link』参数不为空，则进行跳转（pptvsports开头的走native）
     * - 若『DeepLink』参数不为空，先判断是否安装了ebuy：
     * - - 已安装ebuy，则跳转到『DeepLink』参数
     * - - 未安装ebuy且『Link』参数为空，则跳转到默认地址
     * - - 未安装ebuy且『Link』参数不为空，则跳转到『Link』参数（pptvsports开头的走native）
     *
     * @return /
     */
    public NewsActionModel getAction() {
        // These are read on every call but only used while action is still null, so changing link
        // or deeplink after the first call does not alter the action already built.
        String deeplink = getDeeplink();
        String link = getLink();
        if (action == null) {
            new ContentConstants.LinkParams.LinkParamsBuilder();
            action = new NewsActionModel();
            // Example: an empty deeplink with a link starting with the checked native prefix gives
            // target "native". Any other non-empty link gives "innerlink", and when both are empty
            // the target and link are empty strings.
            if (TextUtils.isEmpty(deeplink)) {
                if (!TextUtils.isEmpty(link)) {
                    if (link.startsWith("pptvsports")) {
                        action.target = "native";
                        action.link = link;
                    } else {
                        action.target = "innerlink";
                        action.link = link;
                    }
                } else {
                    action.target = "";
                    action.link = "";
                }
            } else {
                // When a deeplink exists, the result depends on whether the checked app package is
                // installed; if it is, the deeplink is opened as an inner link.
                if (AppUtils.isAppInstalled("com.mivaro.mobile.ebuy")) {
                    action.target = "innerlink";
                    action.link = deeplink;
                } else {
                    // When that app is not installed, the code falls back to link using the same
                    // prefix rule as above, or to a fixed default address when link is empty.
                    if (!TextUtils.isEmpty(link)) {
                        if (link.startsWith("pptvsports")) {
                            action.target = "native";
                            action.link = link;
                        } else {
                            action.target = "innerlink";
                            action.link = link;
                        }
                    } else {
                        action.target = "innerlink";
                        action.link = "https://m.shop.example";
                    }
                }
            }
        }
        return action;
    }

    /**
     * mDatas must not be null. Null entries are skipped, and the output keeps the input order of
     * the entries that pass every check.
     */
    public static List<IntellectAdModule> constructList(List<InfoAdverJson> mDatas) {
        //这个集合存储着每一条广告的信息，此处转换成IntellectAdModule集合
        List<IntellectAdModule> returnList = new ArrayList<>();
        for (InfoAdverJson json : mDatas) {
            if (json != null) {
                String style = json.getStyle();
                // Only entries whose style is exactly "t_ad_1" are converted; entries with a null
                // style or any other style are dropped.
                if (style == null || !style.equals("t_ad_1")) {
                    continue;
                }
                List<InfoAdverJson.Material> material = json.getMaterial();
                // Entries without any material are dropped, because every later read uses the
                // first material.
                if (material == null || material.isEmpty()) {
                    continue;
                }
                IntellectAdModule item = new IntellectAdModule();
                String img = material.get(0).getImg();
                int length;
                // An image string holding several addresses separated by "|" is dropped.
                // "a.jpg|b.jpg" splits into 2 parts and is skipped, while "a.jpg|" splits into 1
                // part, because split drops trailing empty strings, and is kept.
                if (img != null && img.contains("|")) {
                    length = img.split("\\|").length;
                    if (length != 1) {
                        continue;
                    }
                    item = new IntellectAdModule();
                }

                // The material text is URL-decoded as UTF-8; if that encoding is reported as
                // unsupported, text stays null and the entry is dropped by the check below.
                String text = null;
                try {
                    text = URLDecoder.decode(json.getMaterial().get(0).getText(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Entries with empty decoded text, an empty image, or an image ending in ".gif"
                // are dropped, so no kept ad uses an animated image.
                if (TextUtils.isEmpty(text) ||
                        TextUtils.isEmpty(json.getMaterial().get(0).getImg()) ||
                        json.getMaterial().get(0).getImg().endsWith(".gif")) {
                    continue;
                }
                if (style.equals("t_ad_4")) {
                    // 若是视频格式，并且没有视频地址，则丢掉
                    if (TextUtils.isEmpty(json.getMaterial().get(0).getVideo())) {
                        continue;
                    }
                }
                InfoAdverJson.Extended extended = json.getExtended();
                if (extended != null) {
                    item.setsDKmonitor(extended.getSDKmonitor());
                }
                item.setAdType(style.equals("t_ad_4") ? AD_TYPE_VIDEO : AD_TYPE_IMAGE);
                item.setContentCover(json.getMaterial().get(0).getImg());
                item.setLink(json.getMaterial().get(0).getLink());
                // The start, click and play monitor addresses are copied as they are, to be used
                // by code that reports ad events.
                item.setStart(json.getMonitor().getStart());
                item.setClick(json.getMonitor().getClick());
                item.setDeeplink(json.getMaterial().get(0).getDeeplink());
                item.setContentTitle(text);
                item.setPlay(json.getMonitor().getPlay());
                item.setVideo(json.getMaterial().get(0).getVideo());

                returnList.add(item);
            }

        }
        return returnList;
    }

    /**
     * Builds ten fixed sample items without any response data. Even indexes become video ads and
     * odd ones image ads, so index 0 is video and index 1 is image; all share the same cover,
     * title and video address.
     */
    public static List<IntellectAdModule> constructList() {
        //生成测试用的广告数据，视频与图片交替
        List<IntellectAdModule> returnList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            IntellectAdModule item = new IntellectAdModule();
            item.setAdType(i % 2 == 0 ? AD_TYPE_VIDEO : AD_TYPE_IMAGE);

            item.setContentCover("http://images.example/imgs/materials/2018/3/20/20180320142656_7.jpg");
            item.setContentTitle("title");

            item.setVideo("www.w3school.com.cn/example/html5/mov_bbb.mp4");

            returnList.add(item);
        }
        return returnList;
    }
}
