/*
 * Builds one banner page by checking the runtime class of the banner item and adding a matching
 * child view, tagged with the page position. The type checks run in a fixed order, so an item that
 * matches an earlier type never reaches a later branch, and an item that matches none adds
 * nothing. getContentView gives back the first child added.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.ui.view.AdBannerView;
import com.mivaro.infoa.ui.view.CommonBannerView;
import com.mivaro.infoa.ui.view.Live2BannerView;
import com.mivaro.infoa.ui.view.LiveBannerView;
import com.mivaro.infoa.view.cardview.MZBannerView;

public class MZBannerItemView extends LinearLayout {

  private final Context context;

    public MZBannerItemView(Context context) {
      this(context, null);
    }

  public MZBannerItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MZBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public void addItemView(int position, InfoItemModelBannerItem infoItemModelBannerItem, MZBannerView view) {

    // Match items go first. A non-empty home team name picks LiveBannerView; an empty or null one
    // picks Live2BannerView.
    if (infoItemModelBannerItem instanceof InfoItemModelMatchBannerItem) {
      InfoItemModelMatchBannerItem bannerItemModelMatchBannerItem = (InfoItemModelMatchBannerItem) infoItemModelBannerItem;

      if (!TextUtils.isEmpty(bannerItemModelMatchBannerItem.getHomeTeam())) {
        LiveBannerView view1 = new LiveBannerView(context);
        view1.setTag(position);
        view1.setMatchData(bannerItemModelMatchBannerItem, position);
        addView(view1);
      } else {
        //Live2BannerView
        Live2BannerView view1 = new Live2BannerView(context);
        view1.setTag(position);
        view1.setMatchData(bannerItemModelMatchBannerItem, position);
        addView(view1);
      }
    } else if (infoItemModelBannerItem instanceof InfoItemModelCommonBannerItem) {
      CommonBannerView view1 = new CommonBannerView(context);
      view1.setTag(position);
      view1.bindItem((InfoItemModelCommonBannerItem) infoItemModelBannerItem, position);

      addView(view1);
    } else if (infoItemModelBannerItem instanceof BannerItemModelBase) {
      BannerItemModelBase bannerItemModelBase = (BannerItemModelBase) infoItemModelBannerItem;
      AdBannerView view1 = new AdBannerView(context);
      view1.setTag(position);
      view1.bindItem(bannerItemModelBase, this, position, view);

      addView(view1);
    }
  }

  /**
   * Returns null when nothing was added. Because addItemView only appends, calling it twice leaves
   * the first view as the content view.
   */
  public View getContentView() {
    return getChildAt(0);
  }
}
