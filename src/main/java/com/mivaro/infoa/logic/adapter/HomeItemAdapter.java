/*
 * Configures the main multi-type feed by registering a fixed set of item delegates in the
 * constructor. The delegates cover a refresh tip, an integral schedule, a banner, recommended
 * matches, small, big and three-image news rows, a match-data quick entry, special columns and
 * topics, several video layouts, several ad formats, a last-read marker, empty and floor rows, a
 * no-comment row and a match video. Which delegate renders a given InfoItemModelBase is decided by
 * the base adapter's delegate matching, and this class adds no data handling beyond the showHeader
 * flag.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.logic.adapter.itemdelegate.IntegralScheduleDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdPicsDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdTextDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdVideoWideDelegate;
import com.mivaro.infoa.ui.adapter.delegate.AdWideDelegate;
import com.mivaro.infoa.ui.adapter.delegate.BannerDelegate;
import com.mivaro.infoa.ui.adapter.delegate.FixedAdDelegate;
import com.mivaro.infoa.ui.adapter.delegate.FloorDelegate;
import com.mivaro.infoa.ui.adapter.delegate.GmadPictureDelegate;
import com.mivaro.infoa.ui.adapter.delegate.LastReadDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MatchDataQuickEntryDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MatchVideoDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoCategoryMatchDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoSDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoSGridDelegate;
import com.mivaro.infoa.ui.adapter.delegate.NoCommentItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.NoneItemDelegate;
import com.mivaro.infoa.ui.adapter.delegate.RecommendMatchDelegate;
import com.mivaro.infoa.ui.adapter.delegate.RefreshTipDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SpecialColumnDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SpecialRatioPictureDelegate;
import com.mivaro.infoa.ui.adapter.delegate.SpecialTopicDelegate;
import com.mivaro.infoa.ui.adapter.delegate.MipVideoWrapperDelegate;
import com.mivaro.infoa.ui.base.adapter.InfoBaseAdapter;
import com.mivaro.infoa.view.Widget.BigImageItemDelegate;
import com.mivaro.infoa.view.Widget.SmallImageItemDelegate;
import com.mivaro.infoa.view.Widget.ThreeImagesItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends InfoBaseAdapter<InfoItemModelBase> {

    /**
     * Used only at construction, where it is passed to RecommendMatchDelegate; there is no setter.
     */
    private boolean showHeader;

    public HomeItemAdapter(Context context) {
        // The default form starts with an empty mutable list and the header shown.
        this(context, new ArrayList<>(), true);
    }

    public HomeItemAdapter(Context context, List<InfoItemModelBase> datas, boolean showHeader) {
        super(context, datas);
        this.showHeader = showHeader;
        // Every delegate is registered here before any binding happens, so all item types are
        // known when the list first renders.
        addItemViewDelegate(new RefreshTipDelegate());
        addItemViewDelegate(new IntegralScheduleDelegate(context));
        addItemViewDelegate(new BannerDelegate(true));
        // The showHeader flag reaches the feed only through this delegate.
        addItemViewDelegate(new RecommendMatchDelegate(this.showHeader, true));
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
        addItemViewDelegate(new NoCommentItemDelegate());
        addItemViewDelegate(new GmadPictureDelegate(context));
        addItemViewDelegate(new MatchVideoDelegate());
    }

}
