/*
 * Checks that Gson maps the feed's JSON answers onto their beans: a live-match polling answer with
 * retCode "0" and nested data, a retCode-only answer that means nothing new, and a reply-posting
 * answer turned into a CommentEntity. Each test parses an inline JSON string and reads the fields
 * back through getters or public fields.
 */
package com.mivaro.infoa.entity.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;

import org.junit.Test;

public class FeedJsonTest {

    @Test
    public void pollingAnswerReadsDataAndRetCode() {
        String json = "{\"retCode\":\"0\",\"data\":{\"utc_time\":\"2026-12-14 03:00:00\","
                + "\"baseinfo\":{\"status\":\"1\",\"home\":{\"teamName\":\"A\",\"score\":\"2\"},"
                + "\"guest\":{\"teamName\":\"B\",\"score\":\"1\"}},"
                + "\"timeline\":[{\"event\":3,\"minute\":\"17\",\"pname\":\"P\"}]}}";
        InfoLiveMatchBannerPollingJson polling = new Gson().fromJson(json, InfoLiveMatchBannerPollingJson.class);
        assertTrue(polling.isSuccess());
        assertFalse(polling.hasNoNewData());
        assertEquals("2026-12-14 03:00:00", polling.getDataX().getUtc_time());
        assertEquals("2", polling.getDataX().getBaseinfo().getHome().getScore());
        assertEquals(3, polling.getDataX().getTimeline().get(0).getEvent());

        // A body with only retCode "5007" and no data gives hasNoNewData true and isSuccess false,
        // the reverse of the "0" answer above.
        RedRefreshJson unchanged = new Gson().fromJson("{\"retCode\":\"5007\"}", RedRefreshJson.class);
        assertTrue(unchanged.hasNoNewData());
        assertFalse(unchanged.isSuccess());
    }

    @Test
    public void postedReplyBecomesACommentWithNoLikesOrReplies() {
        String json = "{\"retCode\":\"0\",\"data\":{\"commId\":\"c9\",\"commContent\":\"hi\","
                + "\"createTime\":\"2026-12-14 03:00:00\",\"firstCommFlag\":true}}";
        ReplyCommentResult result = new Gson().fromJson(json, ReplyCommentResult.class);
        // The CommentEntity built from the reply result has its like and reply counters at "0",
        // since a just-posted reply has neither yet.
        CommentEntity comment = new CommentEntity(result);
        assertEquals("c9", comment.commId);
        assertEquals("hi", comment.commContent);
        assertEquals("0", comment.likeNum);
        assertEquals("0", comment.replyNum);
        assertTrue(result.data.firstCommFlag);
    }
}
