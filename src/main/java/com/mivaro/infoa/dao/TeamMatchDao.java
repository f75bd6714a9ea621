/*
 * Stores team schedule matches through the content provider behind MatchProvider.TEAM_MATCH_URI,
 * using the inherited BaseProviderDao operations. insertMatches stamps every match of one call
 * with the same tag and bulk inserts them. The loader methods then select rows by one tag or by
 * either of two tags, so a tag groups the rows of one insert batch. deleteAllMatches goes to the
 * provider's database directly rather than through the URI.
 */
package com.mivaro.infoa.dao;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import com.mivaro.infoa.entity.json.BaseMatch;
import com.mivaro.infoa.provider.MatchProvider;
import com.mivaro.sports.modulepublic.db.BaseProviderDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队赛程
 */
public class TeamMatchDao extends BaseProviderDao {

    public TeamMatchDao(Context context) {
        super(context);
    }

    @Override
    protected Uri getUri() {
        return MatchProvider.TEAM_MATCH_URI;
    }

    /**
     * Builds all ContentValues first, then hands them to bulkInsert as a single array.
     */
    public void insertMatches(List<? extends BaseMatch> matches, String now) {// 插入数据
        List<ContentValues> values = new ArrayList<>();
        for (BaseMatch match : matches) {
            values.add(buildValues(match, now));
        }
        bulkInsert(values.toArray(new ContentValues[values.size()]));
    }

    public int deleteAllMatches() {
        // Deletes directly on the provider's database under MatchProvider.lock, so it does not
        // interleave with other writes that hold the lock.
        synchronized (MatchProvider.lock) { // 全删
            // A null where clause deletes every row of team_match, and the return value is the
            // number of rows removed.
            return MatchProvider.getDbHelper().getWritableDatabase().delete("team_match", null, null);
        }
    }

    /**
     * Signals observers of the team match URI, such as the loaders built below, that the data has
     * changed.
     */
    public void notifyChanged() {
        getContext().getContentResolver().notifyChange(getUri(), null);
    }

    public CursorLoader createLoaderByTag(String tag) {// 根据tag查询
        return new CursorLoader(getContext(), getUri(), null, "tag= ?", new String[]{tag}, null);
    }

    /**
     * Matches rows carrying either of the two tags.
     */
    public CursorLoader createLoaderByTags(String tag, String lastTag) {// 根据tag查询
        return new CursorLoader(getContext(), getUri(), null, "tag = ? or tag = ? ", new String[]{tag, lastTag}, null);
    }

    private ContentValues buildValues(BaseMatch match, String now) {
        // setTag runs before toJson, so the stored JSON is built from the already-tagged match,
        // which is also changed for the caller.
        match.setTag(now);
        ContentValues values = new ContentValues();
        values.put("id", match.getId());
        values.put("tag", now);
        values.put("json", match.toJson());
        // Records the insert moment in epoch milliseconds, separate from the tag that the caller
        // supplies.
        values.put("time", Long.valueOf(System.currentTimeMillis()));
        return values;
    }
}
