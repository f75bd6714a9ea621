/*
 * Builds the list adapter for mixed feed items by registering one item delegate per card kind on
 * InfoBaseAdapter. Each delegate's isForViewType decides which InfoItemModelBase items it lays out
 * and binds, usually by checking the item's class. The two flags given to the full constructor
 * shape the banner and recommend-match delegates. The banner delegate is kept in a field so the
 * two toggle methods can change its state after construction.
 */
package com.mivaro.infoa.ui.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.logic.adapter.itemdelegate.IntegralScheduleDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdPicsDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdTextDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdVideoWideDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdWideDelegate;
import com.mivaro.infoa.ui.adapter.delegate.BannerDelegate;
import com.mivaro.infoa.ui.adapter.delegate.CollectionExpressDelegate;
import com.mivaro.infoa.ui.adapter.delegate.CompetitionReportDelegate;
import com.mivaro.infoa.ui.adapter.delegate.FixedAdDelegate;
import com.mivaro.infoa.ui.adapter.delegate.FloorDelegate;
import com.mivaro.infoa.ui.adapter.delegate.GmadPictureDelegate;
import com.mivaro.infoa.ui.adapter.delegate.LastReadDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MatchDataQuickEntryDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MatchVideoDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoCategoryMatchDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoSDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoSGridDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoWrapperDelegate;
import com.mivaro.infoa.ui.adapter.delegate.NoCommentItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.NoneItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.PolymerizeItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.ProgramPreviewDelegate;
import com.mivaro.infoa.ui.adapter.delegate.RecommendAuthorItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.RecommendMatchDelegate;
import com.mivaro.infoa.ui.adapter.delegate.RefreshTipDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SpecialColumnDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SpecialRatioPictureDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SpecialTopicDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.view.Widget.BigImageItemDelegate;
import com.mivaro.infoa.view.Widget.SmallImageItemDelegate;
import com.mivaro.infoa.view.Widget.ThreeImagesItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends InfoBaseAdapter<InfoItemModelBase> {
    /**
     * Receives both constructor flags; nothing in this class reads it after it is registered.
     */
    private RecommendMatchDelegate recommendDelegate;
    /**
     * The BannerDelegate that both setRecommendEnabled and setContentEnabled act on.
     */
    private BannerDelegate contentDelegate;

    /**
     * Starts with an empty list, showLineFirst true and worldCupMode false, so the recommend card
     * binds through bindData and both delegates run outside world cup mode.
     */
    public InfoListAdapter(Context context) {
        this(context, new ArrayList<>(), true, false);
    }

    /**
     * Same as the one-argument form, but lets the caller choose worldCupMode; showLineFirst stays
     * true.
     */
    public InfoListAdapter(Context context, boolean worldCupMode) {
        this(context, new ArrayList<>(), true, worldCupMode);
    }

    /**
     * All constructors chain here, so every adapter registers the full delegate set below.
     * worldCupMode reaches BannerDelegate and RecommendMatchDelegate. showLineFirst reaches only
     * RecommendMatchDelegate, where true binds with bindData and false with bindDataForced.
     */
    public InfoListAdapter(Context context, List<InfoItemModelBase> dataList, boolean showLineFirst, boolean worldCupMode) {
        super(context, dataList);

        // Each delegate registered here supplies a layout id and a binder for the items its
        // isForViewType accepts; a card kind with no delegate in this list has no way to be shown
        // by this adapter.
        addItemViewDelegate(new NoCommentItemDelegate());
        addItemViewDelegate(new RefreshTipDelegate());
        // The same instance is kept in contentDelegate, so later toggles reach the delegate that
        // is actually registered.
        contentDelegate = new BannerDelegate(worldCupMode);
        addItemViewDelegate(contentDelegate);
        recommendDelegate = new RecommendMatchDelegate(showLineFirst, worldCupMode);
        addItemViewDelegate(recommendDelegate);
        addItemViewDelegate(new SmallImageItemDelegate(context));
        addItemViewDelegate(new BigImageItemDelegate(context, true));
        addItemViewDelegate(new ThreeImagesItemDelegate(context));
        addItemViewDelegate(new MatchDataQuickEntryDelegate());
        addItemViewDelegate(new SpecialColumnDelegate());
        addItemViewDelegate(new SpecialTopicDelegate());
        addItemViewDelegate(new SpecialRatioPictureDelegate());
        addItemViewDelegate(new MipVideoSDelegate());
        addItemViewDelegate(new MipVideoWrapperDelegate());
        addItemViewDelegate(new MipVideoSGridDelegate());
        addItemViewDelegate(new MipVideoCategoryMatchDelegate());
        addItemViewDelegate(new FixedAdDelegate());
        addItemViewDelegate(new AdWideDelegate());
        addItemViewDelegate(new AdTextDelegate());
        addItemViewDelegate(new AdPicsDelegate());
        addItemViewDelegate(new AdVideoWideDelegate(true));
        addItemViewDelegate(new LastReadDelegate());
        addItemViewDelegate(new NoneItemDelegate(context));
        addItemViewDelegate(new FloorDelegate());
        addItemViewDelegate(new IntegralScheduleDelegate(context));
        addItemViewDelegate(new GmadPictureDelegate(context));
        addItemViewDelegate(new PolymerizeItemDelegate());
        addItemViewDelegate(new RecommendAuthorItemDelegate());
        addItemViewDelegate(new MatchVideoDelegate());
        addItemViewDelegate(new CollectionExpressDelegate());
        addItemViewDelegate(new ProgramPreviewDelegate());
        addItemViewDelegate(new CompetitionReportDelegate());
    }

    /**
     * Changes the visibility of the banner delegate, not of the recommend-match delegate.
     * contentDelegate is assigned in the constructor every other constructor chains to, so it is
     * set by the time this runs.
     */
    public void setRecommendEnabled(boolean enabled) {
        contentDelegate.setVisible(enabled);
    }

    /**
     * Turns the banner delegate's auto play on or off for the rows it binds.
     */
    public void setContentEnabled(boolean enabled) {
        if (contentDelegate != null) {
            contentDelegate.setAutoPlay(enabled);
        }
    }

}
