/*
 * Sends the app's own param objects through RxRequestHelper to a Backend and checks the typed
 * results against the sample seed. The Backend is started before each test and stopped after it.
 * The host override property is set right after the start, so the first request already goes to
 * this backend's url. Each test casts the result to the class it expects for its param and then
 * checks fields, counts and order.
 */
package com.mivaro.infoa.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.NewsBean;
import com.mivaro.infoa.entity.param.InfoCommentListMoreByGetParam;
import com.mivaro.infoa.entity.param.SearchResultParam;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.entity.param.PraiseInfoParam;
import com.mivaro.infoa.entity.param.QryPraiseNumParam;
import com.mivaro.infoa.entity.result.QryPraiseNumResult;
import com.mivaro.infoa.info_detail.entity.param.InfoDetailParam;
import com.mivaro.infoa.info_detail.entity.param.InfoReplyParam;
import com.mivaro.infoa.info_detail.entity.result.InfoDetailResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoDataFlowLoadMoreParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoDataFlowRefreshParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.bean.HomeTabsParam;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.bean.InfoCustomChannelListJson;
import com.mivaro.sports.modulepublic.bean.ReplyCommentResult;
import com.mivaro.sports.modulepublic.net.HostOverride;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's own params, sent through its request layer to the backend stand-in on the sample seed. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /**
     * Set in start() and stopped in stop(), so each test has its own instance.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // Must come before any send; the request layer takes the host from this property.
        System.setProperty(HostOverride.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Blocks on the first item the request observable emits, so each test reads its answer
     * synchronously; the caller casts it, and a wrong answer type fails as a ClassCastException.
     */
    private static IResult send(IParams params) {
        return RxRequestHelper.fetchResult(params, true).blockingFirst();
    }

    @Test
    public void homeShowsTheSeedChannelsAndTheFirstChannelsItemsByPage() {
        // The tabs come back as two lists: the a list holds the three channels in seed order, and
        // the b list starts with Tennis.
        InfoCustomChannelListJson tabs = (InfoCustomChannelListJson) send(new HomeTabsParam());
        List<String> names = new ArrayList<>();
        for (InfoCustomChannelListJson.DataBean.ChannelListBean channel : tabs.getData().getaChannelList()) {
            names.add(channel.channelName);
        }
        assertEquals(Arrays.asList("Top", "Super League", "Videos"), names);
        assertEquals("Tennis", tabs.getData().getbChannelList().get(0).channelName);

        // Refreshes channel "1"; retCode "0" is the success code these results carry.
        InfoDataFlowResult first = (InfoDataFlowResult) send(new InfoDataFlowRefreshParam("1", "0", ""));
        assertEquals("0", first.retCode);
        List<ContentListEntity> items = first.getData().getContentList();
        assertEquals(5, items.size());
        assertEquals("Harbour City win the derby 2-1", items.get(0).getContentTitle());
        assertEquals(3, items.get(0).getCommentNum());
        // The third item carries a picture collection of three.
        assertEquals(3, items.get(2).getPicCollection().size());
        // Asks for page 2 with the version timestamp from the first answer; the seed's five items
        // all came on page 1, so this page is empty.
        InfoDataFlowResult more = (InfoDataFlowResult) send(
                new InfoDataFlowLoadMoreParam("1", 2, first.getData().getVersionTimestamp()));
        assertTrue(more.getData().getContentList().isEmpty());
    }

    @Test
    public void postedCommentIsListedFirstAndCountedInTheDetail() {
        InfoReplyParam reply = new InfoReplyParam();
        reply.contentId = "1002";
        reply.contentType = "1";
        reply.commContent = "Deserved it";
        reply.deviceToken = "dev-1";
        ReplyCommentResult posted = (ReplyCommentResult) send(reply);
        assertEquals("0", posted.retCode);
        assertTrue(posted.data.firstCommFlag);

        InfoCommentListMoreByGetParam list = new InfoCommentListMoreByGetParam();
        list.contentId = "1002";
        list.pageNo = "1";
        list.pageSize = "10";
        // Page 1 with a page size of 10 holds just the one comment, matched to the post by its
        // commId.
        InfoCommentListResult comments = (InfoCommentListResult) send(list);
        assertEquals(1, comments.data.commentList.size());
        assertEquals(posted.data.commId, comments.data.commentList.get(0).commId);
        assertEquals("Deserved it", comments.data.commentList.get(0).commContent);

        InfoDetailResult detail = (InfoDetailResult) send(new InfoDetailParam("1002", "1", "1.0"));
        assertEquals("Coach signs two-year extension", detail.data.getContentBean().getTitle());
        // The detail is expected to count the comment just posted.
        assertEquals(1, detail.data.getContentBean().getCommentNum());
    }

    @Test
    public void searchFindsTheKeywordInTitlesOnly() {
        SearchResultParam search = new SearchResultParam();
        // The upper-case keyword must still match the lower-case "derby" in the titles, and the
        // three titles come back in this order.
        search.kw = "DERBY";
        search.pn = 1;
        SearchResult found = (SearchResult) send(search);
        List<String> titles = new ArrayList<>();
        for (NewsBean news : found.retMap.news.result) {
            titles.add(news.title);
        }
        assertEquals(Arrays.asList("Harbour City win the derby 2-1", "Derby day in pictures", "Derby week: the tickets sold out"), titles);
        // Reuses the same param with only the keyword changed; "header" finds nothing because only
        // titles are searched.
        search.kw = "header";
        assertTrue(((SearchResult) send(search)).retMap.news.result.isEmpty());
    }

    @Test
    public void likeIsKeptOncePerUserAndTakenBack() {
        PraiseInfoParam like = new PraiseInfoParam();
        like.contentId = "1001";
        // Type 1 adds a like; type 2, below, takes it back.
        like.type = 1;
        like.deviceToken = "dev-1";
        send(like);
        // The same deviceToken likes twice, yet the count rises by one only: from the seed's 2 to
        // 3.
        send(like);
        QryPraiseNumParam count = new QryPraiseNumParam();
        count.contentId = "1001";
        assertEquals(3, ((QryPraiseNumResult) send(count)).data.likeNum);

        like.type = 2;
        send(like);
        // Taking the like back brings it from 3 to 2.
        assertEquals(2, ((QryPraiseNumResult) send(count)).data.likeNum);
        like.contentId = "missing";
        // A content id that is not in the seed gets retCode "1" instead of "0".
        assertEquals("1", ((BaseResult) send(like)).retCode);
    }
}
