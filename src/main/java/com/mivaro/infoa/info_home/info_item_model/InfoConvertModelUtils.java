/*
 * Turns feed entries from the content-list response into the display models that the feed shows,
 * and maps a live-match result into per-match score models. convertCommonItem reads an entry's
 * content type and hands the entry to one per-type converter. That converter checks the entry's
 * lists and flags, picks a show-style code, and returns null when the entry cannot be shown. For
 * each non-null model, convert0 then fills the fields shared by all types and the item type is
 * stamped. Because convert0 runs second, it overwrites some fields a converter already set.
 * Several converters also read the static InfoTransUtils.sNowTimestamp and the screen metrics.
 */
package com.mivaro.infoa.info_home.info_item_model;

import android.text.TextUtils;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCollectionExpress;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCompetitionReport;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFixedPositionModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemImageCollectionModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemImageItemModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemModelRecommendAuthorItem;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeChildModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemProgramPreview;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionItemModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;
import com.mivaro.infoa.info_home.info_item_model.info_model.InfoMatchInRealModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.CollectionExpressBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.FixedPositionBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.PicCollection;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.ProgramPreviewBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.RecommendAuth;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.SpecialCollectionNew;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.VideoCollection;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.fixedpositionlist.ChannelFixedFloorLocationAdParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoMatchInRealResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据流的类别转换工具类
 */
public class InfoConvertModelUtils {
    /**
     * Log tag, used only by the debug line in convertCommonItem that prints each entry's content
     * type and title.
     */
    private static final String TAG = InfoConvertModelUtils.class.getSimpleName();

    //合集子单元个数
    private static final int COLLECTION_COUNT = 20;


    /**
     * Entry point for one feed entry. A null entity, or a content type that no case handles (for
     * example 14, 15, 18 or 23), gives null. Otherwise the result is whatever the matching
     * convertN returns, plus the common fields. The isAdd flag takes no part in the result.
     */
    public static InfoItemCommonModel convertCommonItem(final ContentListEntity entity, boolean isAdd) {
        InfoItemCommonModel infoItemCommonModel = null;
        if (entity != null) {

            // The content type picks the converter here, and convert0 reads it again later when it
            // decides whether to keep a converter's collectionId.
            int style = entity.getContentType();
            LogUtils.d(TAG, "==> " + style + "   title:" + entity.getContentTitle());
            // Each case only assigns a result. A value with no case leaves infoItemCommonModel
            // null, so the null check below skips convert0 and the method returns null.
            switch (style) {
                case 1://3栏动态信息流
                    infoItemCommonModel = convert1(entity);
                    break;

                case 2: //1图动态集合信息流
                    infoItemCommonModel = convert2(entity);
                    break;

                case 3: //视频播放信息流
                    infoItemCommonModel = convert3(entity);
                    break;

                case 4: // 直播播放信息流
                    infoItemCommonModel = convert4(entity);
                    break;

                case 5: //流视频集合信息流
                    infoItemCommonModel = convert5(entity);
                    break;

                case 6: //混合聚合信息流
                    infoItemCommonModel = convert6(entity);
                    break;

                case 7:// 资讯转载信息流-转发
                    infoItemCommonModel = convert7(entity);
                    break;

                case 8://上下2栏1图信息流
                    infoItemCommonModel = convert8(entity);
                    break;

                case 9:
                    infoItemCommonModel = convert9(entity);
                    break;

                case 10: // 咨讯聚合信息流
                    infoItemCommonModel = convert10(entity);
                    break;

                case 11://3视频集合信息流
                    infoItemCommonModel = convert11(entity);
                    break;

                case 12://栏目详情资讯信息流
                    infoItemCommonModel = convert12(entity);
                    break;

                case 13://视频混合聚合信息流
                    infoItemCommonModel = convert13(entity);
                    break;

                case 16:
                    infoItemCommonModel = convert16(entity);
                    break;

                case 17:// 频道专用信息流
                    infoItemCommonModel = convert17(entity);
                    break;

                case 19://比赛视频集合信息流
                    infoItemCommonModel = convert19(entity);
                    break;

                case 20: // 推荐作者信息流
                    infoItemCommonModel = convert20(entity);
                    break;

                case 21://选秀号外
                    infoItemCommonModel = convert21(entity);
                    break;

                case 22://节目预告
                    infoItemCommonModel = convert22(entity);
                    break;

                case 24:
                    infoItemCommonModel = convert24(entity);
                    break;

            }

            // Shared fields are filled only after the type-specific converter has run. As a
            // result, convert0's values win for fields that both write, such as showLabel,
            // commentNum, updateTimestamp and version.
            if (infoItemCommonModel != null) {
                convert0(entity, infoItemCommonModel);
                // The item type is stamped after convert0, and every model this method returns
                // carries the same value, 4100, whatever its content type.
                infoItemCommonModel.setInfoItemType(4100);
            }

        }
        // A null return means this entry produced no model: an unknown type, a failed list-size
        // check, or an unsupported style flag.
        return infoItemCommonModel;
    }


    /**
     * 3栏动态信息流
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert1(final ContentListEntity entity) {
        // Converts type 1. A fresh common model is created first, but some threeFlag values
        // replace it with null, so the method may return nothing.
        InfoItemCommonModel infoItemCommonModel = null;

        infoItemCommonModel = new InfoItemCommonModel();
        // threeFlag picks the layout. 0 gives 8193, 1 gives 8194, and 2 gives 8195 but only when
        // at least three cover URLs are present. Any other value drops the entry.
        int threeFlag = entity.getThreeFlag();
        switch (threeFlag) {
            case 0:
                infoItemCommonModel.setInfoItemShowStyle(8193);
                break;

            case 1:
                infoItemCommonModel.setInfoItemShowStyle(8194);
                break;

            case 2:
                List<String> threeCoverList = entity.getThreeCoverList();
                // A cover list of size 2 fails this check and the whole entry is discarded. A list
                // of 3 or more is stored as given, not trimmed to three.
                if (InfoCommonUtil.isNotEmptyCollection(threeCoverList) && threeCoverList.size() >= 3) {
                    infoItemCommonModel.setThreeCoverList(threeCoverList);
                    infoItemCommonModel.setInfoItemShowStyle(8195);
                } else {
                    infoItemCommonModel = null;
                }
                break;
            default:
                infoItemCommonModel = null;
                break;
        }

        return infoItemCommonModel;
    }


    /**
     * Builds an image-collection model for type 2. With isBigImg == 1 it needs at least one
     * picture and keeps only the first. Otherwise it needs at least three pictures and keeps every
     * one of them. Example: 5 pictures with isBigImg 0 give 5 items and style 8195; the same 5
     * with isBigImg 1 give 1 item and style 8194.
     */
    private static InfoItemCommonModel convert2(final ContentListEntity entity) {
        InfoItemCommonModel infoItemCommonModel = null;
        //------------删选数据-------------
        List<PicCollection> picCollection = entity.getPicCollection();//需要构建的列表
        int isBigImg = entity.getIsBigImg();
        int realPicCount = 0;//图片结合的张数
        InfoItemImageCollectionModel imageCollectionModel = new InfoItemImageCollectionModel();
        if (isBigImg == 1) {
            // A null or empty list returns null before anything else is built, so the later get(i)
            // calls always find an element.
            if (picCollection == null || picCollection.isEmpty()) {
                return null;
            }
            // Only the first picture is used in big-image mode, however many the list holds.
            realPicCount = 1;
        } else {
            // Any non-1 isBigImg value, including unexpected ones, falls into the multi-image
            // rule. That rule needs a size of at least 3, so two pictures give null.
            if (picCollection == null || picCollection.size() < 3) {
                return null;
            } else {
                realPicCount = picCollection.size();
            }
        }
        // The displayed picture count comes from the entity's own field, not from realPicCount. So
        // a big-image card can report, say, 8 pictures while holding one item.
        imageCollectionModel.setPicCount(entity.getPicCount());
        List<InfoItemImageItemModel> imageCollection = new ArrayList<InfoItemImageItemModel>();
        //-------------转换数据-------------
        if (1 == realPicCount) {
            imageCollectionModel.isBigImg = true;
            imageCollectionModel.setInfoItemShowStyle(8194);
        } else {
            imageCollectionModel.isBigImg = false;
            imageCollectionModel.setInfoItemShowStyle(8195);
        }
        InfoItemImageItemModel imageItemModel = null;
        PicCollection picCollection1 = null;
        // The loop copies only the GIF flag and URL of each of the first realPicCount pictures
        // into new item models.
        for (int i = 0; i < realPicCount; i++) {
            imageItemModel = new InfoItemImageItemModel();
            picCollection1 = picCollection.get(i);
            imageItemModel.setGifFlag(picCollection1.getGifFlag());
            imageItemModel.setPicUrl(picCollection1.getPicUrl());
            imageCollection.add(imageItemModel);
        }


        imageCollectionModel.setPicCollection(imageCollection);

        // The subclass is returned through the common type, so convertCommonItem can apply
        // convert0 to it like any other model.
        infoItemCommonModel = imageCollectionModel;
        return infoItemCommonModel;
    }


    /**
     * 视频播放
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert3(final ContentListEntity entity) {
        // Converts type 3 (video). isBigImg 1 gives 8194 and 0 gives 8193. Any other value returns
        // null after the video fields were already set on a model that is then thrown away.
        InfoItemCommonModel infoItemCommonModel = null;

        infoItemCommonModel = new InfoItemCommonModel();

        infoItemCommonModel.setVideoTime(entity.getVideoTime());
        infoItemCommonModel.setVedioId(entity.getVedioId());
        infoItemCommonModel.setPlayCount(entity.getPlayCount());

        int isBigImg = entity.getIsBigImg();
        if (isBigImg == 1) {
            infoItemCommonModel.setInfoItemShowStyle(8194);
        } else if (isBigImg == 0) {
            infoItemCommonModel.setInfoItemShowStyle(8193);
        } else {
            return null;
        }

        // The collectionId written here is later written again by convert0 with the same entity
        // value, because type 3 is not the excluded type 5.
        infoItemCommonModel.setMatchId(entity.getMatchId());
        infoItemCommonModel.setCompetitionId(entity.getCompetitionId());
        infoItemCommonModel.setProgramId(entity.getProgramId());
        infoItemCommonModel.setCollectionId(entity.getCollectionId());
        return infoItemCommonModel;

    }


    /**
     * 直播播放信息流
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert4(final ContentListEntity entity) {
        // Converts type 4. The video id comes from the entity's contentId, not its vedioId. The
        // isBigImg rule matches type 3: 1 gives 8194, 0 gives 8193, and anything else gives null.
        InfoItemCommonModel infoItemCommonModel = null;

        infoItemCommonModel = new InfoItemCommonModel();

        infoItemCommonModel.setVideoTime(entity.getVideoTime());
        infoItemCommonModel.setVedioId(entity.getContentId());
        infoItemCommonModel.setPlayCount(entity.getPlayCount());

        int isBigImg = entity.getIsBigImg();
        if (isBigImg == 1) {
            infoItemCommonModel.setInfoItemShowStyle(8194);
        } else if (isBigImg == 0) {
            infoItemCommonModel.setInfoItemShowStyle(8193);
        } else {
            return null;
        }

        // Unlike type 3, no collectionId is set here. The model gets it only from convert0.
        infoItemCommonModel.setMatchId(entity.getMatchId());
        infoItemCommonModel.setCompetitionId(entity.getCompetitionId());
        infoItemCommonModel.setProgramId(entity.getProgramId());
        return infoItemCommonModel;

    }


    /**
     * 流视频集合信息流--06流视频集合
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert5(final ContentListEntity entity) {
        // Converts type 5 into a video-collection model with one cell per video plus an optional
        // tail cell. A null list, or one with fewer than three videos, drops the entry.
        InfoItemCommonModel infoItemCommonModel = null;
        //------------筛选数据-------------
        //如果视频合集小于3条，则不显示。
        List<VideoCollection> videoCollections = entity.getVideoCollection();
        if (videoCollections == null || videoCollections.size() < 3) {
            return null;
        }
        //------------转换数据-------------
        InfoItemVideoCollectionModel videoCollectionModel = new InfoItemVideoCollectionModel();

        // Async data loading is switched on (the forbid flag is false) for this collection card.
        // The same call appears in types 19, 21 and 24.
        videoCollectionModel.setForbidAsycData(false);

        // The collection id is the entry's contentId. convert0 skips setting collectionId for
        // content type 5, so this value survives.
        videoCollectionModel.setCollectionId(entity.getContentId());
        videoCollectionModel.setTitle(entity.getContentTitle());
        videoCollectionModel.setShowLabel(entity.getShowLabel());//角标
        // Reads the shared static timestamp from InfoTransUtils at conversion time. Entries
        // converted in one pass get whatever value that field holds then.
        videoCollectionModel.setNowTimestamp(InfoTransUtils.sNowTimestamp);
        videoCollectionModel.setUpdateTimestamp(entity.getUpdateTimestamp());

        // tabName and moveIndex are public fields copied straight across. convert0 copies them
        // again to the same object.
        videoCollectionModel.tabName = entity.tabName;
        videoCollectionModel.moveIndex = entity.moveIndex;
        // The version is set here only when it is non-empty. convert0 later sets it from the same
        // entity without that check.
        if (!TextUtils.isEmpty(entity.getVersion())) {
            videoCollectionModel.setVersion(entity.getVersion());
        }
        InfoItemVideoCollectionItemModel itemModel = null;
        VideoCollection collection = null;
        List<InfoItemVideoCollectionItemModel> mVideoCollection = new ArrayList<InfoItemVideoCollectionItemModel>();
        videoCollectionModel.setAmv(entity.getAmv());
        videoCollectionModel.setIsRm(entity.getIsRm());

        // Each source video becomes a normal cell (uiStyle 0) carrying its id, cover, type, time
        // and title. The loop stops early once the index passes COLLECTION_COUNT.
        for (int i = 0; i < videoCollections.size(); i++) {
            if (i > COLLECTION_COUNT) {
                break;
            }
            collection = videoCollections.get(i);
            itemModel = new InfoItemVideoCollectionItemModel();
            itemModel.setCollectionId(collection.getCollectionId());
            itemModel.setCover(collection.getCover());
            itemModel.setContentType(collection.getContentType());
            itemModel.setTime(collection.getTime());
            itemModel.setTitle(collection.getTitle());
            itemModel.setVideoId(collection.getVideoId());
            itemModel.setUiStyle(0);
            mVideoCollection.add(itemModel);
        }

        // 超过合集个数时追加尾布局
        if (COLLECTION_COUNT < videoCollections.size()) {
            itemModel = new InfoItemVideoCollectionItemModel();
            itemModel.setUiStyle(1);
            mVideoCollection.add(itemModel);
        }

        videoCollectionModel.setList(mVideoCollection);
        videoCollectionModel.setShowLabelColour(entity.getShowLabelColour());
        // The list is attached before the style is set. Both are plain setters, so their order
        // does not matter for the result.
        videoCollectionModel.setInfoItemShowStyle(8198);

        infoItemCommonModel = videoCollectionModel;
        return infoItemCommonModel;
    }

    /**
     * 混合聚合信息流-类型6
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert6(final ContentListEntity entity) {
        // Converts type 6. Only specialShowType 0 with a contentNum that is neither empty nor "0"
        // produces a polymerize model with style 8193. Example: contentNum "12" is shown, while
        // "0", null or showType 1 give null. Type 16 covers the opposite contentNum case.
        InfoItemCommonModel infoItemCommonModel = null;

        if (entity != null) {
            List<SpecialCollectionNew> specialCollection = entity.getSpecialCollectionNew();
            int specialShowType = entity.getSpecialShowType();
            if (specialShowType == 1) {
                //showType=1 时不显示
            } else if (specialShowType == 0) {
                //精彩回放展示，如果showType=0，并且有contentNum数量，就显示。没有的话，就不显示
                if (!TextUtils.isEmpty(entity.getContentNum()) && !"0".equals(entity.getContentNum())) {
                    InfoItemPolymerizeModel itemPolymerizeModel = new InfoItemPolymerizeModel();
                    itemPolymerizeModel.setContentNum(entity.getContentNum());
                    itemPolymerizeModel.setInfoItemShowStyle(8193);
                    infoItemCommonModel = itemPolymerizeModel;
                }

            }
        }


        return infoItemCommonModel;
    }

    /**
     * 资讯转载信息流--07转载
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert7(final ContentListEntity entity) {
        // Converts type 7. It never returns null for a non-null entity: every reposted entry gets
        // style 8193 and its fromCircle value.
        InfoItemCommonModel infoItemCommonModel = null;
        //------------转换数据-------------
        infoItemCommonModel = new InfoItemCommonModel();
        infoItemCommonModel.setFromCircle(entity.getFromCircle());
        infoItemCommonModel.setInfoItemShowStyle(8193);
        return infoItemCommonModel;
    }

    /**
     * 只支持三图样式
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert8(final ContentListEntity entity) {
        // Converts type 8, which accepts only threeFlag 2 with at least three covers and then uses
        // style 8195. Every other threeFlag value, including 0 and 1, drops the entry.
        InfoItemCommonModel infoItemCommonModel = null;
        //--------转换数据--------
        infoItemCommonModel = new InfoItemCommonModel();
        int threeFlag = entity.getThreeFlag();
        switch (threeFlag) {
            case 2:
                List<String> threeCoverList = entity.getThreeCoverList();
                if (InfoCommonUtil.isNotEmptyCollection(threeCoverList) && threeCoverList.size() >= 3) {
                    infoItemCommonModel.setThreeCoverList(threeCoverList);
                    infoItemCommonModel.setInfoItemShowStyle(8195);
                } else {
                    infoItemCommonModel = null;
                }

                break;
            default:
                infoItemCommonModel = null;
                break;
        }
        return infoItemCommonModel;
    }

    /**
     * 咨讯聚合信息流
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert9(final ContentListEntity entity) {
        // Converts type 9. isBigImg 0 gives 8193 and 1 gives 8194. Any other value returns null
        // before the author fields are copied.
        InfoItemCommonModel infoItemCommonModel = null;
        //------------转换数据-------------
        infoItemCommonModel = new InfoItemCommonModel();
        int isBigImg = entity.getIsBigImg();
        switch (isBigImg) {
            case 0:
                infoItemCommonModel.setInfoItemShowStyle(8193);
                break;
            case 1:
                infoItemCommonModel.setInfoItemShowStyle(8194);
                break;
            default:
                infoItemCommonModel = null;
                return infoItemCommonModel;
        }
        // Author identity, avatar, verification info and the vFlag are set only for this type.
        // convert0 later writes commentNum and updateTimestamp again from the same entity.
        infoItemCommonModel.setAuthorId(entity.getAuthorId());
        infoItemCommonModel.setAuthorLabel(entity.getAuthorLabel());
        infoItemCommonModel.setAuthorName(entity.getAuthorName());
        infoItemCommonModel.setPpType(entity.getPpType());
        infoItemCommonModel.setCommentNum(entity.getCommentNum());
        infoItemCommonModel.setUpdateTimestamp(entity.getUpdateTimestamp());
        infoItemCommonModel.setHeadPic(entity.getHeadPic());
        infoItemCommonModel.setAuthentInfo(entity.getAuthentInfo());
        infoItemCommonModel.setvFlag(entity.getvFlag());
        return infoItemCommonModel;
    }


    /**
     * Converts type 10 with the same isBigImg rule as types 3 and 4, and keeps only the video id
     * beyond the common fields.
     */
    private static InfoItemCommonModel convert10(final ContentListEntity entity) {
        InfoItemCommonModel infoItemCommonModel = null;
        //------------转换数据-------------
        infoItemCommonModel = new InfoItemCommonModel();
        int isBigImg = entity.getIsBigImg();
        if (isBigImg == 1) {
            infoItemCommonModel.setInfoItemShowStyle(8194);
        } else if (isBigImg == 0) {
            infoItemCommonModel.setInfoItemShowStyle(8193);
        } else {
            return null;
        }
        infoItemCommonModel.setVedioId(entity.getVedioId());
        return infoItemCommonModel;
    }


    /**
     * 3视频集合信息流
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert11(final ContentListEntity entity) {
        // Converts type 11. isBigImg 0 and 1 choose the one-image styles. Value 2 needs at least
        // three covers for style 8195, and any other value drops the entry.
        InfoItemCommonModel infoItemCommonModel = null;
        //------------筛选数据-------------
        int isBigImg = entity.getIsBigImg();//显示样式
        //------------转换数据-------------
        infoItemCommonModel = new InfoItemCommonModel();
        switch (isBigImg) {//0、1、2
            case 0:
                infoItemCommonModel.setInfoItemShowStyle(8193);
                break;
            case 1:
                infoItemCommonModel.setInfoItemShowStyle(8194);
                break;

            case 2:
                List<String> threeCoverList = entity.getThreeCoverList();
                if (InfoCommonUtil.isNotEmptyCollection(threeCoverList) && threeCoverList.size() >= 3) {
                    infoItemCommonModel.setThreeCoverList(threeCoverList);
                    infoItemCommonModel.setInfoItemShowStyle(8195);
                } else {
                    infoItemCommonModel = null;
                    return infoItemCommonModel;
                }

                break;
            default:
                infoItemCommonModel = null;
                return infoItemCommonModel;

        }

        // The generic jump URL and type are copied only on this path. Types that also need them
        // elsewhere take them from their child models.
        infoItemCommonModel.setComJumpUrl(entity.getComJumpUrl());
        infoItemCommonModel.setComJumpType(entity.getComJumpType());

        return infoItemCommonModel;
    }


    /**
     * 栏目详情资讯流-类型12
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert12(final ContentListEntity entity) {
        // Converts type 12 into a plain style-8193 model with the video id and fromCircle value. A
        // null entity gives null.
        InfoItemCommonModel infoItemCommonModel = null;
        if (entity != null) {
            infoItemCommonModel = new InfoItemCommonModel();
            infoItemCommonModel.setVedioId(entity.getVedioId());
            infoItemCommonModel.setFromCircle(entity.getFromCircle());
            infoItemCommonModel.setInfoItemShowStyle(8193);

        }
        return infoItemCommonModel;

    }


    /**
     * 视频混合聚合信息流13
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert13(final ContentListEntity entity) {
        // Converts type 13. The display rule is the same as type 6 (showType 0 plus a non-empty
        // contentNum that is not "0"), but this model also gets themeType "1" and the entry's
        // programId.
        InfoItemCommonModel infoItemCommonModel = null;

        if (entity != null) {
            int specialShowType = entity.getSpecialShowType();
            if (specialShowType == 1) {
                //showType=1 时不显示
            } else if (specialShowType == 0) {
                //精彩回放展示，如果showType=0，并且有contentNum数量，就显示。没有的话，就不显示
                if (!TextUtils.isEmpty(entity.getContentNum()) && !"0".equals(entity.getContentNum())) {
                    InfoItemPolymerizeModel itemPolymerizeModel = new InfoItemPolymerizeModel();
                    itemPolymerizeModel.setThemeType("1");
                    itemPolymerizeModel.setContentNum(entity.getContentNum());
                    itemPolymerizeModel.setProgramId(entity.getProgramId());
                    itemPolymerizeModel.setInfoItemShowStyle(8193);
                    infoItemCommonModel = itemPolymerizeModel;
                }

            }
        }


        return infoItemCommonModel;
    }


    /**
     * 混合聚合信息流-类型16
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert16(final ContentListEntity entity) {
        // Converts type 16. With showType 1, any non-empty special collection is shown. With
        // showType 0, it is shown only when contentNum is empty or "0", the opposite of types 6
        // and 13. Example: showType 0, contentNum "0" and two special items give a mixed model;
        // contentNum "5" gives null.
        InfoItemCommonModel infoItemCommonModel = null;

        if (entity != null) {
            List<SpecialCollectionNew> specialCollection = entity.getSpecialCollectionNew();
            int specialShowType = entity.getSpecialShowType();
            if (specialShowType == 1) {
                //混合聚合，如果 showType=1,并且specialCollection不为空，就显示，否则不显示
                if (InfoCommonUtil.isNotEmptyCollection(specialCollection)) {

                    // Both display branches build the same model, so showType only decides whether
                    // the contentNum test is applied.
                    infoItemCommonModel = createPolymerizeModel16(entity, specialCollection);
                }

            } else if (specialShowType == 0) {
                //如果showType=0，没有contentNum数量并且specialCollection不为空，就显示
                if (TextUtils.isEmpty(entity.getContentNum()) || "0".equals(entity.getContentNum())) {
                    if (InfoCommonUtil.isNotEmptyCollection(specialCollection)) {
                        infoItemCommonModel = createPolymerizeModel16(entity, specialCollection);
                    }
                }


            }
        }

        return infoItemCommonModel;
    }


    /**
     * 频道专用信息流
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert17(final ContentListEntity entity) {
        // Converts type 17, the fixed-position floor. Only floorType 2 is turned into an ad model
        // with style 8200. A missing fixedPositionBean or another floor type gives null.
        InfoItemCommonModel infoItemCommonModel = null;
        FixedPositionBean fixedPositionBean = entity.getFixedPositionBean();
        if (fixedPositionBean != null) {
            if (fixedPositionBean.getFloorType() == 2) {
                InfoItemFixedPositionModel fixedPositionModel = new InfoItemFixedPositionModel();
                //解析广告数据
                ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam = fixedPositionBean.getChannelFixedFloorLocationAdParam();
                // Image, jump type, jump URL, video-set id, news type, video id and program id are
                // all read from the floor's ad parameters onto the model.
                fixedPositionModel.setAdvImgUrl(channelFixedFloorLocationAdParam.getAdvImgUrl());
                fixedPositionModel.setAdvJumpType(channelFixedFloorLocationAdParam.getAdvJumpType());
                fixedPositionModel.setAdvJumpUrl(channelFixedFloorLocationAdParam.getAdvJumpUrl());
                fixedPositionModel.setVedioSetId(channelFixedFloorLocationAdParam.getVedioSetId());
                fixedPositionModel.setNewsType(channelFixedFloorLocationAdParam.getNewsType());
                fixedPositionModel.setVideoId(channelFixedFloorLocationAdParam.getVideoId());
                fixedPositionModel.setProgramId(channelFixedFloorLocationAdParam.getProgramId());

                infoItemCommonModel = fixedPositionModel;
                infoItemCommonModel.setInfoItemShowStyle(8200);
            }
        }
        return infoItemCommonModel;
    }


    /**
     * 类型19 赛程视频集合
     */
    private static InfoItemCommonModel convert19(final ContentListEntity entity) {
        // Converts type 19 into a match-video card. It needs at least three match videos and keeps
        // at most COLLECTION_COUNT. A null or empty list falls through and returns null.
        InfoItemCommonModel infoItemCommonModel = null;
        //---------筛选数据-------
        List<MatchVideoListBean> matchVideoLists = entity.getMatchVideoList();
        if (InfoCommonUtil.isNotEmptyCollection(matchVideoLists)) {
            int matchVideoListSize = matchVideoLists.size();
            if (matchVideoListSize < 3) {
                return infoItemCommonModel;
            }
            InfoItemMatchVideo infoItemMatchVideo;
            // Lists of 3 to 20 videos are passed on whole. Longer ones keep only their first 20.
            if (matchVideoListSize <= COLLECTION_COUNT) {
                infoItemMatchVideo = new InfoItemMatchVideo();
                infoItemMatchVideo.setMatchVideoList(matchVideoLists);
            } else {
                infoItemMatchVideo = new InfoItemMatchVideo();
                // subList returns a view backed by the source list, not a copy, so the model
                // shares storage with the entity's list.
                infoItemMatchVideo.setMatchVideoList(matchVideoLists.subList(0, COLLECTION_COUNT));
            }

            //---------转换数据-------
            infoItemMatchVideo.setForbidAsycData(false);
            infoItemMatchVideo.setGuestScore(entity.getGuestScore());
            infoItemMatchVideo.setHomeScore(entity.getHomeScore());
            // The card needs a title: either both team names, or a match name. Example: guest "A",
            // home "" and match name "" fails, so the entry is dropped even though its video list
            // was valid.
            if ((!TextUtils.isEmpty(entity.getGuestTeamName()) && !TextUtils.isEmpty(entity.getHomeTeamName())) || !TextUtils.isEmpty(entity.getMatchName())) {
                infoItemMatchVideo.setGuestTeamName(entity.getGuestTeamName());
                infoItemMatchVideo.setHomeTeamName(entity.getHomeTeamName());
                infoItemMatchVideo.setMatchName(entity.getMatchName());
                infoItemMatchVideo.setCompetitionName(entity.getCompetitionName());
                infoItemMatchVideo.setMatchId(entity.getMatchId());
                infoItemMatchVideo.setLiveProgramId(entity.getLiveProgramId());
                infoItemMatchVideo.setCompetitionId(entity.getCompetitionId());
                infoItemMatchVideo.setInfoItemShowStyle(8198);
                infoItemCommonModel = infoItemMatchVideo;
            } else {
                infoItemCommonModel = null;
                return infoItemCommonModel;
            }

        }

        return infoItemCommonModel;

    }


    /**
     * 推荐作者信息流
     *
     * @return
     */
    private static InfoItemCommonModel convert20(final ContentListEntity entity) {
        // Converts type 20 into a recommended-author strip. It needs at least three authors,
        // copies at most ten, requires a non-empty czType, and computes the spacing between author
        // cells from the screen size.
        InfoItemCommonModel infoItemCommonModel = null;
        //----------筛选数据------------
        List<RecommendAuth> recommendAuthList = entity.getRecommendAuth();
        if (recommendAuthList == null || recommendAuthList.size() < 3) {
            return infoItemCommonModel;
        }
        //----------转换数据------------
        InfoItemModelRecommendAuthor infoModelRecommend = new InfoItemModelRecommendAuthor();

        int recommendAuthSize = recommendAuthList.size();
        // A list of 14 authors is cut to the first 10. A list of 3 to 10 is copied whole.
        if (recommendAuthSize > 10) {
            recommendAuthSize = 10;
        }
        RecommendAuth recommendAuth;
        List<InfoItemModelRecommendAuthorItem> data = new ArrayList<InfoItemModelRecommendAuthorItem>(recommendAuthSize);
        InfoItemModelRecommendAuthorItem authorItem;
        for (int i = 0; i < recommendAuthSize; i++) {
            recommendAuth = recommendAuthList.get(i);
            authorItem = new InfoItemModelRecommendAuthorItem();
            authorItem.setAuthorId(recommendAuth.getAuthorId());
            authorItem.setAuthorName(recommendAuth.getAuthorName());
            authorItem.setHeadPic(recommendAuth.getHeadPic());
            authorItem.setIntroductionRemark(recommendAuth.getIntroductionRemark());
            authorItem.setAuthorUrl(recommendAuth.getAuthorUrl());
            authorItem.setAuthorUrlType(recommendAuth.getAuthorUrlType());
            data.add(authorItem);
        }
        infoModelRecommend.setMoreUrl(entity.getMoreUrl());
        infoModelRecommend.setMoreUrlType(entity.getMoreUrlType());
        // The czType check runs after the author list was built, so an empty czType throws that
        // work away and drops the entry.
        if (TextUtils.isEmpty(entity.getCzType())) {
            return null;
        }
        infoModelRecommend.setCzType(entity.getCzType());

        // itemWidth 3.7 is the number of cell widths the spacing formula fits when more than three
        // authors scroll. offSet is a fixed pixel amount taken from the screen width.
        int itemSpacingCount = 0;
        int offSet = 0;
        double itemWidth = 3.7;
        float density = ScreenUtils.getDensity();
        int dpWith = 110;

        // The cell width in dp depends on ScreenUtils.getDensity. Up to 2.0 gives 102, above 2.0
        // up to 3.0 gives 106, and anything higher gives 110. The last two branches give the same
        // value.
        if (density <= 2.0) {
            dpWith = 102;
        } else if (density <= 3.0) {
            dpWith = 106;
        } else if (density <= 3.5) {
            dpWith = 110;
        } else {
            dpWith = 110;
        }

        // With more than three authors, the spacing is (screenWidth - 28 - cellPx*3.7)/3,
        // truncated. Example: screenWidth 1080 and dip2px returning 280 give (1080-28-1036)/3 =
        // 5.33, so 5.
        if (data.size() > 3) {
            offSet = 28;
            itemSpacingCount = (int) ((ScreenUtils.getScreenWidth() - offSet - DensityUtils.dip2px(dpWith) * itemWidth) / 3.0);
            // If the cells are too wide for the screen, the formula goes negative, and the spacing
            // is reset to a fixed 2.
            if (itemSpacingCount < 0) {
                itemSpacingCount = 2;
            }
        } else {
            offSet = 56;
            // With exactly three authors, two gaps share the width left after 56 and three cells.
            // Example: (1080-56-840)/2 = 92 when a cell is 280 px.
            itemSpacingCount = (int) ((ScreenUtils.getScreenWidth() - offSet - DensityUtils.dip2px(dpWith) * 3) / 2.0F);
        }

        infoModelRecommend.setItemSpacingWidth(itemSpacingCount);

        infoModelRecommend.setRecommendAuthorsList(data);


        infoModelRecommend.setInfoItemShowStyle(8197);

        infoItemCommonModel = infoModelRecommend;
        return infoItemCommonModel;
    }


    /**
     * 选秀号外
     *
     * @return
     */
    private static InfoItemCommonModel convert21(final ContentListEntity entity) {
        // Converts type 21. It needs at least three entries, keeps at most COLLECTION_COUNT, and
        // adds a tail cell when that cap is reached. Example: 19 entries give 19 cells; 20 or 30
        // entries give 20 cells plus a tail.
        List<CollectionExpressBean> exposureList = entity.getCollectionExpress();
        if (exposureList == null || exposureList.size() < 3) {
            return null;
        }

        int collectionExpressSize = exposureList.size();
        if (collectionExpressSize > COLLECTION_COUNT) {
            collectionExpressSize = COLLECTION_COUNT;
        }
        InfoItemCollectionExpress infoItemCollectionExpress = new InfoItemCollectionExpress();
        List<InfoItemCollectionExpress.CollectionExpressModel> mCollectionExpressList = new ArrayList<InfoItemCollectionExpress.CollectionExpressModel>();
        //选秀号外列表
        InfoItemCollectionExpress.CollectionExpressModel collectionExpress = null;
        CollectionExpressBean exposureListBean = null;
        // Each kept entry becomes a normal cell (uiStyle 0) with its duration, id, picture,
        // related match id and title.
        for (int i = 0; i < collectionExpressSize; i++) {//拼装
            exposureListBean = exposureList.get(i);
            collectionExpress = new InfoItemCollectionExpress.CollectionExpressModel();
            collectionExpress.setDuration(exposureListBean.getDuration());
            collectionExpress.setId(exposureListBean.getId());
            collectionExpress.setPicUrl(exposureListBean.getPicUrl());
            collectionExpress.setRelateMatchId(exposureListBean.getRelateMatchId());
            collectionExpress.setTitle(exposureListBean.getTitle());
            collectionExpress.setUiStyle(0);
            mCollectionExpressList.add(collectionExpress);
        }
        //如果是20条，则添加尾布局
        if (COLLECTION_COUNT == collectionExpressSize) {
            collectionExpress = new InfoItemCollectionExpress.CollectionExpressModel();
            collectionExpress.setUiStyle(1);
            mCollectionExpressList.add(collectionExpress);
        }
        infoItemCollectionExpress.setCollectionExpressList(mCollectionExpressList);
        infoItemCollectionExpress.setInfoItemShowStyle(8198);
        infoItemCollectionExpress.setForbidAsycData(false);
        return infoItemCollectionExpress;
    }


    /**
     * 节目预告
     *
     * @return
     */
    private static InfoItemCommonModel convert22(final ContentListEntity entity) {
        // Converts type 22 into a program-preview strip. It needs at least three previews, copies
        // at most twelve, and uses style 8199. A null or empty list gives null.
        InfoItemCommonModel infoItemCommonModel = null;

        List<ProgramPreviewBean> programPreviewBeanList = entity.getProgramPreview();
        if (InfoCommonUtil.isNotEmptyCollection(programPreviewBeanList)) {
            int programPreviewSize = programPreviewBeanList.size();
            if (programPreviewSize < 3) {
                return infoItemCommonModel;
            }
            // The preview strip has its own cap of 12, separate from COLLECTION_COUNT. A 15-entry
            // list keeps entries 0 to 11.
            if (programPreviewSize > 12) {
                programPreviewSize = 12;
            }
            infoItemCommonModel = new InfoItemProgramPreview();
            List<InfoItemProgramPreview.ProgramPreviewModel> programPreviewModelList = new ArrayList<InfoItemProgramPreview.ProgramPreviewModel>();
            ProgramPreviewBean previewBean = null;
            InfoItemProgramPreview.ProgramPreviewModel previewModel;
            for (int i = 0; i < programPreviewSize; i++) {
                previewBean = programPreviewBeanList.get(i);
                previewModel = new InfoItemProgramPreview.ProgramPreviewModel();
                //拼装数据
                previewModel.setProgramCover(previewBean.getProgramCover());
                previewModel.setProgramId(previewBean.getProgramId());
                previewModel.setProgramTerm(previewBean.getProgramTerm());
                previewModel.setProgramTitle(previewBean.getProgramTitle());
                previewModel.setReleaseTime(previewBean.getReleaseTime());
                previewModel.setTermEmphasis(previewBean.getTermEmphasis());
                previewModel.setUpdateFlag(previewBean.getUpdateFlag());
                programPreviewModelList.add(previewModel);
            }

            ((InfoItemProgramPreview) infoItemCommonModel).setProgramPreviewList(programPreviewModelList);
            infoItemCommonModel.setInfoItemShowStyle(8199);
        }

        return infoItemCommonModel;
    }


    /**
     * 赛果列表：类型24 -- InfoItemCompetitionReport
     *
     * @param entity
     * @return
     */
    private static InfoItemCommonModel convert24(final ContentListEntity entity) {
        // Converts type 24. Unlike type 19, the report is created whatever the match-video list
        // holds. A list shorter than 3 just leaves the videos unset, so the entry can still be
        // shown without them.
        InfoItemCompetitionReport infoItemCompetitionReport = new InfoItemCompetitionReport();
        List<MatchVideoListBean> matchVideoLists = entity.getMatchVideoList();
        if (InfoCommonUtil.isNotEmptyCollection(matchVideoLists)) {
            int matchVideoListSize = matchVideoLists.size();
            if (matchVideoListSize >= 3) {
                if (matchVideoListSize <= COLLECTION_COUNT) {
                    infoItemCompetitionReport.setMatchVideoList(matchVideoLists);
                } else {
                    // A fresh report replaces the first one before the trimmed list is attached.
                    // Nothing had been set on the first yet, so both branches start from an empty
                    // report.
                    infoItemCompetitionReport = new InfoItemCompetitionReport();
                    infoItemCompetitionReport.setMatchVideoList(matchVideoLists.subList(0, COLLECTION_COUNT));
                }
            }

        }

        // Header fields are set unconditionally here. If a special collection is present, some of
        // them are set again below inside the title check.
        infoItemCompetitionReport.setForbidAsycData(false);
        infoItemCompetitionReport.setGuestScore(entity.getGuestScore());
        infoItemCompetitionReport.setHomeScore(entity.getHomeScore());
        infoItemCompetitionReport.setGuestTeamName(entity.getGuestTeamName());
        infoItemCompetitionReport.setHomeTeamName(entity.getHomeTeamName());
        infoItemCompetitionReport.setCompetitionName(entity.getCompetitionName());
        infoItemCompetitionReport.setMatchId(entity.getMatchId());
        infoItemCompetitionReport.setLiveProgramId(entity.getLiveProgramId());
        infoItemCompetitionReport.setCompetitionId(entity.getCompetitionId());
        // Without a special collection, the method returns at this point with style 8209, and no
        // team-name check is made.
        infoItemCompetitionReport.setInfoItemShowStyle(8209);
        //解析specialCollectionNew
        List<SpecialCollectionNew> specialCollectionList = entity.getSpecialCollectionNew();
        // Only the first special-collection entry is used, as the single mixed item on the report.
        if (specialCollectionList != null && !specialCollectionList.isEmpty()) {
            SpecialCollectionNew specialCollection = specialCollectionList.get(0);

            InfoItemPolymerizeChildModel polymerizeChildModel = new InfoItemPolymerizeChildModel();

            polymerizeChildModel.setItemType(1);
            //解析----相同部分
            polymerizeChildModel.setComJumpType(specialCollection.getComJumpType());
            polymerizeChildModel.setComJumpUrl(specialCollection.getComJumpUrl());
            polymerizeChildModel.setCommentNum(specialCollection.getCommentNum());
            polymerizeChildModel.setContentCover(specialCollection.getContentCover());
            polymerizeChildModel.setContentId(specialCollection.getContentId());
            polymerizeChildModel.setContentTitle(specialCollection.getContentTitle());
            polymerizeChildModel.setContentType(specialCollection.getContentType());
            polymerizeChildModel.setCreateTime(specialCollection.getCreateTime());
            polymerizeChildModel.setFromCircle(specialCollection.getFromCircle());
            polymerizeChildModel.setNewsAuthorName(specialCollection.getNewsAuthorName());
            polymerizeChildModel.setNewsAuthorType(specialCollection.getNewsAuthorType());
            polymerizeChildModel.setPpType(specialCollection.getPpType());
            polymerizeChildModel.setProgramId(specialCollection.getProgramId());
            polymerizeChildModel.setUpdateTimestamp(specialCollection.getUpdateTimestamp());
            polymerizeChildModel.setVedioId(specialCollection.getVedioId());
            polymerizeChildModel.setVideoTime(specialCollection.getVideoTime());

            // The child takes its collectionId and contentNum from the parent entity, not from the
            // special item.
            polymerizeChildModel.setCollectionId(entity.getCollectionId());
            polymerizeChildModel.setPlayCount(specialCollection.getPlayCount());
            polymerizeChildModel.setShowLabel(specialCollection.getShowLabel());
            polymerizeChildModel.setNowTimestamp(InfoTransUtils.sNowTimestamp);
            polymerizeChildModel.setContentNum(entity.getContentNum());
            //解析----相同部分end
            //解析---类型单独解析  3、4
            int colType = specialCollection.getContentType();

            // playCount is set again here for video and live children, and only those two types
            // get match and competition ids.
            if (3 == colType || 4 == colType) {
                polymerizeChildModel.setPlayCount(specialCollection.getPlayCount());
                polymerizeChildModel.setMatchId(specialCollection.getMatchId());
                polymerizeChildModel.setCompetitionId(specialCollection.getCompetitionId());
            }
            polymerizeChildModel.setContentType(colType);
            infoItemCompetitionReport.setModelMixItem(polymerizeChildModel);

            infoItemCompetitionReport.setGuestScore(entity.getGuestScore());
            infoItemCompetitionReport.setHomeScore(entity.getHomeScore());
            // The same title rule as type 19 applies. When both team names are missing and the
            // match name is empty, the whole report becomes null, even though its video list and
            // mixed item were built.
            if ((!TextUtils.isEmpty(entity.getGuestTeamName()) && !TextUtils.isEmpty(entity.getHomeTeamName())) || !TextUtils.isEmpty(entity.getMatchName())) {
                infoItemCompetitionReport.setLiveProgramId(entity.getLiveProgramId());
                infoItemCompetitionReport.setGuestTeamName(entity.getGuestTeamName());
                infoItemCompetitionReport.setHomeTeamName(entity.getHomeTeamName());
                infoItemCompetitionReport.setCompetitionName(entity.getCompetitionName());
                infoItemCompetitionReport.setCompetitionId(entity.getCompetitionId());
                int matchStatus = entity.getMatchStatus();
                // 只保留 0、1、2 三种状态，其余按 0 处理
                if (matchStatus != 0
                        && matchStatus != 1
                        && matchStatus != 2) {
                    matchStatus = 0;
                }
                infoItemCompetitionReport.setMatchName(entity.getMatchName());
                infoItemCompetitionReport.setStatus(matchStatus);
                //间隔天数
                infoItemCompetitionReport.setMatchDatetime(entity.getMatchDatetime());
                //比赛时间
                infoItemCompetitionReport.setMatchDatetimeStr(entity.getMatchDatetimeStr());
                infoItemCompetitionReport.setMatchId(entity.getMatchId());
                infoItemCompetitionReport.setInfoItemShowStyle(8209);
                infoItemCompetitionReport.setForbidAsycData(false);
            } else {
                infoItemCompetitionReport = null;
            }
        }

        return infoItemCompetitionReport;
    }

    /**
     * 填充 InfoItemCommonModel 的公共部分
     *
     * @param entity
     * @param infoItemCommonModel
     */
    protected static void convert0(final ContentListEntity entity, InfoItemCommonModel infoItemCommonModel) {

        // Copies the fields every feed type shares from the entity onto an already-built model,
        // and does nothing if either is null. convertCommonItem calls it after the type converter,
        // so values written here replace the same fields set earlier.
        if (entity != null && infoItemCommonModel != null) {
            int contentType = entity.getContentType();
            infoItemCommonModel.setContentType(contentType);
            // Content type and source content type both get the entity's type. Converters that set
            // a different child type do so on child models, not here.
            infoItemCommonModel.setSourceContentType(entity.getContentType());
            infoItemCommonModel.setShareUrl(entity.getShareUrl());
            infoItemCommonModel.setIsPay(entity.getIsPay());
            infoItemCommonModel.setShowLabel(entity.getShowLabel());
            infoItemCommonModel.setContentTitle(entity.getContentTitle());
            infoItemCommonModel.setContentId(entity.getContentId());
            // Type 5 keeps the collectionId that convert5 took from contentId. Every other type
            // gets the entity's own collectionId.
            if (contentType != 5) {
                infoItemCommonModel.setCollectionId(entity.getCollectionId());
            }
            infoItemCommonModel.setContentCover(entity.getContentCover());
            infoItemCommonModel.setCommentNum(entity.getCommentNum());
            infoItemCommonModel.setShowLabelColour(entity.getShowLabelColour());
            // Every model converted in one pass reads the same static timestamp, which later
            // elapsed-time display can compare with updateTimestamp.
            infoItemCommonModel.setNowTimestamp(InfoTransUtils.sNowTimestamp);
            infoItemCommonModel.setUpdateTimestamp(entity.getUpdateTimestamp());
            infoItemCommonModel.setMatchLabel(entity.getMatchLabel());
            //新闻作者信息
            infoItemCommonModel.setNewsAuthorId(entity.getNewsAuthorId());
            infoItemCommonModel.setNewsAuthorName(entity.getNewsAuthorName());
            infoItemCommonModel.setNewsHeadPic(entity.getNewsHeadPic());
            infoItemCommonModel.setNewsAuthorType(entity.getNewsAuthorType());
            // The version is written even when empty, which replaces convert5's conditional write
            // for type 5.
            infoItemCommonModel.setVersion(entity.getVersion());
            //设置推荐类型
            infoItemCommonModel.setIsRm(entity.getIsRm());
            //记录每条数据的amv
            infoItemCommonModel.setAmv(entity.getAmv());
            //楼层/位置
            infoItemCommonModel.setFloorIndex(entity.getFloorIndex());
            // tabName and moveIndex are public fields and are copied directly, with no setter.
            infoItemCommonModel.tabName = entity.tabName;
            infoItemCommonModel.moveIndex = entity.moveIndex;
        }
    }


    /**
     * 解析最多两条列表数据
     *
     * @param entity
     * @param specialCollectionNewList
     * @return
     */
    private static InfoItemCommonModel createPolymerizeModel16(final ContentListEntity entity, List<SpecialCollectionNew> specialCollectionNewList) {
        // Builds the type-16 mixed model from at most two special-collection items, with themeType
        // "4" and the entry's programId. A null entity or an empty list gives null.
        InfoItemCommonModel infoItemCommonModel = null;
        if (entity == null || InfoCommonUtil.isEmptyCollection(specialCollectionNewList)) {
            return infoItemCommonModel;
        }

        InfoItemPolymerizeModel itemPolymerizeModel = new InfoItemPolymerizeModel();
        itemPolymerizeModel.setProgramId(entity.getProgramId());
        itemPolymerizeModel.setThemeType("4");//节目类型


        List<InfoItemPolymerizeChildModel> models = new ArrayList<>();
        // The empty child list is handed to the model before the loop fills it, and the same list
        // object is then filled through models.add.
        itemPolymerizeModel.setMixCollection(models);
        itemPolymerizeModel.setGuideStr(entity.getGuideStr());
        InfoItemPolymerizeChildModel infoModel = null;
        SpecialCollectionNew specialCollectionNew;
        int specialCollectionNewSize = specialCollectionNewList.size();
        // Lists of 2 or more are cut to the first two children. A single item gives one child.
        if (specialCollectionNewSize >= 2) {
            specialCollectionNewSize = 2;
        }
        for (int i = 0; i < specialCollectionNewSize; i++) {
            specialCollectionNew = specialCollectionNewList.get(i);
            infoModel = new InfoItemPolymerizeChildModel();

            infoModel.setItemType(1);
            //解析----相同部分
            infoModel.setComJumpType(specialCollectionNew.getComJumpType());
            infoModel.setComJumpUrl(specialCollectionNew.getComJumpUrl());
            infoModel.setCommentNum(specialCollectionNew.getCommentNum());
            infoModel.setContentCover(specialCollectionNew.getContentCover());
            // The child's contentId comes from the item's vedioId, so both ids on the child hold
            // the same value.
            infoModel.setContentId(specialCollectionNew.getVedioId());
            infoModel.setContentTitle(specialCollectionNew.getContentTitle());
            // Every child is marked type 4 whatever its source type. The check below still reads
            // the source's own content type.
            infoModel.setContentType(4);//直接手动设置
            infoModel.setCreateTime(specialCollectionNew.getCreateTime());
            infoModel.setFromCircle(specialCollectionNew.getFromCircle());
            infoModel.setNewsAuthorName(specialCollectionNew.getNewsAuthorName());
            infoModel.setNewsAuthorType(specialCollectionNew.getNewsAuthorType());
            infoModel.setPpType(specialCollectionNew.getPpType());
            infoModel.setProgramId(specialCollectionNew.getProgramId());
            infoModel.setUpdateTimestamp(specialCollectionNew.getUpdateTimestamp());
            infoModel.setVedioId(specialCollectionNew.getVedioId());
            infoModel.setVideoTime(specialCollectionNew.getVideoTime());

            // All children share the parent entry's collectionId, not an id from their own item.
            infoModel.setCollectionId(entity.getCollectionId());
            //解析----相同部分end
            //解析---类型单独解析  3、4
            int colType = specialCollectionNew.getContentType();
            // Only source items of type 3 or 4 bring play count, match id and competition id.
            // Other types leave those fields unset.
            if (3 == colType || 4 == colType) {
                infoModel.setPlayCount(specialCollectionNew.getPlayCount());
                infoModel.setMatchId(specialCollectionNew.getMatchId());
                infoModel.setCompetitionId(specialCollectionNew.getCompetitionId());
            }
            models.add(infoModel);
        }
        infoItemCommonModel = itemPolymerizeModel;
        // Mixed models from this builder always carry style 8196.
        infoItemCommonModel.setInfoItemShowStyle(8196);
        return infoItemCommonModel;
    }

    /**
     * 转换mixcollection 公共部分
     *
     * @param specialCollectionNewList
     * @param itemPolymerizeModel
     * @return
     */
    private static InfoItemCommonModel convertSpecialCollectionItem(List<SpecialCollectionNew> specialCollectionNewList, InfoItemPolymerizeModel itemPolymerizeModel, List<InfoItemPolymerizeChildModel> models, int count) {
        // Fills models with the first count special-collection items and returns the given
        // polymerize model with style 8196. count must not exceed the list size, or get(j) throws
        // IndexOutOfBoundsException. An empty list or a null model or list gives null.
        InfoItemCommonModel infoItemCommonModel = null;

        if (InfoCommonUtil.isEmptyCollection(specialCollectionNewList) || itemPolymerizeModel == null || models == null) {
            return infoItemCommonModel;
        }

        SpecialCollectionNew specialCollectionNew;
        InfoItemPolymerizeChildModel infoModel = null;
        for (int j = 0; j < count; j++) {
            specialCollectionNew = specialCollectionNewList.get(j);
            infoModel = new InfoItemPolymerizeChildModel();
            infoModel.setItemType(1);
            //解析----相同部分
            infoModel.setComJumpType(specialCollectionNew.getComJumpType());
            infoModel.setComJumpUrl(specialCollectionNew.getComJumpUrl());
            infoModel.setCommentNum(specialCollectionNew.getCommentNum());
            infoModel.setContentCover(specialCollectionNew.getContentCover());
            infoModel.setContentId(specialCollectionNew.getContentId());
            infoModel.setContentTitle(specialCollectionNew.getContentTitle());
            infoModel.setContentType(specialCollectionNew.getContentType());
            infoModel.setCreateTime(specialCollectionNew.getCreateTime());
            infoModel.setFromCircle(specialCollectionNew.getFromCircle());
            infoModel.setNewsAuthorName(specialCollectionNew.getNewsAuthorName());
            infoModel.setNewsAuthorType(specialCollectionNew.getNewsAuthorType());
            infoModel.setPpType(specialCollectionNew.getPpType());
            infoModel.setProgramId(specialCollectionNew.getProgramId());
            infoModel.setUpdateTimestamp(specialCollectionNew.getUpdateTimestamp());
            infoModel.setVedioId(specialCollectionNew.getVedioId());
            infoModel.setVideoTime(specialCollectionNew.getVideoTime());

            //解析----相同部分end
            //解析---类型单独解析  3、4、5
            String collectionId = "";
            int colType = specialCollectionNew.getContentType();
            // Case 3 has no break and falls into case 4, so video and live items share one path:
            // play count, collectionId, match and competition ids. Case 5 uses the item's
            // contentId as its collection id.
            switch (colType) {
                case 3:// 视频

                case 4://直播
                    infoModel.setPlayCount(specialCollectionNew.getPlayCount());
                    collectionId = specialCollectionNew.getCollectionId();
                    infoModel.setMatchId(specialCollectionNew.getMatchId());
                    infoModel.setCompetitionId(specialCollectionNew.getCompetitionId());
                    break;


                case 5://视频合集

                    collectionId = specialCollectionNew.getContentId();
                    break;

            }
            // The collectionId is set once after the switch, so each item gets exactly one value:
            // the per-type choice, or "".
            infoModel.setCollectionId(collectionId);
            models.add(infoModel);
        }
        infoItemCommonModel = itemPolymerizeModel;
        infoItemCommonModel.setInfoItemShowStyle(8196);

        return infoItemCommonModel;
    }


    // --------------------------------以下是api接口返回----------------------------------

    /**
     * 转换InfoMatchInReal 类型
     *
     * @return data 不为空的列表
     */
    public static List<InfoMatchInRealModel> convertMatchInRealModel(InfoMatchInRealResult infoMatchInRealResult) {

        // Maps a live-match result into one model per match. A null result, null data, or a null
        // or empty list returns null, so a non-null return always has at least one element.
        if (infoMatchInRealResult == null || infoMatchInRealResult.getData() == null) {
            return null;
        }

        if (InfoCommonUtil.isEmptyCollection(infoMatchInRealResult.getData().getList())) {
            return null;
        }

        List<InfoMatchInRealModel> data = new ArrayList<>();

        InfoMatchInRealResult.MatchInRealData matchInRealData = infoMatchInRealResult.getData();
        List<InfoMatchInRealResult.MatchData> list = matchInRealData.getList();

        int size = list.size();
        InfoMatchInRealResult.MatchData matchData = null;
        for (int i = 0; i < size; i++) {
            matchData = list.get(i);
            //创建实体Model
            InfoMatchInRealModel infoMatchInRealModel = new InfoMatchInRealModel();
            // The response's utc_time is copied onto every model, so all matches in one response
            // share one server time.
            infoMatchInRealModel.setServerTime(matchInRealData.getUtc_time());

            InfoMatchInRealModel.TeamInfo teamInfo = new InfoMatchInRealModel.TeamInfo();
            infoMatchInRealModel.setBaseInfo(teamInfo);
            // The match id is turned into a String with String.valueOf, so a numeric 1024 becomes
            // "1024".
            infoMatchInRealModel.setMatchId(String.valueOf(matchData.getMatchId()));
            teamInfo.status = matchData.getStatus();

            InfoMatchInRealModel.HomeBean homeBean = new InfoMatchInRealModel.HomeBean();
            // The home score becomes a String by concatenating with "", so 2 becomes "2". The
            // guest score below is assigned as the getter returns it.
            homeBean.score = matchData.getHomeTeamScore() + "";
            teamInfo.home = homeBean;

            InfoMatchInRealModel.GuestBean guestBean = new InfoMatchInRealModel.GuestBean();
            guestBean.score = matchData.getGuestTeamScore();
            teamInfo.guest = guestBean;

            // Models are added in source order, one per list entry, with no filtering.
            data.add(infoMatchInRealModel);
        }

        return data;
    }


}
