package com.mivaro.sports.modulepublic.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.mivaro.infoa.entity.param.CircleOpParam;
import com.mivaro.infoa.entity.param.InfoCommentListParam;
import com.mivaro.infoa.http.RequestHelper;
import com.mivaro.infoa.info_detail.entity.param.InfoDetailParam;
import com.mivaro.infoa.info_detail.entity.result.InfoDetailResult;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.utils.TextHelper;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.net.HostOverride;
import com.sun.net.httpserver.HttpServer;
import com.zalnera.module.login.utils.RequestHelper.HttpCallback;
import com.zalnera.module.login.utils.RequestHelper.HttpError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Params objects of the app sent over real HTTP to a server of the test on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    /**
     * Written on the server's handler thread and read on the test thread, hence volatile on the
     * fields below.
     */
    private HttpServer server;
    private volatile String method;
    private volatile String uri;
    private volatile String body;
    /**
     * Defaults to 200 until a test sets another status; reply has no default and is encoded on
     * every request, so each test sets it before sending.
     */
    private volatile int status = 200;
    private volatile String reply;

    /**
     * One-element arrays let the anonymous callback write results the test then reads; outcome
     * stays null until a callback runs.
     */
    private final Object[] outcome = new Object[1];
    private final Thread[] callbackThread = new Thread[1];
    private final ICallBackData callback = new ICallBackData() {
        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void resolveResultData(IResult result) {
            outcome[0] = result;
            callbackThread[0] = Thread.currentThread();
        }

        @Override
        public void onRequestError(VolleyError error) {
            outcome[0] = error;
            callbackThread[0] = Thread.currentThread();
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI().toString();
            body = read(exchange.getRequestBody());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // Announces the exact body length; with an empty reply this would be 0, which
            // HttpServer treats as a chunked body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns 0 or -1, then decodes the collected bytes as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Each round sleeps 20 ms and then runs the main looper's queued tasks, so 250 rounds wait
     * about 5 s and 25 rounds about 0.5 s; it returns early once outcome is set.
     */
    private void waitForCallback(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && outcome[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getCarriesFieldsAsQueryAndFillsTheResult() {
        reply = "{\"retCode\":\"0\",\"retMsg\":\"ok\",\"data\":{\"contentBean\":{\"contentId\":\"123\",\"title\":\"Derby\",\"likeNum\":7}}}";
        InfoDetailParam param = new InfoDetailParam("123", "1", "1.0");
        param.setTag("detail");
        // blockingFirst waits on the test thread for the first emitted result, so no polling is
        // needed.
        IResult answer = RxRequestHelper.fetchResult(param, true).blockingFirst();

        assertEquals("GET", method);
        // The path is the part of the URI before '?', expected to be "/snsis-web" followed by the
        // param's action.
        String path = uri.substring(0, uri.indexOf('?'));
        assertEquals("/snsis-web" + param.getAction(), path);
        String query = uri.substring(uri.indexOf('?') + 1);
        assertTrue(query, query.contains("apptype=android") && query.contains("iversion=1.0"));
        // contentId and contentType were given to the constructor, yet must not appear in the
        // query.
        assertFalse("@JsonIgnore fields stay out: " + query, query.contains("contentId") || query.contains("contentType"));
        InfoDetailResult result = (InfoDetailResult) answer;
        assertEquals("0", result.retCode);
        assertEquals("Derby", result.data.getContentBean().getTitle());
        assertEquals(7, result.data.getContentBean().getLikeNum());
        // The tag set on the param must come back on the result.
        assertEquals("detail", result.getTag());
    }

    @Test
    public void postCarriesFieldsAsJsonBodyAndAnswersOnTheMainThread() throws Exception {
        reply = "{\"retCode\":\"0\",\"data\":{\"commentList\":[{\"commId\":\"c1\",\"commContent\":\"Nice goal\"}]}}";
        InfoCommentListParam param = new InfoCommentListParam();
        param.contentId = "9";
        param.contentType = "1";
        param.pageNo = InfoCommentListParam.LOAD_FIRST;
        new DataLoader(callback).execute(param);
        waitForCallback(250);

        assertEquals("POST", method);
        assertEquals("/snsis-web/client/comment/queryHotAndFirst.do", uri);
        // pageNo is LOAD_FIRST and is expected in the body as the string "0".
        assertTrue(body, body.contains("\"contentId\":\"9\"") && body.contains("\"pageNo\":\"0\""));
        // The answer must arrive on the main looper's thread, which waitForCallback's idling lets
        // run.
        assertSame(Looper.getMainLooper().getThread(), callbackThread[0]);
        InfoCommentListResult result = (InfoCommentListResult) outcome[0];
        assertEquals("Nice goal", result.data.commentList.get(0).commContent);
    }

    @Test
    public void badReplyGivesParseErrorAndFailedStatusServerError() {
        reply = "<html>busy</html>";
        InfoDetailParam param = new InfoDetailParam("1", "1", "1.0");
        param.setTag2("doSort");
        DataLoader loader = new DataLoader(callback);
        // Blocking mode makes execute deliver its callback before returning, so the assertions
        // follow directly with no waiting.
        loader.setBlocking(true);
        loader.execute(param);
        assertTrue(outcome[0] instanceof ParseError);
        assertEquals("doSort", ((VolleyError) outcome[0]).getTag2());
        // TextHelper turns the ParseError into the app's own error message.
        assertEquals("\u6570\u636e\u683c\u5f0f\u9519\u8bef", TextHelper.getErrorMessage((VolleyError) outcome[0]));

        // The same loader and param are sent again, and outcome is overwritten by the new error.
        status = 500;
        loader.execute(param);
        assertTrue(outcome[0] instanceof ServerError);
        assertEquals(500, ((ServerError) outcome[0]).networkResponse.statusCode);
    }

    @Test
    public void requestNamingNoHostWithoutBaseUrlGivesNetworkErrorInsteadOfCrashing() throws Exception {
        // clearProperty returns the old value, restored in finally so later tests get the host
        // back even if execute throws.
        String host = System.clearProperty(HostOverride.PROPERTY);
        try {
            new DataLoader(callback).execute(new CircleOpParam());
            waitForCallback(250);
        } finally {
            System.setProperty(HostOverride.PROPERTY, host);
        }
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof NetworkError);
    }

    @Test
    public void cancelledRequestCallsNothingBack() throws Exception {
        reply = "{\"retCode\":\"0\"}";
        DataLoader loader = new DataLoader(callback);
        loader.execute(new InfoDetailParam("1", "1", "1.0"));
        // Cancelled right after execute; the shorter wait of about 0.5 s must pass with no
        // callback at all.
        loader.cancel();
        waitForCallback(25);
        assertNull(outcome[0]);
    }

    @Test
    public void postRequestSendsTheMapAsJsonAndGivesBackTheReplyText() throws Exception {
        reply = "{\"retCode\":\"0\",\"data\":[\"label\"]}";
        HashMap<String, String> map = new HashMap<>();
        map.put("channelId", "42");
        // The URL names its own host, yet the URI recorded below shows the request reached the
        // local server.
        RequestHelper.postRequest("http://snsis.sportsapp.example/snsis-web/client/queryLabels.do", map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                outcome[0] = response;
            }

            @Override
            public void onError(HttpError error) {
                outcome[0] = error;
            }
        });
        waitForCallback(250);
        assertEquals("POST", method);
        assertEquals("/snsis-web/client/queryLabels.do", uri);
        // The body must be exactly the map as JSON, with nothing added.
        assertEquals("{\"channelId\":\"42\"}", body);
        // onSuccess must receive the reply text unchanged.
        assertEquals(reply, outcome[0]);
    }
}
