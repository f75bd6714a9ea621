/*
 * Robolectric tests of MatchProvider, once through TeamMatchDao and once through the application's
 * ContentResolver. The first writes two batches under different tags, reads each tag back through
 * a loader and deletes everything; the second checks which URIs the provider names a type for and
 * how an insert to another path fails.
 */
package com.mivaro.infoa.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.google.gson.Gson;
import com.mivaro.infoa.dao.TeamMatchDao;
import com.mivaro.infoa.entity.json.FinalMatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Team matches written through TeamMatchDao into MatchProvider and read back by their tag. */
@RunWith(RobolectricTestRunner.class)
public class MatchProviderTest {

    private static FinalMatch match(String id, String home, String guest) {
        FinalMatch match = new FinalMatch();
        match.setMatchId(id);
        match.setHomeTeamName(home);
        match.setGuestTeamName(guest);
        return match;
    }

    /**
     * Drains and closes the cursor, turning each row into "id home-guest tag"; names and tag come
     * from the Gson-parsed json column, so the tag has to be stored inside that json, while the id
     * is its own column.
     */
    private static List<String> read(Cursor cursor) {
        List<String> found = new ArrayList<>();
        while (cursor.moveToNext()) {
            FinalMatch match = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("json")), FinalMatch.class);
            found.add(cursor.getString(cursor.getColumnIndex("id")) + " " + match.getHomeTeamName() + "-" + match.getGuestTeamName() + " " + match.getTag());
        }
        cursor.close();
        return found;
    }

    @Test
    public void matchesAreKeptUnderTheirBatchTagAndAllDeleted() {
        TeamMatchDao dao = new TeamMatchDao(RuntimeEnvironment.getApplication());
        // m1 and m2 go under t1, m3 under t2; the lists below expect a tag's rows in insertion
        // order.
        dao.insertMatches(Arrays.asList(match("m1", "Harbour City", "River Town"), match("m2", "Lakeside", "Harbour City")), "t1");
        dao.insertMatches(Arrays.asList(match("m3", "River Town", "Lakeside")), "t2");

        assertEquals(Arrays.asList("m1 Harbour City-River Town t1", "m2 Lakeside-Harbour City t1"),
                read(dao.createLoaderByTag("t1").loadInBackground()));
        assertEquals(Arrays.asList("m3 River Town-Lakeside t2"), read(dao.createLoaderByTag("t2").loadInBackground()));

        // deleteAllMatches returns the number of rows removed, here all three across both tags.
        assertEquals(3, dao.deleteAllMatches());
        assertEquals(0, read(dao.createLoaderByTag("t1").loadInBackground()).size());
    }

    @Test
    public void onlyTheTwoMatchPathsAreServed() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals(MatchProvider.TEAM_MATCH_TYPE, resolver.getType(MatchProvider.TEAM_MATCH_URI));
        assertEquals(MatchProvider.FINAL_MATCH_TYPE, resolver.getType(MatchProvider.FINAL_MATCH_URI));
        Uri other = Uri.parse("content://" + MatchProvider.AUTHORITY + "/other");
        assertEquals(null, resolver.getType(other));
        ContentValues values = new ContentValues();
        values.put("id", "m9");
        try {
            resolver.insert(other, values);
            fail("a row went into no table");
        } catch (SQLException expected) {
            // The failed insert surfaces as a SQLException whose message names the URI.
            assertEquals("Failed to insert row into " + other, expected.getMessage());
        }
    }
}
