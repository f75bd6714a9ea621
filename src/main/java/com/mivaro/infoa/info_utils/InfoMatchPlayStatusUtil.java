/*
 * Derives a match's display status either from its start, end and server-current time strings, or
 * from a polled status code. The three time-based methods share one shape. An empty server time
 * gives STATUS_UNKNOWN, and a start before the server time splits on whether the end is still
 * ahead. A start not before the server time is either checked against stored orders or, in the
 * simple variant, reported as STATUS_ENDED. getPollingStatus instead maps the status string of a
 * polling model.
 */
package com.mivaro.infoa.info_utils;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.pp.sports.utils.DateFormatUtil;
import com.mivaro.assembly.logic.GeneralInterfaceManager;
import com.mivaro.infoa.entity.IMatchPlayStatus;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InfoMatchPlayStatusUtil {

    public static final int STATUS_UNKNOWN = 0;

    public static final int STATUS_PRE_MATCH = 1;

    public static final int STATUS_REPLAY = 2;

    public static final int STATUS_LIVE = 3;

    public static final int STATUS_NOT_ORDERED = 4;

    public static final int STATUS_ENDED = 5;

    public static final int STATUS_ORDERED = 6;

    private static final int STATUS_MAX = 8;

    /**
     * With SOURCE retention the annotation is seen only by source tools such as lint and is gone
     * at run time.
     */
    @IntDef ( {
            STATUS_UNKNOWN, STATUS_PRE_MATCH, STATUS_REPLAY, STATUS_NOT_ORDERED, STATUS_LIVE,
            STATUS_ENDED, STATUS_ORDERED
    } )
    @Retention (RetentionPolicy.SOURCE)
    public static @interface CompetitionStatus {

    }

    @CompetitionStatus
    public static int getPlayStatus ( IMatchPlayStatus iMatchPlayStatus ) {
        // Only the server time is tested for emptiness; the start and end strings go to
        // DateFormatUtil as they are.
        if ( TextUtils.isEmpty ( iMatchPlayStatus.getServerCurrentTime () ) ) {
            return STATUS_UNKNOWN;
        }
        long startTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getStartTime () ).getTime ();
        long serverCurrentTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getServerCurrentTime ()
        ).getTime ();

        // Times are compared against the server clock, not the device clock. Example: start 10:00,
        // server 11:00, end 12:00 gives STATUS_LIVE; with end 11:00 the match is not live, since
        // the end must be strictly later. A start equal to the server time takes the else branch.
        if ( startTime < serverCurrentTime ) {
            long endTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getEndTime () ).getTime ();
            if ( endTime > serverCurrentTime ) {
                return STATUS_LIVE;
            } else {
                // Once the end has passed, the best-video flag selects STATUS_REPLAY; without it
                // STATUS_PRE_MATCH is returned.
                if ( iMatchPlayStatus.isBestVedioFlag () ) {
                    return STATUS_REPLAY;
                } else {
                    return STATUS_PRE_MATCH;
                }
            }
        } else {
            // The order lookup key is the show id, falling back to the item id when the show id is
            // empty. Any non-null order record counts as ordered.
            String matchitemShowId = TextUtils.isEmpty ( iMatchPlayStatus.getMatchitemShowId () ) ? iMatchPlayStatus.getMatchitemId () :
                    iMatchPlayStatus.getMatchitemShowId ();
            boolean hasOrdered = GeneralInterfaceManager.getInstance ().queryOrder ( matchitemShowId ) != null;
            if ( hasOrdered ) {
                return STATUS_ORDERED;
            } else {
                return STATUS_NOT_ORDERED;
            }
        }

    }

    @CompetitionStatus
    public static int getPlayStatusSimple ( IMatchPlayStatus iMatchPlayStatus ) {
        if ( TextUtils.isEmpty ( iMatchPlayStatus.getServerCurrentTime () ) ) {
            return STATUS_UNKNOWN;
        }
        long startTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getStartTime () ).getTime ();
        long serverCurrentTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getServerCurrentTime ()
        ).getTime ();

        if ( startTime < serverCurrentTime ) {
            long endTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getEndTime () ).getTime ();
            if ( endTime > serverCurrentTime ) {
                return STATUS_LIVE;
            } else {
                if ( iMatchPlayStatus.isBestVedioFlag () ) {
                    return STATUS_REPLAY;
                } else {
                    return STATUS_PRE_MATCH;
                }
            }
        } else {
            // Where getPlayStatus would look up an order, this variant returns STATUS_ENDED
            // without a lookup.
            return STATUS_ENDED;
        }

    }

    /**
     * Maps "1", "0" and "2" to STATUS_LIVE, STATUS_ENDED and STATUS_PRE_MATCH; any other string
     * gives STATUS_UNKNOWN. Unlike the others, it carries no CompetitionStatus annotation.
     */
    public static int getPollingStatus( InfoItemModelLiveMatchPolling baseModel ) {
        if ( baseModel.getBaseInfo().status.equals( "1" ) ) {
            return STATUS_LIVE;
        } else if ( baseModel.getBaseInfo().status.equals( "0" ) ) {
            return STATUS_ENDED;
        } else if ( baseModel.getBaseInfo().status.equals( "2" ) ) {
            return STATUS_PRE_MATCH;
        }
        return STATUS_UNKNOWN;
    }

    @CompetitionStatus
    public static int getPlayStatusWithOrder ( IMatchPlayStatus iMatchPlayStatus ) {
        if ( TextUtils.isEmpty ( iMatchPlayStatus.getServerCurrentTime () ) ) {
            return STATUS_UNKNOWN;
        }
        long startTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getStartTime () ).getTime ();
        long serverCurrentTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getServerCurrentTime ()
        ).getTime ();

        if ( startTime < serverCurrentTime ) {
            long endTime = DateFormatUtil.stringToDate ( iMatchPlayStatus.getEndTime () ).getTime ();
            if ( endTime > serverCurrentTime ) {
                return STATUS_LIVE;
            } else {
                // Unlike getPlayStatus, a finished match never becomes STATUS_REPLAY here, because
                // the best-video flag is not read.
                return STATUS_PRE_MATCH;
            }
        } else {
            String matchitemShowId = TextUtils.isEmpty ( iMatchPlayStatus.getMatchitemShowId () ) ? iMatchPlayStatus.getMatchitemId () :
                    iMatchPlayStatus.getMatchitemShowId ();
            boolean hasOrdered = GeneralInterfaceManager.getInstance ().queryOrder ( matchitemShowId ) != null;
            if ( hasOrdered ) {
                return STATUS_ORDERED;
            } else {
                return STATUS_NOT_ORDERED;
            }
        }

    }


}
