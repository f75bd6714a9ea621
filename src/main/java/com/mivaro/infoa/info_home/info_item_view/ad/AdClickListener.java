/*
 * Handles a tap on an ad item. Each accepted tap opens the ad's target, reports the click URL to
 * AdMonitor and sends a ChannelTracker event. Taps do nothing until setAdModel has supplied a
 * model, and calling it again re-points the same listener at another ad.
 */
package com.mivaro.infoa.info_home.info_item_view.ad;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.stat.ChannelTracker;

import java.util.Map;

public class AdClickListener implements View.OnClickListener {
    private InfoItemAdModel adModel;
    private Context context;
    /**
     * Created empty, and nothing in this class adds entries, so every tracking call gets the same
     * empty map.
     */
    private Map<String, String> trackParams = new ArrayMap<>();

    public AdClickListener(Context context) {
        this.context = context;
    }

    public void setAdModel(InfoItemAdModel adModel) {
        this.adModel = adModel;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick rejects, and taps that arrive before any model is set,
        // are dropped before any jump or report.
        if (ClickUtils.isFastClick() || adModel == null) {
            return;
        }
        String clickUrl = adModel.getClick();
        InfoItemJump.jumpAd(v.getContext(), adModel);
        // The jump uses the tapped view's context, but the monitor and tracker calls use the
        // context passed to the constructor.
        AdMonitor.click(context, clickUrl, adModel.getsDKmonitor());
        ChannelTracker.trackAdItem(adModel, true, trackParams, context);
    }
}
