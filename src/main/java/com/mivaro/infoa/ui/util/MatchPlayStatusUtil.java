package com.mivaro.infoa.ui.util;

import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;

/**
 * The play status of the match cards of the list pages, under the names these pages use, from
 * InfoMatchPlayStatusUtil: 1 finished, 2 highlights, 3 live, 5 not started (0 unknown); the pay
 * and members' badges use 4 (not ordered) and 6 (ordered) before the start.
 */
public class MatchPlayStatusUtil {

    public static int getPlayStatus(IMatchPlayStatus match) {
        return InfoMatchPlayStatusUtil.getPlayStatusSimple(match);
    }

    public static int getPlayStatus(InfoItemModelLiveMatchPolling polling) {
        return InfoMatchPlayStatusUtil.getPollingStatus(polling);
    }

    public static int getPollingPlayStatus(InfoItemModelLiveMatchPolling polling) {
        return InfoMatchPlayStatusUtil.getPollingStatus(polling);
    }

    public static int getBannerPlayStatus(IMatchPlayStatus match) {
        return InfoMatchPlayStatusUtil.getPlayStatusSimple(match);
    }

    public static int getMatchStatus(IMatchPlayStatus match) {
        return InfoMatchPlayStatusUtil.getPlayStatusSimple(match);
    }

    public static int getLabelStatus(IMatchPlayStatus match) {
        return InfoMatchPlayStatusUtil.getPlayStatusSimple(match);
    }

    public static int getPayPlayStatus(IMatchPlayStatus match) {
        return InfoMatchPlayStatusUtil.getPlayStatus(match);
    }

    public static int getVipMatchStatus(IMatchPlayStatus match) {
        return InfoMatchPlayStatusUtil.getPlayStatus(match);
    }
}
