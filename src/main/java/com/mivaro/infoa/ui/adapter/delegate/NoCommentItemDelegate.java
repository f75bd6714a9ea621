/*
 * Serves as the catch-all row type for a multi-type RecyclerView adapter built on
 * ItemViewDelegate. isForViewType casts each item to InfoItemModelBase and claims it only when it
 * is none of the model classes listed in isNoFoundType. Claimed rows inflate the nofound layout.
 * convert hands them to bindNoComment, which logs the bind and, when the row's root view is a
 * TextView, fills it with a fixed "no comments yet" message. The position argument is passed
 * through every method but never changes a result.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.widget.TextView;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemCollectionExpress;
import com.mivaro.infoa.entity.modebase.InfoItemCompetitionReport;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.infoa.entity.modebase.InfoItemLast;
import com.mivaro.infoa.entity.modebase.InfoItemLoadMoreComment;
import com.mivaro.infoa.entity.modebase.InfoItemLoadMoreVideo;
import com.mivaro.infoa.entity.modebase.InfoItemMatchVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelAd;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdPicsText;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdText;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelColumn;
import com.mivaro.infoa.entity.modebase.InfoItemModelColumnPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelComment;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchDataQuickEntry;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoS;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSGrid;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapper;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoText;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPosts;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgram;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgramPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialColumn;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialRatioPicture;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopicMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelThreePics;
import com.mivaro.infoa.entity.modebase.InfoItemModelVideoPost;
import com.mivaro.infoa.entity.modebase.InfoItemProgramPreview;
import com.mivaro.infoa.entity.modebase.InfoItemReferesh;
import com.mivaro.infoa.entity.modebase.InfoItemRelatedInfo;
import com.mivaro.infoa.entity.modebase.InfoItemTitleComment;
import com.mivaro.infoa.entity.modebase.SearchResultNoneModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Holds no state, so one instance can serve any number of rows; each call depends only on the item
 * passed in.
 */
public class NoCommentItemDelegate implements ItemViewDelegate {
    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
        // The adapter may pass any list element here, and an object that is not an
        // InfoItemModelBase throws ClassCastException, so the list must hold only that type or its
        // subclasses.
        InfoItemModelBase itemModel = (InfoItemModelBase) obj;
        bindNoComment(holder, itemModel, position);
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        // Same cast as in convert; because matching is tried on list items before binding, a
        // foreign object fails here first.
        InfoItemModelBase itemModel = (InfoItemModelBase) obj;
        return isNoFoundType(itemModel, position);
    }

    @Override
    public int getItemViewLayoutId() {
        // The same layout is used by SearchTypeFallbackDelegate; bindNoComment writes its text
        // only if this layout's root view turns out to be a TextView.
        return R.layout.info_itemview_nofound_layout;
    }

    /**
     * Matches every item that no dedicated delegate handles.
     */
    public boolean isNoFoundType(InfoItemModelBase itemModel, int position) {
        // Starts as a match and is turned off only by the exclusion list below. Anything
        // unrecognised, including a null item (instanceof is false for null), falls through to
        // this delegate.
        boolean isType = true;
        // instanceof also matches subclasses, so a subclass of any listed type is excluded too. A
        // model class that is not appended here is claimed by this delegate. For example, an item
        // of an unlisted type returns true and renders the "no comments" row. The order of the
        // tests does not change the result, only how many run before the first hit.
        if ((itemModel instanceof InfoItemModelPicWide)
                || (itemModel instanceof InfoItemModelMipVideoWide)
                || (itemModel instanceof InfoItemModelBanner)
                || (itemModel instanceof InfoItemModelPics)
                || (itemModel instanceof InfoItemModelRecommendMatch)
                || (itemModel instanceof InfoItemModelSpecialColumn)
                || (itemModel instanceof InfoItemModelMatchDataQuickEntry)
                || (itemModel instanceof InfoItemModelSpecialTopic)
                || (itemModel instanceof InfoItemModelPosts)
                || (itemModel instanceof InfoItemModelPicText)
                || (itemModel instanceof InfoItemModelMipVideoText)
                || (itemModel instanceof InfoItemModelMipVideoSWrapper)
                || (itemModel instanceof InfoItemModelMipVideoS)
                || (itemModel instanceof InfoItemModelSpecialRatioPicture)
                || (itemModel instanceof InfoItemModelMipVideoSGrid)
                || (itemModel instanceof InfoItemModelMipVideoCategoryMatch)
                || (itemModel instanceof InfoItemModelAd)
                || (itemModel instanceof InfoItemRelatedInfo)
                || (itemModel instanceof InfoItemModelComment)
                || (itemModel instanceof InfoItemTitleComment)
                || (itemModel instanceof InfoItemLoadMoreComment)
                || (itemModel instanceof InfoItemLoadMoreVideo)
                || (itemModel instanceof InfoItemModelAdWide)
                || (itemModel instanceof InfoItemModelAdText)
                || (itemModel instanceof InfoItemModelAdPics)
                || (itemModel instanceof InfoItemModelAdVideo)
                || (itemModel instanceof InfoItemModelDailyPicText)
                || (itemModel instanceof InfoItemModelAdPicsText)
                || (itemModel instanceof InfoItemModelAdPicText)
                || (itemModel instanceof InfoItemModelDailyPicWide)
                || (itemModel instanceof InfoItemReferesh)
                || (itemModel instanceof InfoItemModelPPPicText)
                || (itemModel instanceof InfoItemModelPPPicWide)
                || (itemModel instanceof InfoItemModelPPPics)
                || (itemModel instanceof InfoItemModelSpecialTopicMatch)
                || (itemModel instanceof InfoItemModelShortVedioPicText)
                || (itemModel instanceof InfoItemModelShortVedioPicWide)
                || (itemModel instanceof InfoItemModelCommonPicText)
                || (itemModel instanceof InfoItemModelCommonPicWide)
                || (itemModel instanceof InfoItemModelCommonPics)
                || (itemModel instanceof InfoItemModelThreePics)
                || (itemModel instanceof InfoItemModelDailyPics)
                || (itemModel instanceof InfoItemLast)
                || (itemModel instanceof InfoItemModelVideoPost)
                || (itemModel instanceof SearchResultNoneModel)
                || (itemModel instanceof InfoItemFloor)
                || (itemModel instanceof GmadModel)
                || (itemModel instanceof InfoItemModelColumn)
                || (itemModel instanceof InfoItemModelProgram)
                || (itemModel instanceof InfoItemIntegralSchedule)
                || (itemModel instanceof InfoItemModelSpecialPicText)
                || (itemModel instanceof InfoItemModelRecommendAuthor)
                || (itemModel instanceof InfoItemMatchVideo)
                || (itemModel instanceof InfoItemModelProgramPicText)
                || (itemModel instanceof InfoItemModelColumnPicText)
                || (itemModel instanceof InfoItemCollectionExpress)
                || (itemModel instanceof InfoItemProgramPreview)
                || (itemModel instanceof InfoItemCompetitionReport)){
            isType = false;
        }
        return isType;
    }

    /**
     * Ignores the item and position, so every claimed row looks the same whatever data it carries.
     */
    public void bindNoComment(ViewHolder holder, InfoItemModelBase itemModel, int position){
        // Logs at error level with an empty tag on every bind, so scrolling over many unmatched
        // rows produces one log line per bind.
        LogUtils.e("","NoFoundItemView----------->convert--->");
        // Guards the cast: if the inflated root is any other kind of view, the row is left as
        // inflated and no text is set.
        if(holder.getConvertView() instanceof TextView){
            ((TextView)holder.getConvertView()).setText("暂无评论");
        }
    }

}
